/*
 * Shows the current user's profile and lets the user replace the avatar. Each onStart shows a wait
 * dialog and asks the presenter for the user. The presenter answers through the IUserInfoView
 * callbacks, which fill the views and keep the bean in data. A picked photo comes back in
 * onActivityResult and is uploaded through OSSUtil under a random name. The returned network path
 * is then written into data and sent back through presenter.updateUser.
 */
package com.bribemex.pethome.module.main.mine.setting

import android.content.Intent
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.UserBean
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.module.main.mine.setting.mvp.IUserInfoView
import com.bribemex.pethome.module.main.mine.setting.mvp.UserInfoPresenter
import com.bribemex.pethome.net.oss.OSSUtil
import com.bribemex.pethome.util.FileBean
import com.bribemex.pethome.util.common.MediaUtil
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.common.toastL
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_user_info.*
import me.calvitra.lib_core.data.file.FileManager
import java.util.UUID

class UserInfoActivity : BaseMVPActivity<IUserInfoView, MineModel, UserInfoPresenter>(), IUserInfoView {

    /**
     * Holds the last loaded profile and stays null until onSuccess runs. updateAvatar and the
     * nickname editor both work on this same instance.
     */
    private var data : UserBean? = null
    private val ossUtil = OSSUtil()
    private val TAG = UserInfoActivity::class.java.simpleName
    override fun initPresenter(): UserInfoPresenter {
          return UserInfoPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        // Binding here gives the presenter this view to receive its onSuccess,
        // onUpdateUserInfoSuccess and onError callbacks.
        presenter.bindView(this)
        ossUtil.initOSS(this)
    }

    override fun setContentId(): Int = R.layout.activity_user_info

    override fun initEvent() {
        initToolbar()
        initData()
    }

    /**
     * Runs each time the screen returns to the foreground, so the profile is fetched again after
     * the nickname editor or the address screen closes.
     */
    override fun onStart() {
        super.onStart()

        showWaitDialog("加载中..")
        presenter.getUser()
    }

    override fun onSuccess(msg: String?, t: UserBean) {
        data = t
        dismissWaitDialog()
        // The avatar URL is loaded by Glide as given.
        Glide.with(this).load(t.headPic)
            .into(iv_avatar)
        user_tv_nickname.text = t.nickName
        tv_pet_num.text = t.petNum
        // A sex of 0 shows the female label, and any other value shows the male label.
        tv_sex.text = if (t.sex == 0) "女" else "男"
        tv_age.text = t.age
    }

    override fun onUpdateUserInfoSuccess() {
        dismissWaitDialog()
        toast(this,"资料已更新")
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        dismissWaitDialog()
        toastL(this,errMessage)
    }


    private fun initToolbar() {
        val simpleToolBar = setToolBar(SimpleToolBar::class.java)
        simpleToolBar.titleTv.text = "个人信息"
    }

    fun updateUsername(v: View){
        EditNicknameActivity.start(this,data)
    }

    fun jump2MyAddress(v: View){
        ARouter.getInstance().build("/mine/setting/info/address").navigation()
    }


    fun update_avatar(view: View) {
        Log.e(TAG, "update_avatar")
        // Request code 6 links this picker launch to the check in onActivityResult.
        MediaUtil.selectHeaderPhoto(this).forResult(6)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 6) {
            val list = PictureSelector.obtainMultipleResult(data)
            // An empty selection returns here, before the wait dialog is shown.
            if(list.size <= 0)
                return
            showWaitDialog("正在上传", true )
            // The upload name is a UUID with its four hyphens removed, which leaves 32 hex
            // characters, followed by .png. The .png ending is used whatever format the picked
            // file has.
            ossUtil.uploadFilesByAliOSS(arrayListOf(
                FileBean().setPath2AliOSS(FileManager().checkFilePath(this, getPath(list[0])), UUID.randomUUID().toString().replace("-",""
                ) + ".png")
            ), object : OSSUtil.IFileWorkCallback {

                override fun onSuccess(results: FileBean?) {
                    updateAvatar(results)
                }

                override fun onSuccess(results: MutableList<FileBean>?) {
                    if(results == null || results.isEmpty())
                        return
                    updateAvatar(results?.get(0))
                }

                override fun onError(errorMessage: String?) {
                    toast(this@UserInfoActivity, errorMessage)
                    dismissWaitDialog()
                }
            })


        }
    }

    /**
     * 获取LocalMedia 里面保存的真实路径
     */
    fun getPath(data: LocalMedia): String {
        // The cropped path is preferred, then the compressed path, then the original, so an edited
        // image is uploaded whenever one exists.
        return if (data.cutPath != null) data.cutPath else if (data.compressPath != null) data.compressPath else data.path
    }

    /**
     * @param image 获取到更新的头像地址, 通过mvp网络请求更新到服务器
     */
    fun updateAvatar(image: FileBean?){
        // If no profile has loaded yet, data is null, the assignment is skipped and updateUser
        // receives null.
        data?.headPic = image?.networkPath
        presenter.updateUser(data)
    }

    private fun initData() {
    }
}
