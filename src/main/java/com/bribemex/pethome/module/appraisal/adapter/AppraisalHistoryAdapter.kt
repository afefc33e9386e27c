/*
 * Binds each appraisal history record into a row of item_appraisal_history. It loads the picture
 * with Glide, sets the nickname and detail text, formats the creation time, and shows a result
 * label whose text and colour depend on the numeric result code.
 */
package com.bribemex.pethome.module.appraisal.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.AppraisalHistoryListBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AppraisalHistoryAdapter : BaseQuickAdapter<AppraisalHistoryListBean.X, BaseViewHolder>(R.layout.item_appraisal_history) {

    /**
     * Red is used only for result code 1. Codes 0 and 2 share the dark colour below.
     */
    private val trueColor = Color.parseColor("#E11B1B")
    private val otherColor = Color.parseColor("#2E2828")

    override fun convert(helper: BaseViewHolder, item: AppraisalHistoryListBean.X?) {

        // A null item binds nothing, so the row's views keep their current contents.
        item?.apply {
            Glide.with(mContext).load(pic)
                    .into(helper.itemView.findViewById<ImageView>(R.id.iv_picture))
            helper.itemView.findViewById<TextView>(R.id.homePage_name).text = nickName
            helper.itemView.findViewById<TextView>(R.id.tv_title).text = detail
            val sdf = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
            // createTime is treated as epoch milliseconds. A null time becomes Date(0), and the
            // pattern shows only month-day hour:minute in the device time zone.
            helper.itemView.findViewById<TextView>(R.id.user_tv_time).text = sdf.format(Date(createTime?:0))
            val tvResult = helper.itemView.findViewById<TextView>(R.id.tv_result)
            // Only codes 0, 1 and 2 set the label. Any other value leaves tv_result with the text
            // and colour it already had.
            when (result) {
                0 -> {
                    tvResult.text = "鉴定为假"
                    tvResult.setTextColor(otherColor)
                }
                1 -> {
                    tvResult.text = "鉴定为真"
                    tvResult.setTextColor(trueColor)
                }
                2 -> {
                    tvResult.text = "不详"
                    tvResult.setTextColor(otherColor)
                }
            }
        }
    }

}
