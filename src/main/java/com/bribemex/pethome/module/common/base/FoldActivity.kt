/*
 * Gives activities a fixed page layout with four FrameLayout slots and a refresh container, which
 * subclasses fill by overriding hooks. In onCreated, each slot whose init...ContentId returns a
 * nonzero layout id first gets that layout inflated into it, and then every slot is handed to its
 * ...ContentHolder so the subclass can bind the inflated views. Refresh stays off until
 * openRefresh is called, which enables it and forwards each refresh event to the given callback.
 */
package com.bribemex.pethome.module.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.util.widget.layout.AppRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

abstract class FoldActivity: BaseActivity() {
    /**
     * Final so every subclass uses the slot layout, because the container ids looked up below must
     * exist in it.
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
     * All inflation finishes before any holder runs, so a holder can look up views in any slot;
     * both passes go in the order fold, visual, under, out.
     */
    override fun onCreated() {
        /**
         * 反填充部分
         */
        if(initFoldContentId() != 0)
            // A zero id skips inflation; otherwise the layout is inflated with no parent and
            // appended to this slot.
            findViewById<FrameLayout>(R.id.fold_foldContent)
                .addView(LayoutInflater.from(this).
                    inflate(initFoldContentId(), null))
        if(initVisualContentId() != 0)
            findViewById<FrameLayout>(R.id.fold_visualContent)
                .addView(LayoutInflater.from(this).
                    inflate(initVisualContentId(), null))
        if(initUnderContentId() != 0)
            findViewById<FrameLayout>(R.id.fold_underContent)
                .addView(LayoutInflater.from(this).
                    inflate(initUnderContentId(), null))
        if(initOutContentId() != 0)
            findViewById<FrameLayout>(R.id.fold_outContent)
                .addView(LayoutInflater.from(this).
                    inflate(initOutContentId(), null))

        /**
         * 填充部分
         */
        val foldContent = findViewById<FrameLayout>(R.id.fold_foldContent)
        // Holders run for every slot, including slots left empty because their id was 0.
        foldContentHolder(foldContent)
        val visualContent = findViewById<FrameLayout>(R.id.fold_visualContent)
        visualContentHolder(visualContent)
        val underContent = findViewById<FrameLayout>(R.id.fold_underContent)
        underContentHolder(underContent)
        val outContent = findViewById<FrameLayout>(R.id.fold_outContent)
        outContentHolder(outContent)
    }

    /**
     * 是否启用刷新，可以在初始化时设定好
     */
    fun openRefresh(holdRefresh: (RefreshLayout) -> Unit){
        //设置视图可以刷新
        findViewById<AppRefreshLayout>(R.id.fold_refresh).setEnableRefresh(true)
        //监听刷新事件
        findViewById<AppRefreshLayout>(R.id.fold_refresh).setOnRefreshListener {
            // The callback receives the RefreshLayout itself, so it can end the refresh through
            // it; this class offers no separate finish method.
            holdRefresh(it)
        }
    }
}
