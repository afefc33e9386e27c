/*
 * Backs an edit screen: selectPetChecked fetches one consignment's detail by id, and
 * updatePetChecked submits the caller's edited JSONObject, each through ConsignmentModel. Results
 * go to separate detail and publish callbacks on IConsignmentUpdateView, and unlike the other
 * presenters here, no error code is treated as success.
 */
package com.bribemex.pethome.module.consignment.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.ConsignmentDetailBean
import com.bribemex.pethome.net.util.HttpObserver

import org.json.JSONObject

class ConsignmentUpdatePresenter : BasePresenter<IConsignmentUpdateView, ConsignmentModel>() {

	override fun initModel(): ConsignmentModel {
		return ConsignmentModel()
	}

	/**
	 * 修改寄售/求购
	 */
	fun updatePetChecked(jsonObject: JSONObject) {
		modelSelf.updatePetChecked(jsonObject)
				.subscribe(object : HttpObserver<Any>() {
					override fun onSuccess(msg: String?, t: Any) {
						view?.onPublishSuccess()
					}

					override fun onError(errorCode: Int?, errMessage: String?) {
						view?.onPublishError(errorCode, errMessage)
					}
				})
	}

	/**
	 * 寄售详情
	 */
	fun selectPetChecked(id: Long) {
		val jsonObject = JSONObject()
		// The detail request carries only the id, and the response bean goes to the view as it
		// arrives.
		jsonObject.put("id", id)
		modelSelf.selectPetChecked(jsonObject)
				.subscribe(object : HttpObserver<ConsignmentDetailBean>(){
					override fun onSuccess(msg: String?, t: ConsignmentDetailBean) {
						view?.onDetailSuccess(msg, t)
					}

					override fun onError(errorCode: Int?, errMessage: String?) {
						view?.onDetailError(errorCode, errMessage)
					}
				})
	}
}
