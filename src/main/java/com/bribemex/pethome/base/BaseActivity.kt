/*
 * Gives every screen a shared skeleton: base_layout holds a status-bar placeholder, a toolbar
 * ViewStub and a content ViewStub. The final onCreate fixes the order of steps. It registers with
 * MyApplication, lets ARouter inject fields and sets window flags. It then applies status colours,
 * inflates the subclass layout from setContentId, and calls onCreated and initEvent. setToolBar
 * inflates a ToolBarHolder's layout into the toolbar stub and anchors the content below it, so it
 * has to run after initContent, for example from onCreated.
 */
package com.bribemex.pethome.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.MyApplication
import com.bribemex.pethome.R
import com.bribemex.pethome.util.common.SizeUtil
import com.bribemex.pethome.util.widget.toolbar.ToolBarHolder

//可重写方法：
//
//isFullScreen() 是否是全屏
//isDarkStatus() 状态栏字体是否为黑色
//setContentId() 返回布局
//setStatusColor() 状态栏颜色
//initEvent() 初始化监听
//onCreated() 创建时的操作
//它做了这些事情
//
//初始化状态栏
//初始化ToolBar
//初始化内容
//通过ARouter注入参数
//调用初始化状态栏、初始化内容、初始化事件
abstract class BaseActivity : ViewActivity() {

    //内容View
    private lateinit var mContentView: View

    /**
     * Declared final so subclasses cannot reorder these steps; they hook in through onCreated and
     * initEvent instead.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //将Activity增加进栈中
        MyApplication.addActivity(this)

        ARouter.getInstance().inject(this) // 初始化注解

        // The translucent flag is added before setContentView, so the window already draws under
        // the status bar when the layout is attached.
        initSysStatus()
        setContentView(R.layout.base_layout)

        //初始化状态栏
        initStatus()
        //初始化内容
        initContent()

        //自定义创建时的操作
        onCreated()

        //初始化事件
        initEvent()
    }

    /**
     * 初始化系统状态栏
     */
    @SuppressLint("InlinedApi")
    private fun initSysStatus() {
        if (isFullScreen()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * 初始化状态栏
     */
    private fun initStatus() {
        val decorView :View = window.decorView
        if (isFullScreen()) {
            //获取状态栏
            val status = findViewById<View>(R.id.status)
            val layoutParams = status.layoutParams
            //把状态栏的高度设置进去
            layoutParams.height = SizeUtil.getStatusBarHeight(this)
            status.layoutParams = layoutParams
            //设置状态栏颜色
            status.setBackgroundColor(setStatusColor())
        } else {
            //设置系统状态栏颜色
            window.statusBarColor = setStatusColor()
        }
        // Assigning systemUiVisibility replaces every flag: the light-status-bar flag gives dark
        // icons, while LAYOUT_STABLE on its own clears that flag again.
        if (isDarkStatus()) {
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * 初始化ToolBar
     */
    open fun <T : ToolBarHolder> setToolBar(clazz: Class<T>, isFloat: Boolean = false): T {
        // clazz.newInstance requires the holder class to have a public no-argument constructor.
        val holder = clazz.newInstance()
        //开始加载ToolBar
        val viewStub = findViewById<ViewStub>(R.id.toolBar)
        // A ViewStub inflates only once and is then removed from the hierarchy, so setToolBar
        // works a single time per activity.
        viewStub.layoutResource = holder.provideLayoutId()
        val view = findViewById<ViewStub>(R.id.toolBar).inflate()
        view.visibility = View.VISIBLE
        //初始化ToolBar
        holder.setContentView(view)

        // With isFloat true the content keeps its own position and the toolbar overlaps it.
        if (!isFloat) {
            // RelativeLayout.BELOW needs a real id; a toolbar root without one (View.NO_ID, -1)
            // gets android.R.id.title so the content can anchor to it.
            if (view.id < 0) view.id = android.R.id.title
            val mLayoutParams = mContentView.layoutParams as RelativeLayout.LayoutParams
            mLayoutParams.addRule(RelativeLayout.BELOW, view.id)
            mContentView.layoutParams = mLayoutParams
        }
        if (isFullScreen()) {
            val toolBarLayoutParams = view.layoutParams as RelativeLayout.LayoutParams
            // In full-screen mode the window draws under the status bar, so the toolbar is pushed
            // down by the status-bar height to sit under the placeholder.
            toolBarLayoutParams.topMargin = SizeUtil.getStatusBarHeight(this)
            view.layoutParams = toolBarLayoutParams
        }
        return holder
    }

    private fun initContent() {
        val status = findViewById<ViewStub>(R.id.content)
        status.layoutResource = setContentId()
        mContentView = findViewById<ViewStub>(R.id.content).inflate()
    }

    /**
     * 设置状态栏颜色
     */
    fun setStatusColor(color: Int) {
        // Mirrors initStatus: in full-screen mode the placeholder view is recoloured, otherwise
        // the window's own status bar is.
        if (isFullScreen()) {
            findViewById<View>(R.id.status).setBackgroundColor(color)
        } else {
            window?.statusBarColor = color
        }
    }

    /** 是否是黑色状态栏字体 */
    open fun isDarkStatus():Boolean = false

    /**设置状态栏颜色*/
    @ColorInt
    open fun setStatusColor(): Int = resources.getColor(R.color.colorPrimary,null)

    /** 是否全屏 */
    open fun isFullScreen():Boolean = false

    /** 设置Content */
    @LayoutRes
    abstract fun setContentId(): Int

    /**
     * 创建时的一些操作
     */
    abstract fun onCreated()

    /**
     * 事件监听
     */
    abstract fun initEvent()
}
