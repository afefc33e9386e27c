/*
 * Inflates a shared bottom-sheet frame into this LinearLayout and puts the subclass layout from
 * initContentId() into the frame's content FrameLayout. That view is then passed to onViewCreated,
 * and this view becomes the content of a BottomSheetDialog styled TopRoundSheet. show and dismiss
 * only forward to that dialog. Taps on the arrow or the top strip go to the listener from
 * setOnTopClick, or close the dialog when none is set.
 */
package com.bribemex.pethome.util.widget.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.LayoutRes

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bribemex.pethome.R

abstract class BaseSheetDialog:LinearLayout{

    private lateinit var bottomSheetDialog: BottomSheetDialog

    private var listener:OnTopClickListener? = null

    constructor(context: Context): super(context){
        // initContentId and onViewCreated are called from here, while the base constructor is
        // still running and before a subclass's own property initializers have run.
        init()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        init()
    }

    private fun init(){
        val baseView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_common,this,true)
        val contentLay = findViewById<FrameLayout>(R.id.dialogBottom_content)
        View.inflate(context,initContentId(),null).also {
            contentLay.addView(it)
            onViewCreated(it)
        }

        bottomSheetDialog = BottomSheetDialog(context,R.style.TopRoundSheet).also {
            it.setContentView(this)
        }

        // 未设置顶部点击监听时默认关闭弹窗
        val listener = OnClickListener { view: View? ->
            listener?.onClick(view!!)?:bottomSheetDialog.dismiss()
        }
        // Both views share one handler that reads the field at tap time, so setOnTopClick works
        // whether it is called before or after show. A set listener replaces the dismiss.
        baseView.findViewById<View>(R.id.dialogBottom_arrow).setOnClickListener(listener)
        baseView.findViewById<View>(R.id.dialogBottom_top).setOnClickListener(listener)
    }

    open fun show(){
        bottomSheetDialog.show()
    }

    open fun dismiss(){
        bottomSheetDialog.dismiss()
    }

    /**
     * 兼容性差，使用时最好评估一下是否需要
     */
    @Deprecated("该方法未测试，十分不稳定")
    fun setNewContent(@LayoutRes newId:Int):View{
        val contentLay = findViewById<FrameLayout>(R.id.dialogBottom_content)
        contentLay.removeAllViews()
        return View.inflate(context,newId,null).also {
            contentLay.addView(it)
            onViewCreated(it)
            // The view is detached from its current parent before it becomes the new dialog's
            // content, because a view can have only one parent.
            bottomSheetDialog = BottomSheetDialog(context,R.style.TopRoundSheet).also {
                (parent as? ViewGroup)?.removeView(this)
                it.setContentView(this)
            }
        }
    }

    protected abstract fun onViewCreated(v:View)

    fun setOnTopClick(listener:OnTopClickListener){
        this.listener = listener
    }

    @LayoutRes
    protected abstract fun initContentId():Int

    interface OnTopClickListener{
        fun onClick(v: View)
    }

}
