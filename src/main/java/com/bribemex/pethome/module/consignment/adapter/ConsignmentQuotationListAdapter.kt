/*
 * Fills one quotation row per Record with price, carrier name and rating, bid time, transport
 * type, pickup and arrival times and a note. It also registers the accept and refuse buttons so
 * the screen can handle taps on them.
 */
package com.bribemex.pethome.module.consignment.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.ConsignmentQuotationListBean
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.widget.list.PackAdapter
import kotlinx.android.synthetic.main.item_consignment_quotation.view.*

class ConsignmentQuotationListAdapter: PackAdapter<ConsignmentQuotationListBean.Record, BaseViewHolder>(R.layout.item_consignment_quotation) {
    override fun convert(helper: BaseViewHolder, item: ConsignmentQuotationListBean.Record?) {
        item?.let { item ->
            helper.itemView.apply {
                tv_price.text = item.price
                tv_company_name.text = item.checkedCompanyName
                // A missing carrier score shows as zero stars, and a missing createTime is
                // formatted from 0L rather than skipped.
                rating_bar.rating = item.checkedCompanyScore ?: 0f
                val createTime = AppUtil.formatDate(item.createTime ?: 0L)
                tv_bid_time.text = "出价时间：$createTime"
                tv_trans_type.text = "运输方式：${item.transport}"
                tv_pick_time.text = "提货时间：${item.deliveryTime}"
                tv_arrive_time.text = "送达时间：${item.serviceTime}"
                tv_introduction.text = item.explain
            }
        }
        // This runs even when item is null, so the two button ids are always registered for
        // child-click callbacks.
        helper.addOnClickListener(R.id.btn_accept,R.id.btn_refuse)
    }

}
