/*
 * Shows logistics entries in a RecyclerView and picks one of three row layouts by position: the
 * first entry gets a header row, the last gets a footer row, and the rest get a normal row.
 * getItemViewType chooses the type, and onCreateViewHolder inflates the matching layout and
 * holder. onBindViewHolder works out the type again from the position, casts the holder to match
 * and binds that entry. All three holders use the adapter's single DateManager to turn an entry's
 * time string into a day label and a clock label, and they show the status as the message.
 */
package com.bribemex.pethome.module.main.mine.order.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.LogisticsInfoBean
import com.bribemex.pethome.module.main.mine.order.LogisticsActivity

import me.calvitra.lib_core.DateManager
import me.calvitra.lib_core.date.enums.FormatRule

/**
 * datas is read on every count, type and bind call, so after it is replaced the adapter must be
 * notified before the rows match it.
 */
class LogisticsAdapter(val context: Context, var datas:List<LogisticsInfoBean.Lists>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object{
        const val HEADER = 1
        const val NORMAL = 2
        const val FOOTER = 3
    }

    /**
     * The cast throws when the adapter is built with any context other than a LogisticsActivity.
     */
    val activity = context as LogisticsActivity
    val datamanager = DateManager()

    /**
     * Position 0 is tested first, so a list with one entry shows only a header and no footer; with
     * three entries, positions 0, 1 and 2 give HEADER, NORMAL and FOOTER.
     */
    override fun getItemViewType(position: Int): Int {
        return when(position){
            0 -> {
                HEADER
            }
            datas.size - 1 ->{
                FOOTER
            }
            else ->{
                NORMAL
            }
        }
    }

    /**
     * The header and footer are entries of datas themselves, not extra rows, so the count is just
     * the list size.
     */
    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Views are inflated with no parent, and any type other than the three constants falls back to
     * the normal layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            HEADER -> {
                val view = View.inflate(context, R.layout.item_logistic_header, null)
                return LogisticsHeaderHolder(view)
            }
            NORMAL -> {
                val view = View.inflate(context, R.layout.item_logistic_nomal, null)
                return LogisticsNormalHolder(view)
            }
            FOOTER ->{
                val view = View.inflate(context, R.layout.item_logistic_foot, null)
                return LogisticsFootHolder(view)
            }

            else ->{
                val view = View.inflate(context, R.layout.item_logistic_nomal, null)
                return LogisticsNormalHolder(view)
            }
        }
    }

    /**
     * Working out the type from the position gives the same value RecyclerView used to create this
     * holder, so each cast below matches.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)){
            HEADER ->{
                holder as LogisticsHeaderHolder
                holder.bindData(datas[position])
            }
            NORMAL ->{
                holder as LogisticsNormalHolder
                holder.bindData(datas[position])
            }
            FOOTER ->{
                holder as LogisticsFootHolder
                holder.bindData(datas[position])
            }
        }
    }

    /**
     * The three holder classes bind data in the same steps and differ only in the layout IDs they
     * look up.
     */
    inner class LogisticsHeaderHolder(item: View): RecyclerView.ViewHolder(item) {
        /**
         * The ?. calls below skip any of these views that the layout does not contain.
         */
        val logistics_data = item.findViewById<TextView>(R.id.logistics_header_data)
        val logistics_time = item.findViewById<TextView>(R.id.logistics_header_time)
        val logistics_msg = item.findViewById<TextView>(R.id.logistics_header_msg)

        fun bindData(data: LogisticsInfoBean.Lists){
            data.run {
                //过滤时间,如果是今天就显示今天,其他的显示月日,时间显示HH:mm格式
                val date2Timestamp = datamanager.date2Timestamp(FormatRule.DateAndTime,time)
                if (datamanager.isToday(date2Timestamp)){
                    logistics_data?.text = "今天"
                }else{
                    logistics_data?.text = datamanager.timestamp2Date(FormatRule.MonthAndDay, date2Timestamp)
                }
                logistics_time?.text = datamanager.timestamp2Date(FormatRule.HourAndMinute, date2Timestamp)
                logistics_msg?.text = status
            }
        }
    }

    inner class LogisticsNormalHolder(item: View): RecyclerView.ViewHolder(item){
        val logistics_data = item.findViewById<TextView>(R.id.logistics_nomal_data)
        val logistics_time = item.findViewById<TextView>(R.id.logistics_nomal_time)
        val logistics_msg = item.findViewById<TextView>(R.id.logistics_nomal_msg)

        fun bindData(data: LogisticsInfoBean.Lists){
            data.run {
                //过滤时间,如果是今天就显示今天,其他的显示月日,时间显示HH:mm格式
                val date2Timestamp = datamanager.date2Timestamp(FormatRule.DateAndTime,time)
                if (datamanager.isToday(date2Timestamp)){
                    logistics_data?.text = "今天"
                }else{
                    logistics_data?.text = datamanager.timestamp2Date(FormatRule.MonthAndDay, date2Timestamp)
                }
                logistics_time?.text = datamanager.timestamp2Date(FormatRule.HourAndMinute, date2Timestamp)
                logistics_msg?.text = status
            }
        }
    }

    /**
     * Used only for the last entry when the list has at least two entries.
     */
    inner class LogisticsFootHolder(item: View): RecyclerView.ViewHolder(item){
        val logistics_data = item.findViewById<TextView>(R.id.logistics_foot_data)
        val logistics_time = item.findViewById<TextView>(R.id.logistics_foot_time)
        val logistics_msg = item.findViewById<TextView>(R.id.logistics_foot_msg)

        fun bindData(data: LogisticsInfoBean.Lists){
            data.run {
                //过滤时间,如果是今天就显示今天,其他的显示月日,时间显示HH:mm格式
                val date2Timestamp = datamanager.date2Timestamp(FormatRule.DateAndTime,time)
                if (datamanager.isToday(date2Timestamp)){
                    logistics_data?.text = "今天"
                }else{
                    logistics_data?.text = datamanager.timestamp2Date(FormatRule.MonthAndDay, date2Timestamp)
                }
                logistics_time?.text = datamanager.timestamp2Date(FormatRule.HourAndMinute, date2Timestamp)
                logistics_msg?.text = status
            }
        }
    }
}
