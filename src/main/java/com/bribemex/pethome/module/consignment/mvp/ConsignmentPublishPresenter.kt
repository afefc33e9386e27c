/*
 * Sends a new consignment or purchase request, built by the caller as a JSONObject, through
 * ConsignmentModel and reports the result to an IConsignmentPublishView; the presenter adds no
 * fields of its own.
 */
package com.bribemex.pethome.module.consignment.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.net.util.HttpObserver

import org.json.JSONObject

class ConsignmentPublishPresenter : BasePresenter<IConsignmentPublishView, ConsignmentModel>() {

	override fun initModel(): ConsignmentModel {
		return ConsignmentModel()
	}

	/**
	 * 新增寄售/求购
	 */
	fun insertPetChecked(jsonObject: JSONObject) {
		modelSelf.insertPetChecked(jsonObject)
				.subscribe(object : HttpObserver<Any>() {
					override fun onSuccess(msg: String?, t: Any) {
						view?.onSuccess()
					}

					// Every code other than 1, including a null code, reaches the view's onError
					// unchanged.
					override fun onError(errorCode: Int?, errMessage: String?) {
						when(errorCode) {
							1 -> {
								// 错误码 1 按成功处理
								view?.onSuccess()
							}
							else -> {
								view?.onError(errorCode, errMessage)
							}
						}
					}
				})
	}

}
