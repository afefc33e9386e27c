/*
 * Binds one collected article to each row of a layout the caller passes in. The whole item area is
 * registered as a child-click target, the cover image goes through the colorInto extension, and
 * the title is set as text.
 */
package com.bribemex.pethome.module.main.mine.collection.fragment.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.CollectionArticleBean
import com.bribemex.pethome.util.common.colorInto
import com.bribemex.pethome.util.widget.list.PackAdapter

class MyCollectionArticleAdapter(layout: Int) :
    PackAdapter<CollectionArticleBean.Data, BaseViewHolder>(layout) {
    override fun convert(holder: BaseViewHolder, item: CollectionArticleBean.Data) {
       holder.addOnClickListener(R.id.article_all)
       Glide.with(mContext)
           .load(item.cover)
           .colorInto(holder.getView(R.id.itemArticle_cover))
        holder.setText(R.id.itemArticle_title,item.title)
    }
}
