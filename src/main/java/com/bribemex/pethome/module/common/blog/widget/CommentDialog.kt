/*
 * Shows a bottom dialog with a text field and a send button for writing a comment. bindView
 * focuses the field, opens the keyboard once the view is ready, and shows a reply hint if
 * replyUserName is already set. Send passes non-empty text to the callback given to
 * setOnSendCommentListener, but leaves the dialog open and the text in place, so clearing it is up
 * to clearText. Dismissing the dialog hides the keyboard.
 */
package com.bribemex.pethome.module.common.blog.widget

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.bribemex.pethome.R
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.toast
import me.shaohui.bottomdialog.BaseBottomDialog

/**
 * - 评论
 */
class CommentDialog : BaseBottomDialog() {


    private lateinit var edit: EditText
    private lateinit var send: Button
    private var listener: SendListener? = null
    /**
     * Set this before bindView runs, because the hint is only applied there.
     */
    var replyUserName: String = "" //对某人的评论

    override fun getLayoutRes(): Int {
        return R.layout.part_blog_comment
    }

    override fun bindView(v: View) {
        edit = v.findViewById<View>(R.id.comment_et) as EditText
        send = v.findViewById<View>(R.id.comment_send) as Button
        edit.requestFocus()
        // Posted so the keyboard request runs after the field is attached and focused.
        edit.post { AppUtil.showSoftInput(edit) }
        if (replyUserName.isNotEmpty()) {
            edit.hint = "回复 $replyUserName:"
        }
        send.setOnClickListener(buttonClick)
    }

    /**
     * Empty text shows a toast and sends nothing. Text made only of spaces counts as non-empty and
     * is sent.
     */
    private val buttonClick = View.OnClickListener {
        if (edit.length() != 0) {
            val cmtStr = edit.text.toString()
            listener?.onSend(cmtStr)
        } else {
            toast("请输入评论内容")
        }
    }

    fun setOnSendCommentListener(onSend:(String)->Unit) {
        this.listener = object : SendListener{
            override fun onSend(cmtStr: String) {
                onSend.invoke(cmtStr)
            }

        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The dialog must be hosted by an Activity, because the context is cast to one to reach
        // its window's decor view.
        val activity = context as Activity
        AppUtil.hideSoftInput(context!!, activity.window.decorView)
    }

    fun clearText() {
        // This check lets clearText be called before bindView without throwing.
        if (::edit.isInitialized) {
            edit.setText("")
        }
    }

    interface SendListener {
        fun onSend(cmtStr: String)
    }
}
