/*
 * Lists after-sale requests. initEvent attaches AftermarketAdapter to the activity's datas list.
 * Every onResume, the first one included, fetches the list again, replaces datas wholesale and
 * redraws.
 */
package com.bribemex.pethome.module.main.mine.order

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.module.mall.activity.aftersales.adapter.AftermarketAdapter
import com.bribemex.pethome.module.mall.activity.aftersales.bean.AftermarketBean
import com.bribemex.pethome.net.retrofit.RetrofitManager
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

/**
 * 售后列表
 */
class AftermarketActivity : BaseActivity() {

    /**
     * Owned by the activity and handed to the adapter, so any change must be followed by a notify
     * call before it appears.
     */
    private val datas = ArrayList<AftermarketBean>()
    private lateinit var adapter: AftermarketAdapter

    override fun setContentId(): Int = R.layout.activity_aftermarket

    override fun onCreated() {
        setToolBar(SimpleToolBar::class.java).titleTv.text = "售后"
    }

    override fun initEvent() {
        adapter = AftermarketAdapter(this, datas)
        findViewById<RecyclerView>(R.id.aftermarket_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.aftermarket_list).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // 从详情页撤销后返回时重新加载
        RetrofitManager.getSouhou(null, null).subscribe(object : HttpObserver<ArrayList<AftermarketBean>>() {
            override fun onSuccess(msg: String?, t: ArrayList<AftermarketBean>) {
                // Clearing before adding means a reload replaces the rows instead of appending
                // duplicates; an empty result leaves the list empty.
                datas.clear()
                datas.addAll(t)
                adapter.notifyDataSetChanged()
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                // On failure only the message is shown; datas keeps whatever the last successful
                // load put in it.
                toast(errMessage)
            }
        })
    }
}
