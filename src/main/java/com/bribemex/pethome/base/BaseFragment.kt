/*
 * Applies the same base_layout skeleton as BaseActivity inside a fragment. onCreateView only
 * inflates the shell into rootView. onViewCreated then sizes the status placeholder, inflates the
 * subclass layout into the content stub, and calls onCreated and initEvent, so requireView is
 * valid for all of them. Full-screen mode is read from the host activity, which must be a
 * BaseActivity. setToolBar follows the activity version and must run after initContent, because it
 * repositions mContentView.
 */
package com.bribemex.pethome.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import com.bribemex.pethome.R
import com.bribemex.pethome.util.common.SizeUtil
import com.bribemex.pethome.util.widget.toolbar.ToolBarHolder
import kotlin.ReplaceWith

abstract class BaseFragment : Fragment(){

    /**
     * Each lifecycle callback below logs its name at error level under this tag, built from the
     * concrete class name.
     */
    private val TAG = "===>" + this::class.java.simpleName
    private lateinit var mContentView : View
    lateinit var rootView : View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //初始化一个根布局
        rootView = inflater.inflate(R.layout.base_layout,container,false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStatus()
        initContent()
        onCreated()
        initEvent()
    }

    override fun onStart() {
        super.onStart()
        Log.e(TAG,"onStart")
    }

    override fun onResume() {
        super.onResume()
        Log.e(TAG,"onResume")
    }

    override fun onPause() {
        super.onPause()
        Log.e(TAG,"onPause")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e(TAG,"onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e(TAG,"onDestroy")
    }

    /**初始化头部*/
    private fun initStatus(){
        val decorView = activity?.window?.decorView
        // The cast throws ClassCastException unless the host is a BaseActivity; outside
        // full-screen mode nothing is coloured here, so the window keeps the colour the activity
        // set.
        if ((activity as BaseActivity).isFullScreen()){
            //全屏时设置状态栏占位
            requireView().findViewById<View>(R.id.status).run {
                val layoutParams = this.layoutParams
                layoutParams.height = SizeUtil.getStatusBarHeight(requireActivity())
                // Inside run, findViewById resolves on the status view itself, which matches its
                // own id, so these calls address the same view.
                findViewById<View>(R.id.status).layoutParams = layoutParams
                findViewById<View>(R.id.status).setBackgroundColor(setStatusColor())
            }
        }

        // This changes the window of the whole host activity, replacing the flag BaseActivity
        // chose when it was created.
        if (isDarkStatus()){
            //深色字体
            decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        else{
            //浅色字体
            decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * 初始化ToolBar
     */
    open fun <T : ToolBarHolder> setToolBar(clazz: Class<T>, isFloat: Boolean = false): T {
        val holder = clazz.newInstance()
        //开始加载ToolBar
        val toolBarView = requireView().findViewById<ViewStub>(R.id.toolBar).run {
            layoutResource = holder.provideLayoutId()
            // The stub can be inflated only once, so setToolBar can run once per fragment view.
            requireView().findViewById<ViewStub>(R.id.toolBar).inflate().apply {
                visibility = View.VISIBLE
            }.also { holder.setContentView(it) }
        }
        if (!isFloat) toolBarView.run {
            // A toolbar root without an id (-1) gets android.R.id.title so the BELOW rule has an
            // anchor.
            if (id < 0) id = android.R.id.title
            //适配ToolBar的内容区域
            (mContentView.layoutParams as RelativeLayout.LayoutParams).apply {
                addRule(RelativeLayout.BELOW, id)
            }.let { mContentView.layoutParams = it }
        }
        if ((activity as BaseActivity).isFullScreen()) {
            //全屏显示时 ToolBar在StatusBar下边
            toolBarView.apply {
                (layoutParams as RelativeLayout.LayoutParams).apply {
                    // Keeps the toolbar below the status placeholder when the window draws under
                    // the status bar.
                    topMargin = SizeUtil.getStatusBarHeight(requireActivity())
                }.let { layoutParams = it }
            }
        }
        return holder
    }

    private fun initContent() {
        requireView().findViewById<ViewStub>(R.id.content).run {
            layoutResource = setContentId()
        }
        mContentView = requireView().findViewById<ViewStub>(R.id.content).inflate()
    }

    /** 设置布局 */
    abstract fun setContentId():Int

    /**
     * 事件监听
     */
    abstract fun initEvent()

    /**是否是深色字体
     * true 深色
     * false 浅色
     */
    open fun isDarkStatus():Boolean = false

    /** 设置头部颜色 */
    @ColorInt
    open fun setStatusColor(): Int = 0

    /**
     * 创建时的一些操作
     */
    abstract fun onCreated()

    /** 设置状态栏颜色 */
    fun setStatusColor(color: Int) {
        // Depends on the host's full-screen setting, just as initStatus does.
        if ((activity as BaseActivity).isFullScreen()) {
            requireView().findViewById<View>(R.id.status).setBackgroundColor(color)
        } else {
            activity?.window?.statusBarColor = color;
        }
    }

    /**
     * 直接使用Kotlin代替
     */
    @Deprecated("直接使用Kotlin", ReplaceWith("View.id"))
    fun <V : View> findViewById(id: Int): V{
        // Searches rootView, so it works only after onCreateView has assigned it.
        return rootView.findViewById<V>(id)
    }
}
