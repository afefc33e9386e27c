package com.bribemex.pethome.module.classroom.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.ClassBlogListBean.Data
import com.bribemex.pethome.util.common.colorInto
import kotlinx.android.synthetic.main.item_classroom.view.*

class ClassroomListAdapter : BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_classroom) {

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item the item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: Data?) {

        // Taps on article_all go to the adapter's child click listener, not its item click.
        helper.addOnClickListener(R.id.article_all)
        // A null item or cover passes null to Glide.
        Glide.with(mContext).load(item?.cover).colorInto(helper.itemView.article_cover)
        helper.setText(R.id.article_title, item?.title)
    }
}
