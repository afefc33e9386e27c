/*
 * Shows an appraiser's profile page. On start it opens a wait dialog and asks the presenter for
 * two things, both keyed by petAppraiserId: the appraiser's details and their appraisal history.
 * Presenter callbacks fill the profile views through updateUI and append history pages to the list
 * adapter. Errors close the dialog and show a toast. The price from the details is cached and
 * passed on when the request button is tapped, so a tap before the details arrive sends a null
 * price.
 */
package com.bribemex.pethome.module.appraisal

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.AppraisalHistoryListBean
import com.bribemex.pethome.bean.netbean.AppraiserDetailBean
import com.bribemex.pethome.model.AppraisalModel
import com.bribemex.pethome.module.appraisal.adapter.AppraisalHistoryAdapter
import com.bribemex.pethome.module.appraisal.mvp.AppraiserDetailPresenter
import com.bribemex.pethome.module.appraisal.mvp.IAppraiserDetailView
import com.bribemex.pethome.util.common.SizeUtil
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_appraiser_detail.*
import org.json.JSONObject

class AppraiserDetailActivity : BaseMVPActivity<IAppraiserDetailView, AppraisalModel, AppraiserDetailPresenter>(), IAppraiserDetailView, View.OnClickListener {

    /**
     * Read by both requests in initEvent and by onClick; being lateinit, reading it before it is
     * assigned throws.
     */
    @Autowired
    lateinit var petAppraiserId: String    //鉴定师id

    private val adapter = AppraisalHistoryAdapter()


    override fun initPresenter(): AppraiserDetailPresenter {
        return AppraiserDetailPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        // Binds this activity as the view the presenter reports its results to.
        presenter.bindView(this)
    }

    override fun initEvent() {
        initToolbar()
        initView()
        initListener()

        // Closed by onSuccess or onError; the history callback leaves it open.
        showWaitDialog("加载中..")
        presenter.getPetAppraiserById(
            JSONObject()
                .put("petAppraiserId", petAppraiserId)
        )
        presenter.getPetAuthenticateList(
            JSONObject()
                .put("petAppraiserId", petAppraiserId),
            rv
        )
    }

    private fun initListener() {
        qrb_request_appraisal.setOnClickListener(this)
    }

    private fun initView() {
        rv.adapter = adapter
        addRecyclerViewHeader()
        // Each row is cast to AppraisalHistoryListBean.X. A row with a null id opens the result
        // page with -1.
        adapter.setOnItemClickListener { adapter, _, position ->
            val historyBean = adapter.data[position] as AppraisalHistoryListBean.X
            ARouter.getInstance().build("/home/appraisal/result")
                .withLong("petAuthenticateId", historyBean.id ?: -1)
                .navigation()
        }
        // Load-more and the no-data tap send the same body as the first load; the page argument is
        // not added to the request.
        rv.setLoadMore { page, _ ->
            presenter.getPetAuthenticateList(JSONObject().put("petAppraiserId", petAppraiserId), rv)
        }
        rv.setNoDataClick { _ ->
            presenter.getPetAuthenticateList(JSONObject().put("petAppraiserId", petAppraiserId), rv)
        }
    }

    private fun addRecyclerViewHeader() {
        val tv = TextView(this)
        tv.text = "历史鉴定"
        tv.setTextColor(Color.parseColor("#2E2828"))
        tv.setPadding(0, 0, 0, SizeUtil.dp2px(8f).toInt())
        tv.setCompoundDrawablesWithIntrinsicBounds(tv.resources.getDrawable(R.drawable.shape_vertical_strip, null), null, null, null)
        tv.compoundDrawablePadding = SizeUtil.dp2px(3f).toInt()
        // The header is added to the adapter rather than to the layout, so it scrolls with the
        // history list.
        adapter.addHeaderView(tv)
    }

    override fun onClick(v: View?) {
        when (v) {
            qrb_request_appraisal -> {
                val bundle = Bundle()
                bundle.putString("appraiserId", petAppraiserId)
                // Stays null until onSuccess has run updateUI.
                bundle.putString("price", priceStr)
                // The same id is sent under both appraiserId and petAppraiserId.
                bundle.putString("petAppraiserId", petAppraiserId)
                ARouter.getInstance()
                    .build("/home/appraisal/publish")
                    .with(bundle)
                    .navigation()
            }
        }
    }

    private fun initToolbar() {
        setToolBar(SimpleToolBar::class.java).apply {
            titleTv.text = "鉴定师主页"
            rightTv.text = "+关注"
        }

    }

    /**
     * Assigned only in updateUI and read only in onClick.
     */
    private var priceStr: String? = null
    override fun onSuccess(msg: String?, t: AppraiserDetailBean) {
        dismissWaitDialog()
        updateUI(t)
    }

    private fun updateUI(appraiserDetailBean: AppraiserDetailBean?) {
        if (appraiserDetailBean != null) {
            priceStr = appraiserDetailBean.price
            Glide.with(this)
                .load(appraiserDetailBean.head)
                .into(qriv_avatar)

            tv_name.text = appraiserDetailBean.name
            tv_title.text = appraiserDetailBean.title
            tv_rijun.text = "日均${appraiserDetailBean.balanceAuthenticate} | 完成率${appraiserDetailBean.percentageComplete} | 排队${appraiserDetailBean.size}"
            // Null age or fansNum show as 0, for example "0 年".
            tv_year.text = "${appraiserDetailBean.age ?: 0} 年"
            tv_fans.text = "${appraiserDetailBean.fansNum ?: 0} 人"
            tv_record.text = appraiserDetailBean.record
            tv_speciality.text = appraiserDetailBean.speciality
            tv_honor.text = appraiserDetailBean.honor

        }
    }

    override fun onAppraisalHistoryListSuccess(msg: String?, t: AppraisalHistoryListBean) {
        // Each successful page is appended to the current rows. A null list adds nothing.
        t.list?.let {
            adapter.addData(it)
        }
    }

    /**
     * Shared by both requests, so a failure in either closes the dialog and toasts the message.
     */
    override fun onError(errorCode: Int?, errMessage: String?) {
        dismissWaitDialog()
        toast(this, errMessage)
    }

    override fun setContentId(): Int {
        return R.layout.activity_appraiser_detail
    }

}
