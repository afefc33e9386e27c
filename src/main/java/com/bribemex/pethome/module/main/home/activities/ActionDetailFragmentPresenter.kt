/*
 * Pages through an activity's posts 30 at a time, keeps the running list in datas and tells the
 * view after each successful response. loadFirstPage resets to page 1 and replaces the list.
 * loadNextPage requests the following page and appends to it. Both calls send activityId and type
 * along with the paging parameters, and both pass errors through the same filter.
 */
package com.bribemex.pethome.module.main.home.activities

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.ActionPostBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.net.util.HttpObserver

import io.reactivex.disposables.Disposable

import org.json.JSONObject

class ActionDetailFragmentPresenter :BasePresenter<IActionDetailFragmentView,MallModel>(){

    val pageSize = 30
    var pageNo = 1
    /**
     * Holds the size of the most recent response only. After pages of 30 and 12 it is 12, while
     * datas holds 42.
     */
    var currentDataCount = 0
    var datas = ArrayList<ActionPostBean.Data>()

    /**
     * A read-only view of the same ArrayList, so it reflects later loads.
     */
    val data: List<ActionPostBean.Data>
        get() = datas

    override fun initModel() =MallModel()

    fun loadFirstPage(activityId:String,type:Int){
        pageNo =1
        val data = JSONObject()
        data.put("pageNo",pageNo)
        data.put("activityId",activityId)
        data.put("pageSize",pageSize)
        data.put("type",type)
        modelSelf.getActionPost(data).subscribe(object :HttpObserver<ActionPostBean>(){
            override fun setDisposeList(): ArrayList<Disposable> {
                return disposeList
            }

            override fun onSuccess(msg: String?, t: ActionPostBean) {
                currentDataCount = t.dataList?.size ?: 0

                // The old list is cleared only on success, so a failed refresh keeps the previous
                // posts.
                datas.clear()
                t.dataList?.let { datas.addAll(it) }
                view?.onActionPostSuccess()
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                if (errorCode != null) {
                    // Error code 1 is not forwarded to the view, but a null code is.
                    if (errorCode != 1) {
                        view?.onError(errorCode, errMessage)
                    }
                } else {
                    view?.onError(errorCode, errMessage)
                }
            }
        })
    }

    /**
     * Assumes loadFirstPage ran first. From pageNo 1 this call asks for page 2, and on error
     * pageNo drops back to 1.
     */
    fun loadNextPage(activityId:String,type:Int){
        // Incremented before the request and restored on error, so the next call asks for the
        // same page again.
        pageNo++
        val data = JSONObject()
        data.put("pageNo",pageNo)
        data.put("pageSize",pageSize)
        data.put("activityId",activityId)
        data.put("type",type)
        modelSelf.getActionPost(data).subscribe(object :HttpObserver<ActionPostBean>(){

            override fun onSuccess(msg: String?, t: ActionPostBean) {
                currentDataCount = t.dataList?.size ?: 0
                // Appends without clearing, so the list grows with every page.
                t.dataList?.let { datas.addAll(it) }
                view?.onActionPostSuccess()
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                pageNo--
                if (errorCode != null) {
                    if (errorCode != 1) {
                        view?.onError(errorCode, errMessage)
                    }
                } else {
                    view?.onError(errorCode, errMessage)
                }
            }
        })
    }

}
