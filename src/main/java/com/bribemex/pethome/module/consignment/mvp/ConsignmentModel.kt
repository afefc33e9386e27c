/*
 * Gives the consignment presenters one entry point per consignment endpoint. Each method takes a
 * JSONObject built by the caller and passes it unchanged to the matching
 * ConsignmentRetrofitManager call. It then applies the project's doInBackground extension and
 * returns the Observable for the presenter to subscribe to. No state is kept, so each presenter
 * creates its own instance in initModel.
 */
package com.bribemex.pethome.module.consignment.mvp

import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.bean.netbean.ConsignmentCommentListBean
import com.bribemex.pethome.bean.netbean.ConsignmentDetailBean
import com.bribemex.pethome.bean.netbean.ConsignmentListBean
import com.bribemex.pethome.bean.netbean.ConsignmentQuotationListBean
import com.bribemex.pethome.net.retrofit.ConsignmentRetrofitManager
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.common.doInBackground
import io.reactivex.Observable
import org.json.JSONObject

/**
 * Seven endpoints are typed HttpResult<Any>: insert, accept, refuse, delete, cancel, update and
 * confirm. The presenters shown here ignore their payload.
 */
class ConsignmentModel: IModel {
    /**
     * 分页查询承运委托
     */
    fun getConsignmentList(
        jsonObject: JSONObject
    ): Observable<HttpResult<ConsignmentListBean>> {
        // Returns a ConsignmentListBean page; ConsignmentPresenter sends only pageNo in the body.
        return ConsignmentRetrofitManager.getConsignmentList(jsonObject)
            .doInBackground()
    }

    /**
     * 发布委托
     */
    fun insertPetChecked(
        jsonObject: JSONObject
    ): Observable<HttpResult<Any>> {
        return ConsignmentRetrofitManager.insertPetChecked(jsonObject)
            .doInBackground()
    }

    /**
     * 查询委托单报价
     */
    fun selectCheckedQuote(
        jsonObject: JSONObject
    ): Observable<HttpResult<ConsignmentQuotationListBean>> {
        // The reply is a ConsignmentQuotationListBean, whose Record entries feed
        // ConsignmentQuotationListAdapter.
        return ConsignmentRetrofitManager.selectCheckedQuote(jsonObject)
            .doInBackground()
    }

    /**
     * 宠物委托单详情
     */
    fun selectPetChecked(
        jsonObject: JSONObject
    ): Observable<HttpResult<ConsignmentDetailBean>> {
        return ConsignmentRetrofitManager.selectPetChecked(jsonObject)
            .doInBackground()
    }

    /**
     * 接受委托单报价
     */
    fun acceptCheckedQuote(
        jsonObject: JSONObject
    ): Observable<HttpResult<Any>> {
        return ConsignmentRetrofitManager.acceptCheckedQuote(jsonObject)
            .doInBackground()
    }

    /**
     * 拒绝委托单报价
     */
    fun refuse(
        jsonObject: JSONObject
    ): Observable<HttpResult<Any>> {
        return ConsignmentRetrofitManager.refuse(jsonObject)
            .doInBackground()
    }

    /**
     * 获取承运商评价列表
     */
    fun getCheckedCompanyCommentList(jsonObject: JSONObject): Observable<HttpResult<ArrayList<ConsignmentCommentListBean>>> {
        // Unlike getConsignmentList, this reply is a bare ArrayList rather than a paged bean, so
        // ConsignmentCommentPresenter sets the list sizes from the returned count.
        return ConsignmentRetrofitManager.getCheckedCompanyCommentList(jsonObject)
            .doInBackground()
    }

    /**
     * 删除承运委托单
     */
    fun deletePetChecked(
        jsonObject: JSONObject
    ): Observable<HttpResult<Any>> {
        return ConsignmentRetrofitManager.deletePetChecked(jsonObject)
            .doInBackground()
    }

    /**
     * 取消承运委托单
     */
    fun cancelPetChecked(
        jsonObject: JSONObject
    ): Observable<HttpResult<Any>> {
        // Both ConsignmentPresenter and ConsignmentDetailPresenter call this with a body holding
        // only id.
        return ConsignmentRetrofitManager.cancelPetChecked(jsonObject)
            .doInBackground()
    }

    /**
     * 修改承运委托单
     */
    fun updatePetChecked(
        jsonObject: JSONObject
    ): Observable<HttpResult<Any>> {
        return ConsignmentRetrofitManager.updatePetChecked(jsonObject)
            .doInBackground()
    }

    /**
     * 订单确认收货
     */
    fun confirmReceipt(
        jsonObject: JSONObject
    ): Observable<HttpResult<Any>> {
        return ConsignmentRetrofitManager.confirmReceipt(jsonObject)
            .doInBackground()
    }

}
