/*
 * Base activity that registers itself with MyApplication on creation and offers reusable wait,
 * alert and tip dialogs. The wait and tip dialogs are created on first use and reused by later
 * calls on the same activity, while each alert call builds a new dialog.
 */
package com.bribemex.pethome.base

import android.content.DialogInterface
import android.os.Bundle
import android.transition.Transition
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bribemex.pethome.MyApplication
import com.bribemex.pethome.util.widget.custom.TipDialog
import com.bribemex.pethome.util.widget.custom.WaitDialog

/**
 * activity的基类
 * */
abstract class ViewActivity : AppCompatActivity() {

    private var waitDialog: WaitDialog? = null
    private var tipDialog: TipDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //将Activity保存在自定义Application中
        MyApplication.addActivity(this)
    }


    /**
     * 展示等待界面
     */
    fun showWaitDialog(msg: String? = null, cancelAble: Boolean = false) {
        if (waitDialog == null) {
            waitDialog = WaitDialog(this)
        }
        waitDialog?.setCancelable(cancelAble)
        // A null or empty message leaves whatever text the dialog already shows, from an earlier
        // call or its default.
        if (!msg.isNullOrEmpty()) {
            waitDialog?.textView?.text = msg
        }
        // Skipping show when already visible lets repeated calls only update the text and
        // cancelable state.
        waitDialog?.apply {
            if (!isShowing) show()
        }
    }

    /**
     * 直接拿掉等待界面
     */
    fun dismissWaitDialog() {
        // Does nothing if no wait dialog has been created yet.
        waitDialog?.dismiss()
    }

    /**
     * 提示框
     * */
    fun showAlertDialog(content: String, title: String = "提示", onCancel: ((DialogInterface) -> Unit)? = null, onSure: (DialogInterface) -> Unit) {
        // onSure is required and onCancel optional; either button closes the dialog through the
        // standard AlertDialog behavior.
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton("确定") { dialog, _ ->
                onSure.invoke(dialog)
            }
            .setNegativeButton("取消") { dialog, _ ->
                onCancel?.invoke(dialog)
            }
            .show()
    }

    /**
     * 注入一些不重复利用的代码
     * */
    fun showTipDialog(content: String, holdDialog: ((TipDialog) -> Unit)? = null, onSure: (TipDialog) -> Unit) {
        // Non-cancelable is set only when the dialog is created, so a change made in holdDialog
        // persists into later calls.
        if (tipDialog == null) {
            tipDialog = TipDialog(this)
            tipDialog?.setCancelable(false)
        }
        holdDialog?.invoke(tipDialog!!)
        tipDialog?.apply {
            this.content.text = content
            onRightClick {
                onSure.invoke(it)
                // The dialog closes only after onSure has returned.
                this.dismiss()
            }
            show()
        }
    }


    /**
     * 添加Activity过渡动画
     * 无法和ARouter很好的结合
     * */
    @Deprecated("无法和ARouter很好的结合")
    fun openActivityTransition(enter: Transition, exit: Transition) {
        with(window) {
            enterTransition = enter
            exitTransition = exit
        }
    }


}
