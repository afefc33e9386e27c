/*
 * Shows a two-pane menu for one level-1 category. Level-2 categories whose pid matches become
 * radio buttons on the left, and their level-3 children are grouped into the list on the right.
 * initView builds the buttons and level3Data first, then hands level3Data to the list adapter.
 * Each button, level3Data entry and map entry shares the same level-2 id, so a click checks that
 * button and scrolls the list to the entry with the same id.
 */
package com.bribemex.pethome.module.mall.activity.menu

import android.view.View
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPFragment
import com.bribemex.pethome.bean.entity.PackCategoryAllBean
import com.bribemex.pethome.bean.netbean.CategoryAllBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.module.mall.activity.menu.adapter.MallMenuLevel3Adapter
import com.bribemex.pethome.module.mall.activity.menu.mvp.IMallMenuLevel2View
import com.bribemex.pethome.module.mall.activity.menu.mvp.MallMenuLevel2Presenter
import com.bribemex.pethome.util.common.toast
import kotlinx.android.synthetic.main.fragment_mall_menu.*

class MallMenuLevel2Fragment() : BaseMVPFragment<IMallMenuLevel2View, MallModel, MallMenuLevel2Presenter>(), IMallMenuLevel2View {

    // pid and fData live in the arguments, so a fragment the system recreates has them too.
    constructor(pid: String, fData: List<CategoryAllBean>) : this() {
        arguments = bundleOf("pid" to pid, "fData" to ArrayList(fData))
    }

    // Read from the arguments on each access; a fragment built with the no-argument constructor
    // and given no arguments throws here.
    val pid: String get() = requireArguments().getString("pid")!!

    // The constructor stores the list as an ArrayList, so this cast holds for fragments it
    // created.
    @Suppress("UNCHECKED_CAST")
    val fData: List<CategoryAllBean> get() = requireArguments().getSerializable("fData") as List<CategoryAllBean>


    override fun initPresenter(): MallMenuLevel2Presenter {
        return MallMenuLevel2Presenter()
    }

    // One entry per level-2 button, in button order; an entry's index is the position
    // setRecyclerViewIndex scrolls to.
    var level3Data = arrayListOf<PackCategoryAllBean>()


    override fun onCreated() {
        presenter.bindView(this)
        initView()

    }

    var adapter: MallMenuLevel3Adapter? = null
    var index = 0
    private fun initView() {
        initLeftButton()
        initRightRecyclerView()
    }

    var buttons = hashMapOf<String, RadioButton>()
    /**
     * 最左侧button
     */
    private fun initLeftButton() {
        //查找二级数据
        fData.filter { it.categoryLevel == "2" && (it.pid == pid) }.forEach {

            //获得button并添加数据和ID
            val view = View.inflate(context, R.layout.item_radiobutton, null)
            val rb: RadioButton = view.findViewById(R.id.rb_dried_food)
            rb.text = it.categoryName
            // A null level-2 id throws at the !! below when the level3Data entry is built.
            val id = it.id
            view.tag = id

            rb.setOnClickListener {

                //设置点击事件
                val s = view.tag as String
                checkRadioButton(s)
                setRecyclerViewIndex(s)
            }

            //添加到radioGroup中
            radioGroup.addView(view)

            //收集数据
            level3Data.add(
                    PackCategoryAllBean(id!!, it, fData.filter { it.categoryLevel == "3" && (it.pid == id) }))

            // Keyed by level-2 id; a repeated id replaces the earlier button here, though
            // level3Data keeps both entries.
            buttons[id] = rb
        }

        //设置第一个为选中状态
        val id = level3Data.firstOrNull()?.mainData?.id
        // Nothing is checked if pid has no level-2 children; otherwise the first button
        // starts checked.
        if (id != null) checkRadioButton(id)
    }

    internal fun setRecyclerViewIndex(s: String) {
        // stops at the matching entry; without a match it ends on the last one
        var position = -1
        for (packCategoryAllBean in level3Data) {
            // Example: entries with ids a, b, c and s = b give position 1, while an empty list
            // leaves position at -1.
            position++
            if (packCategoryAllBean.mainData.id == s) {
                break
            }
            println()
        }
        println()

        recyclerView?.scrollToPosition(position)
    }

    internal fun checkRadioButton(s: String) {
        // Every button other than the match is unchecked, so an id with no button leaves none
        // checked.
        buttons.forEach { (t, u) ->
            if (t == s) {
                u.isChecked = true
            } else {
                u.isChecked = false
            }
        }
    }

    private fun initRightRecyclerView() {
        recyclerView.layoutManager= LinearLayoutManager(context)
        adapter = MallMenuLevel3Adapter(this, level3Data)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }
        })
    }


    override fun initEvent() {

    }




    override fun setContentId(): Int {
        return R.layout.fragment_mall_menu
    }





}
