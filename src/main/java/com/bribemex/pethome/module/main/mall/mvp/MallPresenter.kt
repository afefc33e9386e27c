/*
 * Loads mall data through MallModel and reports the results to IMallView. Each request subscribes
 * an HttpObserver to an observable from the model. The recommended-goods request also reads the
 * paging state from a PackRecyclerView and writes it back after success. For the banner and
 * home-data requests, errors are only shown as a toast.
 */
package com.bribemex.pethome.module.main.mall.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.GoodsListBean
import com.bribemex.pethome.bean.netbean.HomeBannerListBean
import com.bribemex.pethome.bean.netbean.MallHomeDataBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView

import io.reactivex.disposables.Disposable

import org.json.JSONObject

class MallPresenter : BasePresenter<IMallView, MallModel>() {

    override fun initModel(): MallModel {
        return MallModel()
    }

    fun getRecommendGoodsList(scrollRecyclerview: PackRecyclerView) {
        // Registers the list with the base presenter before the request is built.
        addRecyclerView(scrollRecyclerview)
        // The request body comes from the list's current paging state. For example, loadSize 10
        // and page 2 give {"pageSize":10,"pageNo":2}.
        val jsonObject = JSONObject()
            .put("pageSize", scrollRecyclerview.loadSize)
            .put("pageNo", scrollRecyclerview.page)

        modelSelf.getRecommendGoodsList(jsonObject)
            .subscribe(object : HttpObserver<GoodsListBean>() {
                override fun setPackRecyclerView(): NiceRecyclerView {
                    return scrollRecyclerview
                }

                override fun setDisposeList(): java.util.ArrayList<Disposable> {
                    return this@MallPresenter.disposeList
                }

                override fun onSuccess(msg: String?, t: GoodsListBean) {
                    // The view is notified first, and the paging counts are updated even when no
                    // view is attached. Missing fields count as 0: a null page sets totalSize to
                    // 0, and twelve returned goods set currentSize to 12.
                    view?.onSuccess(msg, t)
                    scrollRecyclerview.totalSize = t.page?.total ?: 0
                    scrollRecyclerview.currentSize = t.goodsSpuDtoList?.size ?: 0
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    // Only this request passes its errors on to the view's onError.
                    view?.onError(errorCode, errMessage)
                }

            })
    }

    fun getBanner() {
        modelSelf.getBanner().subscribe(object : HttpObserver<HomeBannerListBean>() {
            override fun onSuccess(msg: String?, t: HomeBannerListBean) {
                view?.onBannerSuccess(t)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                // Unlike the recommended-goods request, this error never reaches the view's
                // onError, and the same holds for getHomeData.
                toast(this, errMessage)
            }
        })
    }

    fun getHomeData() {
        modelSelf.getHomeData().subscribe(object : HttpObserver<MallHomeDataBean>() {
            override fun onSuccess(msg: String?, t: MallHomeDataBean) {
                view?.onHomeDataSuccess(t)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                toast(this, errMessage)
            }
        })
    }

}
