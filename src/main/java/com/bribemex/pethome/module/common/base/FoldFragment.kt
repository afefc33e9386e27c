/*
 * Provides the fragment version of the fold page: it sets the same four-slot content layout,
 * inflates each slot whose init...ContentId is nonzero, then calls every ...ContentHolder with its
 * container. All lookups go through the fragment's root view with view!!, so onCreated,
 * openRefresh and finishRefresh throw a NullPointerException if called before the view exists or
 * after it is gone. Refresh is enabled only by openRefresh, and a refresh started by the user is
 * ended by finishRefresh.
 */
package com.bribemex.pethome.module.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseFragment
import com.bribemex.pethome.util.widget.layout.AppRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

abstract class FoldFragment: BaseFragment() {
    /**
     * Final so the slot and refresh ids used below are always present in the fragment's layout.
     */
    final override fun setContentId(): Int = R.layout.base_fold_plus
    /**
     * 将内容视图填入指定位置，如果不需要则无需实现
     * 子类重写步骤如下：
     * 1、返回被填充的根布局view(0表示不填充)
     * 2、在对应的xxContentHolder函数中对view进行反填充
     */
    open fun initFoldContentId():Int = 0
    open fun initUnderContentId():Int = 0
    open fun initVisualContentId():Int = 0
    open fun initOutContentId():Int = 0

    /**
     * 将内容体填充入相应的位置，如果有重写对应的initXXContentId则必须实现
     */
    open fun foldContentHolder(foldContent: FrameLayout){}
    open fun underContentHolder(foldContent: ViewGroup){}
    open fun visualContentHolder(foldContent: FrameLayout){}
    open fun outContentHolder(foldContent: ViewGroup){}

    /**
     * All four inflations run before any holder, so a holder may reference views in other slots.
     */
    override fun onCreated() {
        /**
         * 反填充部分
         */
        if(initFoldContentId() != 0)
            // Inflates with the fragment's context and no parent, then appends the result to the
            // slot; an id of 0 leaves the slot untouched.
            view!!.findViewById<FrameLayout>(R.id.fold_foldContent)
                .addView(LayoutInflater.from(context).
                    inflate(initFoldContentId(), null))
        if(initVisualContentId() != 0)
            view!!.findViewById<FrameLayout>(R.id.fold_visualContent)
                .addView(LayoutInflater.from(context).
                    inflate(initVisualContentId(), null))
        if(initUnderContentId() != 0)
            view!!.findViewById<FrameLayout>(R.id.fold_underContent)
                .addView(LayoutInflater.from(context).
                    inflate(initUnderContentId(), null))
        if(initOutContentId() != 0)
            view!!.findViewById<FrameLayout>(R.id.fold_outContent)
                .addView(LayoutInflater.from(context).
                    inflate(initOutContentId(), null))

        /**
         * 填充部分
         */
        val foldContent = view!!.findViewById<FrameLayout>(R.id.fold_foldContent)
        // Each holder is called even when its slot received no layout, so an override gets an
        // empty container in that case.
        foldContentHolder(foldContent)
        val visualContent = view!!.findViewById<FrameLayout>(R.id.fold_visualContent)
        visualContentHolder(visualContent)
        val underContent = view!!.findViewById<FrameLayout>(R.id.fold_underContent)
        underContentHolder(underContent)
        val outContent = view!!.findViewById<FrameLayout>(R.id.fold_outContent)
        outContentHolder(outContent)
    }

    /**
     * 是否启用刷新，可以在初始化时设定好
     */
    fun openRefresh(holdRefresh: (RefreshLayout) -> Unit){
        //设置视图可以刷新
        view!!
            .findViewById<AppRefreshLayout>(R.id.fold_refresh)
            .setEnableRefresh(true)
        // Each refresh gesture calls holdRefresh with the layout; the refresh state then lasts
        // until finishRefresh is called.
        view!!.findViewById<AppRefreshLayout>(R.id.fold_refresh).setOnRefreshListener {
            holdRefresh(it)
        }
    }

    /**
     * 结束刷新状态，isSuccess表示刷新是否成功
     */
    fun finishRefresh(isSuccess: Boolean = true){
        // Passing false marks the refresh as failed; callers that omit the argument report
        // success.
        view!!.findViewById<AppRefreshLayout>(R.id.fold_refresh).finishRefresh(isSuccess)
    }
}
