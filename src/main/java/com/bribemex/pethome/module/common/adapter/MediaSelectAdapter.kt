/*
 * Lists picked local media as thumbnails, followed by a blank footer tile. An item with mimeType 1
 * is decoded as an image and one with 2 as a video frame. Tapping an image opens a viewer over all
 * image paths at that image's index, and tapping a video plays it. Taps on the blank tile and
 * confirmed deletions go to the callbacks stored by setBlankClick.
 */
package com.bribemex.pethome.module.common.adapter

import android.app.Activity
import android.app.AlertDialog
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.bribemex.pethome.MyApplication
import com.bribemex.pethome.R
import com.bribemex.pethome.util.common.MediaUtil

import java.util.ArrayList

class MediaSelectAdapter(
        layoutResId: Int = R.layout.item_select_media,
        private val type : Int = TYPE_BLOG_IMG
) : BaseQuickAdapter<LocalMedia, BaseViewHolder>(layoutResId) {


    /**
     * Null until setBlankClick is called, so taps before then do nothing.
     */
    private var listener : OnClickListener? = null

    companion object {
        const val TYPE_BLOG_IMG = 0
    }


    init {
        // 列表末尾的空白项
        val view = LayoutInflater.from(MyApplication.instance).inflate(layoutResId,null)
        // The footer reuses the item layout, inflated without a parent, and stays after all items.
        addFooterView(view)
        view.setOnClickListener {
            listener?.onBlankClick()
        }
    }

    /**
     * Each call replaces the previous callbacks, and onDelete may be omitted.
     */
    fun setBlankClick(onBlankClick: () -> Unit,onDelete : ((item : LocalMedia) -> Unit)? = null) {
        listener = object : OnClickListener{
            override fun onBlankClick() {
                onBlankClick.invoke()
            }

            override fun onDeleteClick(item: LocalMedia) {
                onDelete?.invoke(item)
            }

        }

    }

    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
        // Only TYPE_BLOG_IMG binds anything, so other type values leave rows unfilled.
        when(type){
            TYPE_BLOG_IMG -> {
                holderBlogImg(holder, item)
            }
        }

    }

    private fun holderBlogImg(holder: BaseViewHolder, item: LocalMedia) {
        holder.addOnClickListener(R.id.media_cover)

        // Items with other mimeType values get no bitmap.
        if(item.mimeType == 1){
            holder.setImageBitmap(R.id.media_cover, BitmapFactory.decodeFile(item.path))
        }else if(item.mimeType == 2){
            holder.setImageBitmap(R.id.media_cover,MediaUtil.getLocalVideoBitmap(item.path))
        }

        holder.getView<View>(R.id.media_delete).visibility = View.VISIBLE

        holder.getView<View>(R.id.media_cover).setOnClickListener {
            if(item.mimeType == 1){
                // Only images with a path go into the viewer list; it opens at this item's
                // place in that list.
                val list = ArrayList<String>()
                var index = 0
                for (img in mData) {
                    if(img === item){
                        // The index is taken before the item itself is added, so it equals the
                        // item's place in list. For example, with image A, video B and image C,
                        // tapping C gives list [A, C] and index 1.
                        index = list.size
                    }
                    if(img.mimeType == 1 && !img.path.isNullOrEmpty()){
                        list.add(img.path)
                    }
                }
                MediaUtil.showBigPhotoList(mContext, list, index)
            }else if(item.mimeType == 2) {
                // The adapter's context must be an Activity, or this cast throws.
                MediaUtil.playVideo(mContext as Activity, item.path)
            }

        }

        holder.getView<View>(R.id.media_delete).setOnClickListener {
            // holder.layoutPosition is read when the deletion is confirmed, so it reflects the
            // row's current place after any earlier removals.
            AlertDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.common_tip_title))
                    .setMessage(mContext.getString(R.string.common_tip_delete_res))
                    .setPositiveButton(mContext.getString(R.string.common_tip_delete)) { di, i ->
                        remove(holder.layoutPosition)
                        // The callback runs after the row is removed and receives the removed
                        // item.
                        listener?.onDeleteClick(item)
                    }
                    .setNegativeButton(mContext.getString(R.string.common_tip_cancel)) { di, i -> di.dismiss() }
                    .show()
        }
    }


    interface OnClickListener{
        fun onBlankClick()

        fun onDeleteClick(item: LocalMedia)
    }
}
