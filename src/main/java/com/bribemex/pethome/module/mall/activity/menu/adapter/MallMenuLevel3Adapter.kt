/*
 * Shows a RecyclerView of category groups, one row per PackCategoryAllBean. Each row shows the
 * group's category name as a title. It also fills a GridLayout with one cell per child entry,
 * loading the entry's picture through Glide and labelling the cell with its categoryName. Every
 * view is inflated from the owning fragment's context, so the fragment must be attached while rows
 * are bound.
 */
package com.bribemex.pethome.module.mall.activity.menu.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.entity.PackCategoryAllBean
import com.bribemex.pethome.module.mall.activity.menu.MallMenuLevel2Fragment

class MallMenuLevel3Adapter(
    val fragment: MallMenuLevel2Fragment,
    val level3Data: ArrayList<PackCategoryAllBean>//这里的数据是已经分好类的
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // With a null parent, View.inflate does not apply the layout parameters of the row's XML
        // root.
        val item_main = View.inflate(fragment.context, R.layout.item_mall_nemu, null)
        return MallMenuLevel3Holder(item_main)
    }

    override fun getItemCount(): Int {
        return level3Data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = level3Data[position]
        (holder as MallMenuLevel3Holder).bindData(bean)

    }

    inner class MallMenuLevel3Holder(item: View) : RecyclerView.ViewHolder(item) {

        val classify_name: TextView = item.findViewById(R.id.classify_name)
        val goods: GridLayout = item.findViewById(R.id.goods)

        fun bindData(data: PackCategoryAllBean) {

            var datas = data.datas
            // An empty group hides its title, clears the grid and returns.
            if (datas.size <= 0){
                classify_name.visibility = View.GONE
                goods.removeAllViews()
                return
            }else{
                classify_name.visibility = View.VISIBLE
            }

            //title
            classify_name.text = data.mainData.categoryName
            //商品
            goods.removeAllViews()

            // Each child entry gets its own freshly inflated cell. For example, a group with three
            // entries ends up with exactly three cells in the grid.
            for (bean in datas) {
                val item_goods = View.inflate(fragment.context, R.layout.item_mall_menu_goods, null)
                val goods_img: QMUIRadiusImageView = item_goods.findViewById(R.id.goods_img)
                val goods_name: TextView = item_goods.findViewById(R.id.goods_name)
                Glide.with(fragment.context!!)
                    .load(bean.pic)
                    .into(goods_img)

                goods_name.text = bean.categoryName

                goods.addView(item_goods)
            }
        }

    }
}
