/*
 * Loads one consignment order by petCheckedId, shows its details, and handles cancel and
 * confirm-receipt from this screen. On start it shows a wait dialog and asks the presenter for the
 * order. The presenter answers through the view callbacks below, and every one of them dismisses
 * that dialog. onSuccess hands the bean to setData, which copies title, createTime, start and end
 * into fields and chooses the layouts and buttons from the order status. The quotation button
 * later forwards those fields, while cancel and confirm-receipt go back through the presenter and
 * close the screen when they succeed.
 */
package com.bribemex.pethome.module.consignment.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.ConsignmentDetailBean
import com.bribemex.pethome.module.consignment.mvp.ConsignmentDetailPresenter
import com.bribemex.pethome.module.consignment.mvp.ConsignmentModel
import com.bribemex.pethome.module.consignment.mvp.IConsignmentDetailView
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.common.toastL
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_consignment_order_detail.*

class ConsignmentOrderDetailActivity : BaseMVPActivity<IConsignmentDetailView, ConsignmentModel, ConsignmentDetailPresenter>(), IConsignmentDetailView {
    // Assigned from the "petCheckedId" intent extra by the injector class, and stays -1 if the
    // extra is absent. @JvmField exposes it as a plain field rather than through a getter and
    // setter.
    @JvmField
    var petCheckedId:Long = -1

    // Holds -1 until setData copies the order's createTime, using 0 when the order has none. It is
    // then forwarded to the quotation screen.
    var createTime:Long = -1

    // title, start and end are assigned only in setData, each falling back to an empty text when
    // the order lacks it.
    lateinit var title:String

    lateinit var start:String

    lateinit var end:String


    override fun initPresenter(): ConsignmentDetailPresenter {
        return ConsignmentDetailPresenter()
    }

    // Binds this activity to the presenter so its results come back through the
    // IConsignmentDetailView callbacks below.
    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
    }

    // The listeners are attached before the request is sent. Their lambdas read the fields when
    // tapped, not at setup, so they pick up whatever setData stored.
    override fun initEvent() {
        initToolbar()
        initListener()
        loadData()
    }

    private fun initListener(){
        // Sends the order id plus the four values that setData copied out of the loaded order to
        // the quotation route.
        btn_view_bid.setOnClickListener{
            ARouter.getInstance()
                    .build("/home/consignment/quotation")
                    .withLong("petCheckedId",petCheckedId)
                    .withLong("createTime",createTime)
                    .withString("title",title)
                    .withString("start",start)
                    .withString("end",end)
                    .navigation()
        }

        // The update route needs only the order id.
        btn_update_order.setOnClickListener{
            ARouter.getInstance()
                    .build("/home/consignment/update")
                    .withLong("petCheckedId",petCheckedId)
                    .navigation()
        }
    }

    // The wait dialog stays up until onSuccess or onError dismisses it.
    private fun loadData(){
        showWaitDialog("加载中..")
        presenter.selectPetChecked(petCheckedId)
    }

    override fun onSuccess(msg: String?, t: ConsignmentDetailBean) {
        dismissWaitDialog()
        setData(t)
    }

    // Any failure the presenter reports is toasted and the screen closes, whether it came from
    // loading, cancelling or confirming.
    override fun onError(errorCode: Int?, errMessage: String?) {
        dismissWaitDialog()
        toast(this,errMessage)
        finish()
    }

    // Asks for confirmation first. Only the positive button sends the cancel request, and its wait
    // dialog is closed by onCancelSuccess or onError.
    private fun cancelOrder(){
        AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否取消订单？")
                .setNegativeButton("取消", object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface, i: Int) {
                        // The negative button just dismisses the dialog, so nothing is sent.
                        dialogInterface.cancel()
                    }
                })
                .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface, i: Int) {
                        showWaitDialog("请求中..")
                        presenter.cancelOrder(petCheckedId)
                    }

                })
                .create()
                .show()
    }

    // After a successful cancel the screen closes instead of reloading.
    override fun onCancelSuccess() {
        dismissWaitDialog()
        finish()
    }

    // Copies the fields, then runs the status branch, then fills the common order details, which
    // are shown for every status. For example, status 1 with commentNum 1500 shows the
    // accepted-quote layout and the count text "(999+)".
    private fun setData(detail:ConsignmentDetailBean){
        title = detail.petChecked?.title?:""
        createTime = detail.petChecked?.createTime?:0
        start = detail.petChecked?.start?:""
        end = detail.petChecked?.end?:""

        // Status 0 shows the requested services and a quote summary. Statuses 1, 2, 3 and 6 share
        // the accepted-quote layout with company info and the latest comment, and differ only in
        // their buttons. Statuses 4 and 5 set only the status text. A null petChecked, or any
        // other value, matches no branch and leaves just the common details.
        when (detail.petChecked?.orderStatus){
            0 -> {
                tv_order_status.text = "等待报价"
                cl_needed_service.visibility = View.VISIBLE
                detail.petChecked?.let {
                    // The flags are integers, and any non-zero value checks the box, so isCage 2
                    // counts as checked.
                    cb_isCage.isChecked = it.isCage != 0
                    cb_isDoor.isChecked = it.isDoor != 0
                    cb_isDeliver.isChecked = it.isDeliver != 0
                }
                layout_not_accept_bid.visibility = View.VISIBLE
                tv_bid_count.text = detail.quoteNum
                tv_lowest_bid_price.text = detail.minPrice
            }
            1 -> {
                tv_order_status.text = "待支付订单"
                layout_accepted_bid.visibility = View.VISIBLE
                // Caps the shown count, so 1500 becomes "999+" while 999 shows as "999".
                if (detail.commentNum > 999){
                    tv_comment_count.text = "公司评价(999+)"
                }else{
                    tv_comment_count.text = "公司评价(${detail.commentNum})"
                }
                //接受的报价的信息
                detail.checkedQuote?.let {
                    // The accepted price is prefixed with the yuan sign, so 88 shows as "￥88".
                    tv_bid_Price.text = "￥" + it.price
                    tv_company_name.text = it.checkedCompanyName
                    tv_contact_company_phone.text = it.phone
                    tv_pick_time.text = it.serviceTime
                    tv_arrive_time.text = it.deliveryTime
                }
                //评价信息
                detail.comment?.let {
                    Glide.with(this).load(it.headPic).into(iv_user_head)
                    user_tv_nickname.text = it.nickName
                    tv_comment.text = it.comment
                    rating_bar.rating = it.score
                    tv_comment_time.text = it.createTime
                    // The click parameter is named _ so that "it" still means the comment. The
                    // route therefore gets the comment's checkedCompanyId, or -1 when that is
                    // null.
                    tv_all_comment.setOnClickListener{ _ ->
                        ARouter.getInstance()
                                .build("/home/consignment/comment")
                                .withLong("checkedCompanyId",it.checkedCompanyId?:-1)
                                .navigation()
                    }
                    btn_cancel.setOnClickListener{
                        cancelOrder()
                    }
                    btn_pay.setOnClickListener{
                        pay()
                    }
                }
            }
            2 -> {
                tv_order_status.text = "待托运订单"
                layout_accepted_bid.visibility = View.VISIBLE
                if (detail.commentNum > 999){
                    tv_comment_count.text = "公司评价(999+)"
                }else{
                    tv_comment_count.text = "公司评价(${detail.commentNum})"
                }
                //接受的报价的信息
                detail.checkedQuote?.let {
                    tv_bid_Price.text = "￥" + it.price
                    tv_company_name.text = it.checkedCompanyName
                    tv_contact_company_phone.text = it.phone
                    tv_pick_time.text = it.serviceTime
                    tv_arrive_time.text = it.deliveryTime
                }
                //评价信息
                detail.comment?.let {
                    Glide.with(this).load(it.headPic).into(iv_user_head)
                    user_tv_nickname.text = it.nickName
                    tv_comment.text = it.comment
                    rating_bar.rating = it.score
                    tv_comment_time.text = it.createTime
                    tv_all_comment.setOnClickListener{ _ ->
                        ARouter.getInstance()
                                .build("/home/consignment/comment")
                                .withLong("checkedCompanyId",it.checkedCompanyId?:-1)
                                .navigation()
                    }
                    btn_cancel.setOnClickListener{
                        cancelOrder()
                    }
                    // Status 2 relabels the pay button and makes it contact the company instead.
                    btn_pay.text = "联系托运"
                    btn_pay.setOnClickListener{
                        contactCompany()
                    }
                }
            }
            3 -> {
                tv_order_status.text = "已完成订单"
                layout_accepted_bid.visibility = View.VISIBLE
                if (detail.commentNum > 999){
                    tv_comment_count.text = "公司评价(999+)"
                }else{
                    tv_comment_count.text = "公司评价(${detail.commentNum})"
                }
                //接受的报价的信息
                detail.checkedQuote?.let {
                    tv_bid_Price.text = "￥" + it.price
                    tv_company_name.text = it.checkedCompanyName
                    tv_contact_company_phone.text = it.phone
                    tv_pick_time.text = it.serviceTime
                    tv_arrive_time.text = it.deliveryTime
                }
                //评价信息
                detail.comment?.let {
                    Glide.with(this).load(it.headPic).into(iv_user_head)
                    user_tv_nickname.text = it.nickName
                    tv_comment.text = it.comment
                    rating_bar.rating = it.score
                    tv_comment_time.text = it.createTime
                    tv_all_comment.setOnClickListener{ _ ->
                        ARouter.getInstance()
                                .build("/home/consignment/comment")
                                .withLong("checkedCompanyId",it.checkedCompanyId?:-1)
                                .navigation()
                    }
                    // Completed orders hide both action buttons.
                    btn_cancel.visibility = View.GONE
                    btn_pay.visibility = View.GONE
                }
            }
            // A cancelled order shows only its status text and the common details.
            4 -> {
                tv_order_status.text = "已取消订单"
            }
            5 -> {
                tv_order_status.text = "已评价"
            }
            6 -> {
                tv_order_status.text = "待收货"
                layout_accepted_bid.visibility = View.VISIBLE
                if (detail.commentNum > 999){
                    tv_comment_count.text = "公司评价(999+)"
                }else{
                    tv_comment_count.text = "公司评价(${detail.commentNum})"
                }
                //接受的报价的信息
                detail.checkedQuote?.let {
                    tv_bid_Price.text = "￥" + it.price
                    tv_company_name.text = it.checkedCompanyName
                    tv_contact_company_phone.text = it.phone
                    tv_pick_time.text = it.serviceTime
                    tv_arrive_time.text = it.deliveryTime
                }
                //评价信息
                detail.comment?.let {
                    Glide.with(this).load(it.headPic).into(iv_user_head)
                    user_tv_nickname.text = it.nickName
                    tv_comment.text = it.comment
                    rating_bar.rating = it.score
                    tv_comment_time.text = it.createTime
                    tv_all_comment.setOnClickListener{ _ ->
                        ARouter.getInstance()
                                .build("/home/consignment/comment")
                                .withLong("checkedCompanyId",it.checkedCompanyId?:-1)
                                .navigation()
                    }
                }
                // Status 6 wires its buttons outside the comment block, so they are set whether or
                // not a comment exists. The cancel button becomes contact, and the pay button
                // confirms receipt.
                btn_cancel.text = "联系托运"
                btn_cancel.setOnClickListener{
                    contactCompany()
                }
                btn_pay.text = "确认收货"
                btn_pay.setOnClickListener{
                    // The id is checked when the button is tapped, and confirmReceive is called
                    // only with a non-null id.
                    if (detail.petChecked?.id == null){
                        toast(detail,"id不存在")
                    }else{
                        confirmReceive(detail.petChecked?.id!!)
                    }
                }
            }
        }

        // Runs after the status branch for every status, filling the order's own fields.
        detail.petChecked?.let {
            // A missing createTime is passed to the formatter as 0.
            user_tv_time.text = AppUtil.formatDate(it.createTime?:0)
            tv_order_title.text = it.title
            tv_start_address.text = it.start
            tv_end_address.text = it.end
            tv_order_number.text = it.orderNum
            tv_pet_count.text = it.num
            tv_pet_variety.text = it.varietiesName
            // The weight gets a KG suffix, so 12 shows as "12KG".
            tv_pet_weight.text = "${it.weight}KG"
            tv_sender.text = it.contactsName
            tv_pet_name.text = it.petName
            tv_contact_phone.text = it.phone
            tv_start_address_detail.text = it.startDetailed
            tv_end_address_detail.text = it.endDetailed
        }

    }

    // Sends the receipt request. Its result comes back in onConfirmSuccess or onError.
    fun confirmReceive(id:Long){
        showWaitDialog("请求中..")
        presenter.confirmReceipt(id)
    }

    // Shows a long toast for the success and closes the screen.
    override fun onConfirmSuccess() {
        dismissWaitDialog()
        toastL(this,"确认收货成功")
        finish()
    }


    private fun contactCompany(){

    }


    private fun pay(){

    }

    // This layout supplies the view ids used through the synthetic imports.
    override fun setContentId(): Int {
        return R.layout.activity_consignment_order_detail
    }


    // Installs a SimpleToolBar and sets its title text.
    private fun initToolbar(){
        val tb = setToolBar(SimpleToolBar::class.java)
        tb.titleTv.text = "订单详情"
    }
}
