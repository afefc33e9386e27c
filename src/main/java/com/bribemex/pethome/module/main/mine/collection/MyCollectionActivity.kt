/*
 * Hosts the user's collections screen: a toolbar titled 我的收藏 and a TabLayout tied to a ViewPager
 * of four fragments for articles, posts, stores and goods.
 */
package com.bribemex.pethome.module.main.mine.collection

import androidx.fragment.app.Fragment
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.module.common.adapter.FragmentAdapter
import com.bribemex.pethome.module.main.mine.collection.fragment.MyCollectionArticleFragment
import com.bribemex.pethome.module.main.mine.collection.fragment.MyCollectionGoodsFragment
import com.bribemex.pethome.module.main.mine.collection.fragment.MyCollectionMovementsFragment
import com.bribemex.pethome.module.main.mine.collection.fragment.MyCollectionStoreFragment
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_my_collection.*

/**
 * @Description: 我的收藏
 */
class MyCollectionActivity : BaseActivity() {
    // Keep this list in the same order as titles: index i here matches titles[i], so position 2 is
    // MyCollectionStoreFragment under the 店铺 tab.
    private val fragments = arrayListOf<Fragment>(
        MyCollectionArticleFragment(),// 文章
        MyCollectionMovementsFragment(),// 动态
        MyCollectionStoreFragment(),// 店铺
        MyCollectionGoodsFragment()// 商品
    )
    private val titles = arrayListOf("文章", "动态", "店铺", "商品")

    override fun onCreated() {
        initToolBar()
        initView()
    }

    private fun initToolBar() {
        setToolBar(SimpleToolBar::class.java, false).apply {
            titleTv.text = "我的收藏"
        }
    }

    private fun initView() {
        // The adapter must be set before the next line, because setupWithViewPager builds its tabs
        // from the pager's current adapter and its page titles.
        vp.adapter = FragmentAdapter(supportFragmentManager, fragments, titles)
        tl.setupWithViewPager(vp)
    }

    override fun initEvent() {
    }

    override fun setContentId(): Int = R.layout.activity_my_collection
}
