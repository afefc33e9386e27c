/*
 * Acts on an entry picked from the blog's action dialog by its title resource, like
 * PetsBlogActionHandler, but without a wait dialog before deletion and with a bonus request
 * action. Titles that match no branch fall through the when and do nothing.
 */
package com.bribemex.pethome.module.common.blog

import com.bribemex.pethome.R
import com.bribemex.pethome.bean.entity.ActionDialogEntity
import com.bribemex.pethome.net.retrofit.RetrofitManager
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.toast

class SeekBlogActionHandler(private val activity: BlogInfoActivity):Function1<ActionDialogEntity, Unit>{
    override fun invoke(it: ActionDialogEntity) {
        when(it.title){
            R.string.action_delete->{
                activity.showTipDialog("是否删除寻宠帖子？"){
                    // No wait dialog is shown here, so nothing signals that deletion is in
                    // progress.
                    activity.presenter.deleteBlog(activity.type,activity.blogId)
                }
            }
            R.string.action_shared->{
                activity.toast("分享")
            }
            R.string.action_tip_off->{
                RetrofitManager.jubao(activity.blogId.toString(),"2","")
                    .subscribe(object : HttpObserver<Any>(){
                        override fun onSuccess(msg: String?, t: Any) {
                            toast("举报成功")
                        }
                        override fun onError(errorCode: Int?, errMessage: String?) {
                            // error code 1 is reported by the server on a successful report
                            if(errorCode == 1){
                                // Code 1 reuses onSuccess, which shows the success toast and
                                // ignores the message.
                                onSuccess(errMessage, Any())
                            }else{
                                toast(errMessage)
                            }
                        }
                    })
            }
            R.string.action_request_money->{
                // After confirmation only a toast is shown, and no request is sent for the bonus.
                activity.showTipDialog("是否申请奖金？"){
                    activity.toast("已经申请成功")
                }
            }
        }
    }

}
