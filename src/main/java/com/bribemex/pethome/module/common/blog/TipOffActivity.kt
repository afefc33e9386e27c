/*
 * Report form. The toolbar's right button sends the typed reason together with the post id from
 * extra "data" and the fixed value "2". It shows a wait dialog while the request runs and finishes
 * the screen on success.
 */
package com.bribemex.pethome.module.common.blog

import android.widget.EditText
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.net.retrofit.RetrofitManager
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

/**
 * 举报帖子，extra "data" 为帖子id
 */
class TipOffActivity : BaseActivity() {

    /**
     * Assigned in onCreated. initEvent reads it, so onCreated must run first.
     */
    private lateinit var toolBar: SimpleToolBar

    override fun setContentId(): Int = R.layout.activity_tip_off

    override fun onCreated() {
        toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.text = "举报"
        toolBar.rightTv.text = "提交"
    }

    override fun initEvent() {
        toolBar.rightTv.setOnClickListener {
            val cause = findViewById<EditText>(R.id.tipOff_causeEt).text.toString()
            if (cause.isEmpty()) {
                toast("请输入举报原因")
                return@setOnClickListener
            }
            showWaitDialog("正在提交")
            // If the extras or "data" are missing, a null id is sent.
            RetrofitManager.jubao(intent.extras?.get("data")?.toString(), "2", cause)
                .subscribe(object : HttpObserver<Any>() {
                    override fun onSuccess(msg: String?, t: Any) {
                        dismissWaitDialog()
                        toast("举报成功")
                        finish()
                    }

                    // An error with code 1 is sent through onSuccess with a placeholder object, so
                    // both paths close the dialog, show the toast and finish.
                    override fun onError(errorCode: Int?, errMessage: String?) {
                        // 服务端以code 1表示举报成功
                        if (errorCode == 1) onSuccess(errMessage, Any())
                        else {
                            dismissWaitDialog()
                            // On any other error the screen stays open, so the report can be
                            // submitted again.
                            toast(errMessage)
                        }
                    }
                })
        }
    }
}
