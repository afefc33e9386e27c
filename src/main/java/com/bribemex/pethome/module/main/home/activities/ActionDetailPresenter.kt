/*
 * Fetches one activity's details by id and sends sendToupiao with an activityId and a
 * votingOptionsId, both through MallModel. Details reach the view through onActionDetailSuccess.
 * Both requests share one error filter, which forwards a null error code but not code 1.
 */
package com.bribemex.pethome.module.main.home.activities

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.ActionDetailBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.net.util.HttpObserver

import io.reactivex.disposables.Disposable

import org.json.JSONObject

class ActionDetailPresenter:BasePresenter<IActionDetailView,MallModel>(){
    override fun initModel(): MallModel {
        return MallModel()
    }

    fun getActionDetail(actionId:String?){
        val data = JSONObject()
        // JSONObject.put with a null value removes the key, so a null actionId sends a body
        // without id.
        data.put("id",actionId)
        modelSelf.getActionDetail(data).subscribe(object :HttpObserver<ActionDetailBean>(){
            override fun setDisposeList(): ArrayList<Disposable> {
                return disposeList
            }

            override fun onSuccess(msg: String?, t: ActionDetailBean) {
                // The whole response bean is passed to the view unchanged.
                view?.onActionDetailSuccess(t)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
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

    /**
     * The same null rule applies to both ids here. On success nothing happens, so the view hears
     * only about errors.
     */
    fun sendToupiao(activityId: String?,votingOptionsId:String?){
        val data = JSONObject()
        data.put("activityId",activityId)
        data.put("votingOptionsId",votingOptionsId)
        modelSelf.sendToupiao(data).subscribe(object :HttpObserver<Any>(){
            override fun setDisposeList(): ArrayList<Disposable> {
                return disposeList
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                if (errorCode != null) {
                    if (errorCode != 1) {
                        view?.onError(errorCode, errMessage)
                    }
                } else {
                    view?.onError(errorCode, errMessage)
                }
            }

            override fun onSuccess(msg: String?, t: Any) {
            }

        })
    }

}
