/*
 * Shows the "mine" tab. It reads the cached logged-in user from a file and fills the avatar,
 * nickname and number views, and it routes taps on profile rows and menu entries to other screens
 * through ARouter paths. initEvent wires the listeners, sets up the toolbar, fills the profile and
 * hides the third general menu entry, in that order. onHiddenChanged fills the profile again
 * whenever the fragment becomes visible, so the views catch up when it is shown again rather than
 * recreated. The order menu passes a tab position to a single order screen instead of using one
 * route per entry.
 */
package com.bribemex.pethome.module.main.mine

import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bribemex.pethome.MyApplication
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseFragment
import com.bribemex.pethome.bean.netbean.UserLoginBean
import com.bribemex.pethome.module.main.mine.collection.MyCollectionActivity
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.fragment_mine.*

import java.io.File

/**
 * 我的
 */
class MineFragment : BaseFragment(), View.OnClickListener {
    /**
     * Assigned only in initToolBar, so reading it before initEvent has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolBar: SimpleToolBar

    override fun onCreated() {}

    override fun initEvent() {
        initListener()
        initToolBar()
        updateMineInfo()
        // The "go live" entry is hidden from view, while its listener and its route in onClick
        // stay registered.
        menu.item3.visibility = View.GONE
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateMineInfo()
        }
    }

    private fun updateMineInfo() {
        // The cast is to a nullable type, so a null result skips the run block and the views keep
        // what they showed before. An object of any other type would throw ClassCastException
        // here.
        val userBean = AppUtil.file2Object(File(MyApplication.cacheUserDir, "user.cache")) as UserLoginBean?
        userBean?.run {
            // Glide is tied to this fragment, so the request follows the fragment's lifecycle.
            Glide.with(this@MineFragment).load(headPic)
                .into(mine_head)
            mine_name.text = nickName
            mine_num.text = "宠＋号${petNum}"
        }
    }

    private fun initListener() {
        ll_user_info.setOnClickListener(this)
        ll_balance.setOnClickListener(this)
        ll_shopping_cart.setOnClickListener(this)
        menu.item1.setOnClickListener(this)
        menu.item2.setOnClickListener(this)
        menu.item3.setOnClickListener(this)
        menu.item4.setOnClickListener(this)
        menu.item5.setOnClickListener(this)
        menu_daily_manage.item1.setOnClickListener(this)
        menu_daily_manage.item2.setOnClickListener(this)
        menu_daily_manage.item3.setOnClickListener(this)
        ll_friend.setOnClickListener(this)
        ll_message.setOnClickListener(this)

        // The order entries pass 0 to 4 as the position: "see all" passes 0, and for example item3
        // opens /mine/order with position 3. The fifth entry goes to the after-sales route instead
        // and passes nothing.
        menu_order.rightTitle.setOnClickListener { jump2Order(0) }
        menu_order.item1.setOnClickListener { jump2Order(1) }
        menu_order.item2.setOnClickListener { jump2Order(2) }
        menu_order.item3.setOnClickListener { jump2Order(3) }
        menu_order.item4.setOnClickListener { jump2Order(4) }
        menu_order.item5.setOnClickListener { ARouter.getInstance().build("/mine/aftermarket").navigation() }
    }

    /**
     * 跳转到订单
     */
    private fun jump2Order(position: Int) {
        // The position travels as an int extra under the key "position" for the order screen to
        // read.
        ARouter.getInstance().build("/mine/order")
            .withInt("position", position)
            .navigation()
    }

    override fun onClick(view: View) {
        // Each branch matches the clicked view against these view fields by equality, and a view
        // that matches no branch does nothing. Every entry is routed through ARouter except "my
        // collection", which starts MyCollectionActivity with a plain Intent.
        when (view) {
            ll_user_info -> {
                ARouter.getInstance().build("/mine/homepage").navigation()
            }
            ll_balance -> {
                ARouter.getInstance().build("/mine/wallet").navigation()
            }
            ll_shopping_cart -> {
                ARouter.getInstance().build("/mine/shoppingcart").navigation()
            }
            menu.item1 -> {//关于
                ARouter.getInstance().build("/mine/about").navigation()
            }
            menu.item2 -> {//商家
                ARouter.getInstance().build("/mine/business/entry").navigation()
            }
            menu.item3 -> {//我要直播
                ARouter.getInstance().build("/mine/applyforlive").navigation()
            }
            menu.item4 -> {//意见反馈
                ARouter.getInstance().build("/mine/feedback").navigation()
            }
            menu.item5 -> {//设置
                ARouter.getInstance().build("/mine/setting").navigation()
            }
            menu_daily_manage.item1 -> {//管理我的发布
                ARouter.getInstance().build("/mine/publish").navigation()
            }
            menu_daily_manage.item2 -> {//服务管理
                ARouter.getInstance().build("/mine/service").navigation()
            }
            menu_daily_manage.item3 -> {//我的收藏
                startActivity(Intent(context, MyCollectionActivity::class.java))
            }
            ll_friend -> {
                ARouter.getInstance().build("/mine/friend")
                    .navigation()
            }
            ll_message -> {
                ARouter.getInstance().build("/mine/message/center")
                    .navigation()
            }
        }
    }

    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.text = getString(R.string.ac_mine_title)
        toolBar.backBtn.visibility = View.GONE
    }

    override fun setContentId(): Int {
        return R.layout.fragment_mine
    }

    override fun setStatusColor(): Int {
        // The two-argument getColor needs API 23 or later, and here it resolves the color with no
        // theme.
        return resources.getColor(R.color.colorPrimary, null)
    }
}
