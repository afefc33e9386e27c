/*
 * Fetches the full category list through MallModel, caches it in datas and tells the view when it
 * arrives. Views then read slices for each level through getDataFromLevel. A failed request only
 * shows a toast and leaves datas as it was.
 */
package com.bribemex.pethome.module.mall.activity.menu.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.CategoryAllBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.toast

class MallMenuPresenter : BasePresenter<IMallMenuView, MallModel>() {

    var datas: List<CategoryAllBean>? = null

    override fun initModel() = MallModel()

    fun getCategoryAll() {
        modelSelf.getCategoryAll()
            .subscribe(object : HttpObserver<ArrayList<CategoryAllBean>>() {
                override fun onSuccess(msg: String?, t: ArrayList<CategoryAllBean>) {
                    datas = t
                    view?.onCategoryAllSuccess()
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    toast(errMessage)
                }
            })
    }

    /**
     * Returns null until getCategoryAll has succeeded. After that it returns the entries whose
     * categoryLevel equals level, which may be an empty list.
     */
    fun getDataFromLevel(level: String): List<CategoryAllBean>? {
        var data: List<CategoryAllBean>? = null
        datas?.let {
            data = it.filter { categoryAllBean ->  categoryAllBean.categoryLevel == level  }
        }
        return data
    }

}
