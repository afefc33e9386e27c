/*
 * Binds activity records into RecyclerView rows inflated from item_action. Each row shows a cover
 * image, a title, a start–end date range, a participant count and a status label worked out from
 * the current time. A click on a row's item_zone passes the record at that row to onItemClick.
 * Binding and click handling both read datas, so the adapter must be notified whenever that list
 * is replaced.
 */
package com.bribemex.pethome.module.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.ActionBean
import com.bribemex.pethome.module.main.home.activities.ActivitiesFragment

import me.calvitra.lib_core.DateManager
import me.calvitra.lib_core.date.enums.FormatRule

class ActivitiesAdapter(val fragment: ActivitiesFragment, var datas: List<ActionBean.Activity>, var onItemClick: (data: ActionBean.Activity)->Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Resolved once at construction, so the fragment must already be attached; the !! throws
     * otherwise.
     */
    val context: Context = fragment.context!!
    /**
     * One DateManager is shared by every row for formatting the start and end timestamps.
     */
    val dateManager = DateManager()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_action, null))
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindData(datas[position])
    }

    inner class ViewHolder(item: View): RecyclerView.ViewHolder(item) {
        private val action_cover = item.findViewById<ImageView>(R.id.action_cover)
        private val action_biaoti = item.findViewById<TextView>(R.id.action_biaoti)
        private val action_shijian = item.findViewById<TextView>(R.id.action_shijian)
        private val action_canyuren = item.findViewById<TextView>(R.id.action_canyuren)
        private val action_jinxingzhong = item.findViewById<TextView>(R.id.action_jinxingzhong)
        private val item_zone = item.findViewById<RelativeLayout>(R.id.item_zone)

        init {
            item_zone.setOnClickListener {
                // layoutPosition is read at click time, so the callback gets whatever record sits
                // at this row now, not necessarily the one first bound.
                onItemClick(datas[layoutPosition])
            }
        }

        fun bindData(data: ActionBean.Activity) {
            val manager: RequestManager = Glide.with(context)
            manager.load(data.cover).into(action_cover)
            try {
                action_biaoti.text = data.title
                action_shijian.text = dateManager.timestamp2Date(FormatRule.Date, data.startTime) + " -- " + dateManager.timestamp2Date(FormatRule.Date, data.endTime)
                action_canyuren.text = "${data.participationNum}人参与"
                // startTime and endTime are compared directly with currentTimeMillis, so they are
                // treated as milliseconds. Example with start 1000 and end 2000: now 1500 gives
                // 进行中 (in progress), 2500 gives 已结束 (ended) and 500 gives 未开始 (not started). A now
                // equal to exactly 1000 or 2000 also falls through to 未开始.
                action_jinxingzhong.text = if (System.currentTimeMillis() > data.startTime && System.currentTimeMillis() < data.endTime) "进行中" else if (System.currentTimeMillis() > data.endTime) "已结束" else "未开始"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
