/*
 * Shows the outcome of one pet appraisal. On start it asks the presenter for the record named by
 * petAuthenticateId. On success it fills the photo list and the appraiser, variety, detail and
 * verdict views. The id comes from the launching Intent; without it the request is sent with -1.
 */
package com.bribemex.pethome.module.appraisal

import com.bumptech.glide.Glide
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.AppraisalResultBean
import com.bribemex.pethome.model.AppraisalModel
import com.bribemex.pethome.module.appraisal.adapter.ImgListAdapter
import com.bribemex.pethome.module.appraisal.mvp.AppraisalResultPresenter
import com.bribemex.pethome.module.appraisal.mvp.IAppraisalResultView
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

import kotlinx.android.synthetic.main.activity_appraisal_result.*

import org.json.JSONObject

class AppraisalResultActivity : BaseMVPActivity<IAppraisalResultView, AppraisalModel, AppraisalResultPresenter>(), IAppraisalResultView {


    @JvmField
    var petAuthenticateId :Long = -1

    /**
     * Created with the activity as its context. setData replaces its picList and refreshes the
     * whole list.
     */
    val adapter = ImgListAdapter(this)

    override fun initPresenter(): AppraisalResultPresenter {
        return AppraisalResultPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
    }

    override fun initEvent() {
        initToolbar()
        initRv()
        loadData()
    }

    private fun initRv(){
        rv.adapter = adapter
    }

    private fun loadData(){
        // The request body holds only petAuthenticateId; the answer arrives in onSuccess or
        // onError.
        presenter.getOnePetAuthenticate(JSONObject().put("petAuthenticateId",petAuthenticateId))
    }

    override fun onSuccess(msg: String?, t: AppraisalResultBean) {
        //接口调用成功
        setData(t)
    }

    private fun setData(bean :AppraisalResultBean){
        adapter.picList = bean.petAuthenticatePicList
        adapter.notifyDataSetChanged()
        // Photos are applied even when petAuthenticate is null; only the appraiser, text and
        // verdict views are skipped then.
        val authenticate = bean.petAuthenticate?: return
        Glide.with(this)
                .load(authenticate.headPic)
                .into(qiv_appraiser_head)

        tv_appraisal_detail.text = authenticate.reason
        tv_appraiser_name.text = authenticate.nickName
        tv_variety.text = authenticate.varietyName
        tv_detail.text = authenticate.detail
        // A result of 0, 1 or 2 sets the false, true or unknown icon and label. Any other value
        // leaves both views as they were.
        when(authenticate.result){
            0 -> {
                iv_result.setImageResource(R.drawable.imgs_appraisal_false)
                tv_result.text = "鉴定为假"
            }
            1 -> {
                iv_result.setImageResource(R.drawable.imgs_appraisal_true)
                tv_result.text = "鉴定为真"
            }
            2 -> {
                iv_result.setImageResource(R.drawable.imgs_appraisal_unknown)
                tv_result.text = "鉴定为不详"
            }
        }
    }

    /**
     * An error only shows a toast and keeps whatever the screen already displays.
     */
    override fun onError(errorCode: Int?, errMessage: String?) {
        this.toast(errMessage)
    }

    override fun setContentId(): Int {
        return R.layout.activity_appraisal_result
    }

    private fun initToolbar() {
        val toolbar = setToolBar(SimpleToolBar::class.java)
        toolbar.rightIv.setImageResource(R.drawable.navigation_button_more)
    }
}
