/*
 * Shows consignment orders in a RecyclerView, either as order cards or as guide images, depending
 * on a single type that applies to every row. getItemViewType returns that type, so
 * onCreateViewHolder and onBindViewHolder both branch on it. For cards, the bind step reads each
 * item's orderStatus to set the status label and choose which action buttons are visible. It then
 * wires clicks either to ARouter routes or to methods on the host ConsignmentActivity, so the
 * context must be that activity or the casts will throw. The setter methods replace or change the
 * data and then redraw the whole list.
 */
package com.bribemex.pethome.module.consignment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.ConsignmentListBean
import com.bribemex.pethome.module.consignment.activity.ConsignmentActivity
import com.bribemex.pethome.util.common.AppUtil

/**
 * type defaults to NORMAL_VIEW and is shared by all rows; changing it only takes effect through
 * changeViewType, which also triggers the redraw.
 */
class ConsignmentListAdapter2(var context: Context, var type: Int = NORMAL_VIEW) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val NORMAL_VIEW = 1
        const val PIC_VIEW = 0
    }

    /**
     * setNewData and changeViewType store the caller's list object itself, so later addData and
     * removeData calls change that same list.
     */
    var data: ArrayList<ConsignmentListBean.Data> = ArrayList()

    /**
     * viewType is always the adapter-wide type, so any value other than NORMAL_VIEW, such as
     * PIC_VIEW (0), inflates the guide layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == NORMAL_VIEW) {
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_consignment, parent, false)
            ) {}
        } else {
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_consignment_guide, parent, false)
            ) {}
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Views are looked up by id on every bind and no holder caches them, so each bind costs a
     * findViewById per element.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        val itemView = holder.itemView
        if (getItemViewType(position) == NORMAL_VIEW) {
            val stateTv: QMUIRoundButton = itemView.findViewById(R.id.itemConsignment_state)
            val itemLL = itemView.findViewById<LinearLayout>(R.id.itemConsignment_ll)
            // orderStatus: 0 bidding, 1 unpaid, 2 to be shipped, 6 to be received, 4 cancelled, 3 completed, 5 evaluated
            when (item.orderStatus) {

                // Statuses 0, 1, 2 and 6 set all seven button containers explicitly, so a recycled
                // card does not keep buttons from its previous row.
                0 -> {
                    itemLL.visibility = View.VISIBLE
                    stateTv.text = "正等待出价"
                    itemView.findViewById<View>(R.id.fl_order_bid).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.fl_order_update).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.fl_order_cancel).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.fl_order_confirm).visibility = View.GONE
                    itemView.findViewById<View>(R.id.fl_order_contact).visibility = View.GONE
                    itemView.findViewById<View>(R.id.fl_order_evaluate).visibility = View.GONE
                    itemView.findViewById<View>(R.id.fl_order_pay).visibility = View.GONE
                }
                1 -> {
                    itemLL.visibility = View.VISIBLE
                    stateTv.text = "待支付订单"
                    itemView.findViewById<View>(R.id.fl_order_bid).visibility = View.GONE
                    itemView.findViewById<View>(R.id.fl_order_update).visibility = View.GONE
                    itemView.findViewById<View>(R.id.fl_order_cancel).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.fl_order_confirm).visibility = View.GONE
                    itemView.findViewById<View>(R.id.fl_order_contact).visibility = View.GONE
                    itemView.findViewById<View>(R.id.fl_order_evaluate).visibility = View.GONE
                    itemView.findViewById<View>(R.id.fl_order_pay).visibility = View.VISIBLE
                }
                2 -> {
                    itemLL.visibility = View.VISIBLE
                    stateTv.text = "待托运订单"
                    itemView.findViewById<View>(R.id.fl_order_bid).visibility = View.GONE
                    itemView.findViewById<View>(R.id.fl_order_update).visibility = View.GONE
                    itemView.findViewById<View>(R.id.fl_order_cancel).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.fl_order_confirm).visibility = View.GONE
                    itemView.findViewById<View>(R.id.fl_order_contact).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.fl_order_evaluate).visibility = View.GONE
                    itemView.findViewById<View>(R.id.fl_order_pay).visibility = View.GONE
                }
                6 -> {
                    itemLL.visibility = View.VISIBLE
                    stateTv.text = "待收货订单"
                    itemView.findViewById<View>(R.id.fl_order_bid).visibility = View.GONE
                    itemView.findViewById<View>(R.id.fl_order_update).visibility = View.GONE
                    itemView.findViewById<View>(R.id.fl_order_cancel).visibility = View.GONE
                    itemView.findViewById<View>(R.id.fl_order_confirm).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.fl_order_contact).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.fl_order_evaluate).visibility = View.GONE
                    itemView.findViewById<View>(R.id.fl_order_pay).visibility = View.GONE
                }
                // Statuses 3, 4 and 5 only hide itemLL and set the label, leaving the button
                // visibilities as they were last set. A status outside 0–6 matches no branch, so a
                // recycled view keeps the previous row's label and layout.
                3 -> {
                    itemLL.visibility = View.GONE
                    stateTv.text = "已完成订单"
                }
                4 -> {
                    itemLL.visibility = View.GONE
                    stateTv.text = "已取消订单"
                }
                5 -> {
                    itemLL.visibility = View.GONE
                    stateTv.text = "已评价订单"
                }

            }
            // A null createTime is passed as 0L instead of null.
            val dateTime = AppUtil.formatDate(item.createTime ?: 0L)
            itemView.findViewById<TextView>(R.id.itemConsignment_time).text = dateTime
            itemView.findViewById<TextView>(R.id.itemConsignment_start).text = item.start
            itemView.findViewById<TextView>(R.id.itemConsignment_end).text = item.end
            itemView.findViewById<TextView>(R.id.itemConsignment_name).text = item.title

            // The safe call skips the listener if the layout has no such view. Request code 101
            // sends the quote screen's result back to the hosting activity. Here a null id becomes
            // 0L, while the other handlers use !! and throw on a null id.
            itemView.findViewById<FrameLayout>(R.id.fl_order_bid)?.setOnClickListener {
                ARouter.getInstance().build("/home/consignment/quotation")
                    .withLong("petCheckedId", item.id ?: 0L).withLong("createTime", item.createTime ?: 0L)
                    .withString("title", item.title).withString("start", item.start).withString("end", item.end)
                    .navigation(itemView.context as AppCompatActivity, 101)
            }
            // The activity handles the cancel request for this item's id.
            itemView.findViewById<FrameLayout>(R.id.fl_order_cancel)?.setOnClickListener {
                (itemView.context as ConsignmentActivity).cancelOrder(item.id!!)
            }

            // A tap anywhere on the card opens the detail route for this order.
            itemView.setOnClickListener { //跳转详情
                ARouter.getInstance().build("/home/consignment/detail")
                    .withLong("petCheckedId", item.id!!)
                    .navigation()
            }
            itemView.findViewById<FrameLayout>(R.id.fl_order_update)?.setOnClickListener {
                ARouter.getInstance().build("/home/consignment/update")
                    .withLong("petCheckedId", item.id!!).navigation()
            }
            itemView.findViewById<FrameLayout>(R.id.fl_order_confirm)?.setOnClickListener {
                (itemView.context as ConsignmentActivity).confirmReceive(item.id!!)
            }

            // The lambda's value is whatever showDeleteDialog returns, which tells Android whether
            // the long click was consumed. The position is captured at bind time, and every data
            // change calls notifyDataSetChanged, so rows rebind with fresh positions before
            // removeData receives one.
            itemView.setOnLongClickListener {
                (itemView.context as ConsignmentActivity).showDeleteDialog(item.id, position)
            }
        } else {
            // The guide layout's root view must be an ImageView, or this cast throws; the item's
            // url is loaded straight into it.
            Glide.with(itemView.context).load(item.url)
                .into(itemView as ImageView)
        }
    }

    /**
     * Returns the same type for every position, so the adapter never mixes cards and images.
     */
    override fun getItemViewType(position: Int): Int {
        return type
    }

    /**
     * Replaces the list and redraws every row; an empty list clears the view.
     */
    fun setNewData(newData: ArrayList<ConsignmentListBean.Data>) {
        data = newData
        notifyDataSetChanged()
    }

    /**
     * Switches between card and image mode together with the data, so the new holders are built
     * with the new layout.
     */
    fun changeViewType(newType: Int, newData: ArrayList<ConsignmentListBean.Data>) {
        type = newType
        data = newData
        notifyDataSetChanged()
    }

    /**
     * Appends to the current list but still redraws everything, not just the inserted range.
     */
    fun addData(newData: ArrayList<ConsignmentListBean.Data>) {
        data.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * removeAt throws IndexOutOfBoundsException if the position is out of range, for example a
     * stale one.
     */
    fun removeData(position: Int) {
        data.removeAt(position)
        notifyDataSetChanged()
    }

}
