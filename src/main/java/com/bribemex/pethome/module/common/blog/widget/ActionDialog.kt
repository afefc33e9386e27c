/*
 * Shows a bottom sheet that lists ActionDialogEntity rows in a vertical RecyclerView, each with a
 * string-resource title drawn in the entry's colour. onViewCreated builds the list and its
 * adapter, so addItem works only after that has run, because adapter is lateinit. A tapped row
 * calls listener, which setItemClickListener sets to close the sheet and then run the caller's
 * callback.
 */
package com.bribemex.pethome.module.common.blog.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.entity.ActionDialogEntity
import com.bribemex.pethome.util.widget.custom.BaseSheetDialog

/**
 * 弹窗
 */
class ActionDialog : BaseSheetDialog {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: BaseQuickAdapter<ActionDialogEntity, BaseViewHolder>
    /**
     * Stays null until setItemClickListener is called, and taps on rows before then do nothing.
     */
    private var listener: OnItemListener? = null

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun initContentId(): Int = R.layout.dialog_action

    override fun onViewCreated(v: View) {
        recyclerView = v.findViewById(R.id.actionDialog_rv)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = object : BaseQuickAdapter<ActionDialogEntity, BaseViewHolder>(R.layout.item_dialog_action) {
            override fun convert(holder: BaseViewHolder, item: ActionDialogEntity) {
                // item.title is a string resource id, which is resolved through the adapter's
                // context.
                holder.setText(R.id.itemAction_title, mContext.getString(item.title))
                holder.setTextColor(R.id.itemAction_title, item.color)
                // listener is read when the row is tapped, so a listener set after rows are bound
                // still takes effect.
                holder.itemView.setOnClickListener {
                    listener?.onItemClick(item)
                }
            }
        }
        recyclerView.adapter = adapter
    }

    /**
     * Adds the item to the end of the list, so adding the same entity twice shows it twice. It
     * throws if called before onViewCreated has assigned adapter.
     */
    fun addItem(item: ActionDialogEntity){
        adapter.addData(item)
    }

    fun setItemClickListener(onClick:(ActionDialogEntity)->Unit){
        listener = object : OnItemListener{
            override fun onItemClick(item: ActionDialogEntity) {
                // The sheet is dismissed before the callback runs, and a second call to
                // setItemClickListener replaces the earlier listener.
                dismiss()
                onClick(item)
            }
        }
    }

    interface OnItemListener {
        fun onItemClick(item: ActionDialogEntity)
    }
}
