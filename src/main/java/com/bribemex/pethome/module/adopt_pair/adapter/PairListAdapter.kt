/*
 * Binds pair-pet records with the same item_pair_pets layout and view ids as the adoption list, so
 * both kinds of post look alike. The first entry of pairPetPicList fills adoptPair_head and
 * headPic fills the avatar. Taps on adoptPair_all go to the list's item-child click listener.
 */
package com.bribemex.pethome.module.adopt_pair.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.PairBlogListBean
import com.bribemex.pethome.util.common.AppUtil

class PairListAdapter : BaseQuickAdapter<PairBlogListBean.PairPet, BaseViewHolder>(R.layout.item_pair_pets) {

    override fun convert(helper: BaseViewHolder, item: PairBlogListBean.PairPet?) {
        helper.addOnClickListener(R.id.adoptPair_all)
        // Only the first picture is loaded. With a null or empty list, adoptPair_head is cleared.
        if (item?.pairPetPicList?.isNotEmpty() == true) {
            Glide.with(mContext)
                    .load(item!!.pairPetPicList!![0]!!.url)
                    .into(helper.getView<ImageView>(R.id.adoptPair_head))
        } else {
            Glide.with(mContext).load(null as String?).into(helper.getView<ImageView>(R.id.adoptPair_head))
        }
        helper.setText(R.id.adoptPair_title, item?.petDetail)
        // Sex 1 shows "GG"; anything else, including null, shows "MM".
        helper.setText(R.id.qrb_sex, if (item?.sex == 1) "GG" else "MM")
        // A null item or null age makes this !! throw.
        helper.setText(R.id.qrb_age, AppUtil.age2String(item?.age!!))
        helper.setText(R.id.qrb_variety, item?.varietyName)
        Glide.with(mContext)
                .load(item?.headPic)
                .into(helper.getView<ImageView>(R.id.item_pair_list_head))
        helper.setText(R.id.tv_publisher, item?.nickName)
        helper.setText(R.id.tv_region, item?.address)
    }

}
