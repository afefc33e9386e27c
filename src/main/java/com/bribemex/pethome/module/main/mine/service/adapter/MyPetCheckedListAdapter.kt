/*
 * Binds one pet-check order to each row of item_mine_pet_check: the pet name, the start and end
 * text, the creation time, and a status label picked by the numeric order status. It keeps no
 * state, and the base adapter calls convert on every bind.
 */
package com.bribemex.pethome.module.main.mine.service.adapter

import android.text.format.DateFormat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.entity.PetCheckedListOrderBean

class MyPetCheckedListAdapter : BaseQuickAdapter<PetCheckedListOrderBean.Data, BaseViewHolder>(R.layout.item_mine_pet_check) {

    override fun convert(helper: BaseViewHolder, item: PetCheckedListOrderBean.Data?) {
        helper.run {
            // With a null item each text is set to null, which a TextView shows as empty.
            setText(R.id.tv_content, item?.petName)
            setText(R.id.tv_category, item?.start)
            setText(R.id.tv_distance, item?.end)
            // A missing createTime falls back to 0, so the row shows the epoch in the device time
            // zone rather than a blank.
            setText(R.id.tv_time,
                    DateFormat.format("yyyy-MM-dd HH:mm", item?.createTime ?: 0L))
            // Codes 0 to 6 each set a label and make ll_bar visible. Any other code, or a null
            // item, leaves btn_status and ll_bar as the view last held them.
            when (item?.orderStatus) {
                0 -> {
                    setText(R.id.btn_status, "待报价订单")
                    setGone(R.id.ll_bar, false)
                }

                1 -> {
                    setText(R.id.btn_status, "待支付订单")
                    setGone(R.id.ll_bar, false)
                }

                2 -> {
                    setText(R.id.btn_status, "待托运订单")
                    setGone(R.id.ll_bar, false)
                }

                3 -> {
                    setText(R.id.btn_status, "已完成订单")
                    setGone(R.id.ll_bar, false)
                }

                4 -> {
                    setText(R.id.btn_status, "已取消订单")
                    setGone(R.id.ll_bar, false)
                }
                5 -> {
                    setText(R.id.btn_status, "已评价订单")
                    setGone(R.id.ll_bar, false)
                }
                6 -> {
                    setText(R.id.btn_status, "待收货订单")
                    setGone(R.id.ll_bar, false)
                }
                else -> {}
            }

        }

    }
}
