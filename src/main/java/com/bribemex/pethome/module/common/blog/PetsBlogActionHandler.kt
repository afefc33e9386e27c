/*
 * Acts on an entry picked from the blog's action dialog, chosen by its title string resource.
 * Delete asks for confirmation first, then shows a wait dialog and asks the activity's presenter
 * to delete the blog by type and id. Share only shows a toast, and tip-off sends a report request
 * for the blog and toasts the outcome. Any other title is ignored.
 */
package com.bribemex.pethome.module.common.blog

import com.bribemex.pethome.R
import com.bribemex.pethome.bean.entity.ActionDialogEntity
import com.bribemex.pethome.net.retrofit.RetrofitManager
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.toast

class PetsBlogActionHandler(private val activity: BlogInfoActivity):Function1<ActionDialogEntity, Unit>{
        override fun invoke(it: ActionDialogEntity) {
            when(it.title){
                R.string.action_delete->{
                    activity.showTipDialog("是否删除寻宠帖子？"){
                        activity.showWaitDialog("正在删除")
                        activity.presenter.deleteBlog(activity.type,activity.blogId)
                    }
                }
                R.string.action_shared->{
                    activity.toast("分享")
                }
                R.string.action_tip_off->{
                    // The blog id is sent as a string, along with a fixed "2" and an empty third
                    // argument.
                    RetrofitManager.jubao(activity.blogId.toString(),"2","")
                        .subscribe(object : HttpObserver<Any>(){
                            override fun onSuccess(msg: String?, t: Any) {
                               toast("举报成功")
                            }
                            override fun onError(errorCode: Int?, errMessage: String?) {
                                // error code 1 is reported by the server on a successful report
                                if(errorCode == 1){
                                   // Code 1 takes the success path, so the success toast is shown
                                   // and the message is ignored.
                                   onSuccess(errMessage, Any())
                                }else{
                                    toast(errMessage)
                                }
                            }
                        })
                }
                else->{

                }

            }
        }

}
