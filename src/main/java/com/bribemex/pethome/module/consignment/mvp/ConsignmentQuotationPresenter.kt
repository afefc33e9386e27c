/*
 * Drives the quotation screen for one consignment by loading a page of quotes, accepting one quote
 * or refusing one. Each action builds a JSONObject, passes it to ConsignmentModel and forwards the
 * HTTP result to an IConsignmentQuotationView. The list request reads paging state from the
 * PackRecyclerView and writes the totals back to it before the view is told.
 */
package com.bribemex.pethome.module.consignment.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.ConsignmentQuotationListBean
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView

import org.json.JSONObject

class ConsignmentQuotationPresenter : BasePresenter<IConsignmentQuotationView, ConsignmentModel>() {

	override fun initModel(): ConsignmentModel {
		return ConsignmentModel()
	}

	/**
	 * 报价列表
	 */
	fun selectCheckedQuote(petCheckedId: Long, rv: PackRecyclerView) {
		// Paging is read from rv when this runs, so the request asks for whatever page and size rv
		// holds at that moment.
		val jsonObject = JSONObject()
		jsonObject.put("petCheckedId", petCheckedId)
		jsonObject.put("pageSize", rv.loadSize)
		jsonObject.put("pageNo", rv.page)
		modelSelf.selectCheckedQuote(jsonObject)
				.subscribe(object : HttpObserver<ConsignmentQuotationListBean>(){

					override fun setPackRecyclerView(): NiceRecyclerView {
						return rv
					}

					override fun onSuccess(msg: String?, t: ConsignmentQuotationListBean) {
						// A null total or a null records list counts as 0; for example, total 25
						// with 10 records sets totalSize 25 and currentSize 10 before onSuccess.
						rv.totalSize = t.total ?: 0
						rv.currentSize = t.records?.size ?: 0
						view?.onSuccess(msg, t)
					}

					override fun onError(errorCode: Int?, errMessage: String?) {
						view?.onError(errorCode, errMessage)
					}
				})
	}

	/**
	 * 接受报价
	 */
	fun acceptCheckedQuote(petCheckedId: Long, checkedQuoteId: Long) {
		val jsonObject = JSONObject()
		jsonObject.put("petCheckedId", petCheckedId)
		jsonObject.put("checkedQuoteId", checkedQuoteId)
		modelSelf.acceptCheckedQuote(jsonObject)
				.subscribe(object : HttpObserver<Any>(){
					override fun onSuccess(msg: String?, t: Any) {
						view?.onAcceptSuccess()
					}

					override fun onError(errorCode: Int?, errMessage: String?) {
						when(errorCode) {
							// 错误码 1 按成功处理
							1 -> {
								view?.onAcceptSuccess()
							}
							else -> {
								view?.onAcceptError(errorCode, errMessage)
							}
						}
					}
				})
	}

	/**
	 * 不接受报价
	 */
	fun refuse(checkedQuoteId: Long, position: Int) {
		val jsonObject = JSONObject()
		jsonObject.put("id", checkedQuoteId)
		modelSelf.refuse(jsonObject)
				.subscribe(object : HttpObserver<Any>(){
					override fun onSuccess(msg: String?, t: Any) {
						// position is never sent to the server; it is only handed back so the view
						// can find the refused row.
						view?.onRefuseSuccess(position)
					}

					override fun onError(errorCode: Int?, errMessage: String?) {
						when(errorCode) {
							1 -> {
								view?.onRefuseSuccess(position)
							}
							else -> {
								view?.onRefuseError(errorCode, errMessage)
							}
						}
					}
				})
	}
}
