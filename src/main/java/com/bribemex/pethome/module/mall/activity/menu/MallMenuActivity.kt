/*
 * Shows the mall category menu as a tabbed pager. initEvent asks the presenter for all categories.
 * When the presenter reports success through onCategoryAllSuccess, each level-1 category becomes a
 * tab backed by a MallMenuLevel2Fragment, which holds that category's id and the presenter's full
 * category list. A brand tab is appended last. The view must be bound to the presenter before that
 * callback can reach it.
 */
package com.bribemex.pethome.module.mall.activity.menu

import androidx.fragment.app.Fragment
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.module.mall.activity.menu.adapter.Level1Adapter
import com.bribemex.pethome.module.mall.activity.menu.mvp.IMallMenuView
import com.bribemex.pethome.module.mall.activity.menu.mvp.MallMenuPresenter
import com.bribemex.pethome.module.mall.fragment.BrandFragment
import kotlinx.android.synthetic.main.activity_mall_menu.*

class MallMenuActivity : BaseMVPActivity<IMallMenuView, MallModel, MallMenuPresenter>(), IMallMenuView {
    override fun initPresenter(): MallMenuPresenter {
        return MallMenuPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
    }

    override fun initEvent() {
        presenter.getCategoryAll()
    }

    override fun onCategoryAllSuccess() {
        //一级分类
        val fragments = ArrayList<Fragment>()
        val categorys = ArrayList<String>()
        // A null category name, id or presenter.datas throws here through the !! operators.
        presenter.getDataFromLevel("1") ?.let {
            list->
            list.forEach {
                categorys.add(it.categoryName!!)
                fragments.add(MallMenuLevel2Fragment(it.id!!,presenter.datas!!))
            }
        }

        categorys.add("品牌")
        fragments.add(BrandFragment.newInstance())

        //适配viewpager
        viewpager.adapter = Level1Adapter(supportFragmentManager, fragments, categorys)
        viewpager.currentItem=0
        // Keeps every tab's page alive instead of recreating it when it is swiped out of range.
        viewpager.offscreenPageLimit = categorys.size
        table_layout.setupWithViewPager(viewpager)
    }


    override fun setContentId(): Int {
        return R.layout.activity_mall_menu
    }
}
