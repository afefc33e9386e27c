/*
 * Each request is a JSON object holding only pageNo and goes through the model's getAction.
 * Results go into datas, which getData exposes to the view once onActionSuccess fires. pageNo
 * moves forward before a next-page request and back on failure, so a failed page is asked for
 * again on the next call. Error code 1 is dropped silently in both loads, and every other code
 * goes to view.onError.
 */
package com.bribemex.pethome.module.main.home.activities

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.ActionBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.net.util.HttpObserver

import io.reactivex.disposables.Disposable

import org.json.JSONObject

/**
 * Pages activities. loadFirstPage reloads page 1 and replaces the list; loadNextPage appends the
 * next page.
 */
class ActivitiesPresenter : BasePresenter<IActivitiesView, MallModel>() {
    /**
     * getData returns this same list object, so the view sees every later clear and append.
     */
    var datas: ArrayList<ActionBean.Activity> = arrayListOf()

    /**
     * Size of the most recently received page, 0 when its activityList is null.
     */
    var currentDataCount: Int = 0
    var pageNo: Int = 1

    fun getData(): List<ActionBean.Activity> {
        return datas
    }


    override fun initModel(): MallModel {
        return MallModel()
    }

    fun loadFirstPage() {
        pageNo = 1
        val jsonObject = JSONObject()
        jsonObject.put("pageNo", pageNo)

        modelSelf?.getAction(jsonObject)?.subscribe(object : HttpObserver<ActionBean>() {
            override fun setDisposeList(): ArrayList<Disposable> {
                return disposeList
            }

            override fun onSuccess(msg: String?, t: ActionBean) {
                currentDataCount = t.activityList?.size ?: 0
                // Cleared even when activityList is null, so a reload with no list leaves datas
                // empty.
                datas.clear()
                t.activityList?.let { datas.addAll(it) }
                view?.onActionSuccess()
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                when(errorCode){
                    // Code 1 makes no view callback at all.
                    1 -> {}
                    else -> view?.onError(errorCode, errMessage)
                }
            }
        })
    }

    fun loadNextPage() {
        // Advanced before the request, e.g. from 1 this asks for page 2.
        pageNo += 1
        val jsonObject = JSONObject()
        jsonObject.put("pageNo", pageNo)

        modelSelf?.getAction(jsonObject)?.subscribe(object : HttpObserver<ActionBean>() {
            override fun onSuccess(msg: String?, t: ActionBean) {
                currentDataCount = t.activityList?.size ?: 0
                t.activityList?.let { datas.addAll(it) }
                view?.onActionSuccess()
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                // Rolled back for every error code, including the silent code 1, e.g. a failed
                // page 3 puts pageNo back to 2 so the next call asks for 3 again.
                pageNo -= 1
                when(errorCode){
                    1 -> {}
                    else -> view?.onError(errorCode, errMessage)
                }
            }
        })
    }
}
