/*
 * Presenter for the mall search screen: it requests paged commodity lists and the
 * brand-and-category filter data from MallModel and hands each outcome to the IMallSearchView, if
 * one is still attached. Paging state flows both ways through the PackRecyclerView: its page and
 * loadSize go into the request, and the response's total and item count are written back onto it.
 */
package com.bribemex.pethome.module.mall.activity.search.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.BrandAndCategoryListBean
import com.bribemex.pethome.bean.netbean.CommodityListBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView

import io.reactivex.disposables.Disposable

import org.json.JSONObject

class MallSearchPresenter: BasePresenter<IMallSearchView , MallModel>() {
    override fun initModel(): MallModel {
        return MallModel()
    }

    /**
     * Writes pageSize and pageNo into the caller's JSONObject in place, replacing any keys with
     * the same names; with loadSize 10 and page 2, the request carries pageSize 10 and pageNo 2,
     * so the list's page must be set before this call.
     */
    fun getCommodityList(jsonObject: JSONObject , recyclerView: PackRecyclerView){
        addRecyclerView(recyclerView)
        jsonObject.put("pageSize" , recyclerView.loadSize)
        jsonObject.put("pageNo" , recyclerView.page)
        modelSelf.getCommodityList(jsonObject)
                .subscribe(object : HttpObserver<CommodityListBean>() {
                    override fun setPackRecyclerView(): NiceRecyclerView {
                        return recyclerView
                    }

                    override fun setDisposeList(): ArrayList<Disposable> {
                        return disposeList
                    }

                    override fun onSuccess(msg: String?, t: CommodityListBean) {
                        // Missing page info or a missing goods list counts as 0, and the list is
                        // passed on unchanged even when null.
                        recyclerView.totalSize = t.page?.total?:0
                        recyclerView.currentSize = t.goodsSpuDtoList?.size?:0
                        view?.onCommodityList(t.goodsSpuDtoList)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode , errMessage)
                    }

                })
    }

    /**
     * 获取品牌和分类
     * */
    fun getBrandAndCategory(){
        // The filter request is sent with no parameters.
        val json = JSONObject()
        modelSelf.getBrandAndCategory(json)
                .subscribe(object : HttpObserver<BrandAndCategoryListBean>() {
                    override fun onSuccess(msg: String?, t: BrandAndCategoryListBean) {
                        view?.onBrandAndCategoryListSuccess(msg,t)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onBrandAndCategoryListError(errorCode,errMessage)
                    }

                })
    }
}
