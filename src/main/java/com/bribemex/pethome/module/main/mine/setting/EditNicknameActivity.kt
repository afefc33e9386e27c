/*
 * Edits the current user's nickname. onCreated binds the presenter, reads the UserBean passed as
 * the serializable extra "data" (the one start puts there) and shows its nickname. The toolbar's
 * save button writes the trimmed text back into that bean and passes it to presenter.updateUser.
 * On success, onUpdateUserInfoSuccess shows a toast and closes the screen; onError only shows the
 * message.
 */
package com.bribemex.pethome.module.main.mine.setting

import android.content.Context
import android.content.Intent
import android.util.Log
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.UserBean
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.module.main.mine.setting.mvp.IUserInfoView
import com.bribemex.pethome.module.main.mine.setting.mvp.UserInfoPresenter
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_edit_nickname.*

class EditNicknameActivity : BaseMVPActivity<IUserInfoView, MineModel, UserInfoPresenter>(),IUserInfoView {
    override fun setContentId(): Int {
        return R.layout.activity_edit_nickname
    }

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
        val serializableExtra = intent.getSerializableExtra("data")
        // The safe cast yields null when the extra is missing or of another type; the field then
        // stays empty and save sends null to the presenter.
        data = serializableExtra as? UserBean
        Log.e(TAG, "" + data)
        edit_nickname.setText(data?.nickName)
    }

    override fun initEvent() {
        initToolbar()
    }

    private fun initToolbar() {
        setToolBar(SimpleToolBar::class.java).apply {
            titleTv.text = "个人资料"
            rightTv.text = "保存"
            rightTv.setOnClickListener {
                data?.apply {
                    // The text is trimmed but not validated, so an empty nickname is sent as is;
                    // with a null bean the edit is dropped.
                    nickName = edit_nickname.text.toString().trim()
                }
                presenter.updateUser(data)

            }
        }
    }

    override fun initPresenter(): UserInfoPresenter {
        return UserInfoPresenter()
    }

    override fun onUpdateUserInfoSuccess() {
        toast(this, "修改成功")
        finish()
    }

    // Update results arrive through onUpdateUserInfoSuccess, so this screen does nothing here.
    override fun onSuccess(msg: String?, t: UserBean) {

    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        toast(this, errMessage)

    }

    private var data: UserBean? = null
    private val TAG = EditNicknameActivity::class.java.simpleName

    companion object {
        /**
         * Starts the screen with the bean as the "data" extra that onCreated reads.
         */
        fun start(context: Context, data: UserBean?) {
            val intent = Intent(context, EditNicknameActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }


}
