/*
 * Shows a shipment's tracking details: the carrier name, the tracking number and a list of
 * tracking entries from RetrofitManager.chakanwuliu. onCreated sets up the toolbar and the list,
 * with an adapter over the shared datas list. initEvent sends the request and wires the copy
 * button. The reply fills the two text views, appends its entries to datas and refreshes the
 * adapter, which reads that same list.
 */
package com.bribemex.pethome.module.main.mine.order

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.bean.netbean.LogisticsInfoBean
import com.bribemex.pethome.bean.netbean.LogisticsInfoBean.Lists
import com.bribemex.pethome.module.main.mine.order.adapter.LogisticsAdapter
import com.bribemex.pethome.net.retrofit.RetrofitManager
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

import java.util.ArrayList
import java.util.Collections

class LogisticsActivity : BaseActivity() {
    private lateinit var toolBar: SimpleToolBar
    var no: String? = null
    var type: String? = null
    /**
     * Backing list shared with LogisticsAdapter; it is only filled in place, so the adapter's
     * reference stays valid.
     */
    private var datas: ArrayList<Lists> = ArrayList()


    override fun onCreated() {
        initToolBar()
        initRecyclerView()
    }

    private var logisticsAdapter: LogisticsAdapter? = null
    private fun initRecyclerView() {
        logisticsAdapter = LogisticsAdapter(this, datas)
        findViewById<RecyclerView>(R.id.logistics_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.logistics_list).adapter = logisticsAdapter
    }

    override fun initEvent() {


        RetrofitManager.chakanwuliu(no, type)
                .subscribe(object :HttpObserver<LogisticsInfoBean>(){
                    override fun onSuccess(msg: String?, t: LogisticsInfoBean) {
                        findViewById<TextView>(R.id.kuaidi_name)?.text=t.expName
                        findViewById<TextView>(R.id.kuaidi_danhao)?.text=t.number
                        // Reverses the reply's list in place before copying, so entries show in
                        // the opposite order to how they arrived: [a, b, c] displays as c, b, a.
                        Collections.reverse(t.list);

                        datas.addAll(t.list)
                        logisticsAdapter?.notifyDataSetChanged()
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        toast(this,errMessage)
                    }
                });
        findViewById<TextView>(R.id.fuzhi_bt).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                var cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the tracking number as currently displayed, with surrounding whitespace
                // trimmed.
                var text=findViewById<TextView>(R.id.kuaidi_danhao).text.toString().trim()
                cmb.setText(text)
            }
        })

    }

    private fun initToolBar() {
        toolBar=setToolBar(SimpleToolBar::class.java,false)
        toolBar?.titleTv?.setText("查看物流")
    }

    override fun setContentId(): Int {
        return com.bribemex.pethome.R.layout.activity_logistics
    }


}
