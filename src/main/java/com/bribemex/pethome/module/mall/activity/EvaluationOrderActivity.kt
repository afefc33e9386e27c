/*
 * Lets the user rate an order with a star bar and a written comment, then submits both together
 * with the id that ARouter injects. Each rating change shows a matching label. Pressing submit
 * first requires a non-blank comment. The screen closes on success or on an error response with
 * code 1; any other error is shown as a toast and the screen stays open.
 */
package com.bribemex.pethome.module.mall.activity

import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.net.retrofit.RetrofitManager
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

class EvaluationOrderActivity : BaseActivity(), View.OnClickListener {
    private lateinit var toolBar: SimpleToolBar
    @JvmField
    var id: String? = null
    /**
     * Indexed by star count minus one, so 1 star picks the first label and 5 stars the last.
     */
    var ratingLabels = arrayOf("“很不满意”", "“一般”", "“满意”", "“非常满意”", "“无可挑剔”")
    override fun onCreated() {
        initToolBar()
    }

    override fun initEvent() {
        findViewById<RatingBar>(R.id.rb_evaluation).onRatingBarChangeListener = object : RatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
                val evaluationText =
                    findViewById<TextView>(R.id.evaluation_desc)
                // The rating is truncated, so 3.5 stars gives index 2, the third label. 0 stars
                // gives index -1, and getOrElse then clears the text.
                evaluationText.text = ratingLabels.getOrElse(rating.toInt() - 1) { "" }
            }

        }
        findViewById<QMUIRoundButton>(R.id.tijiaopingjia).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // This compares the clicked view with a fresh lookup of the submit button, so only that
        // button submits.
        if (v == findViewById<QMUIRoundButton>(R.id.tijiaopingjia)) {
            if (checkEvaluation()) {
                val rating = findViewById<RatingBar>(R.id.rb_evaluation).rating
                val comment = findViewById<EditText>(R.id.et_evaluation)?.text?.toString()?.trim()//评价内容

                RetrofitManager.pingjia(id, rating, comment).subscribe(object :
                    HttpObserver<Any>() {
                    override fun onSuccess(msg: String?, t: Any) {
                        finish()

                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        when (errorCode) {
                            // Code 1 reuses the success path, so the activity finishes.
                            1 -> onSuccess(errMessage, Any())
                            else -> toast(this, errMessage)
                        }
                    }

                })
            }

        }

    }

    private fun checkEvaluation(): Boolean {
        val trim_evaluation = findViewById<EditText>(R.id.et_evaluation)?.text?.toString()?.trim()
        // The text is trimmed first, so a comment of only spaces is rejected as empty.
        if (trim_evaluation?.isNullOrEmpty()!!) {
            toast(this@EvaluationOrderActivity, "请填写评论信息")
            return false
        }
        return true
    }

    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java, false)
        toolBar.titleTv.text = "评价"
    }

    override fun setContentId(): Int = R.layout.activity_evaluation_order


}
