/*
 * Fetches a user's homepage data for an IHomepageView. findUser sends the given JSON request
 * through MineModel, and the subscribed HttpObserver passes either the decoded UserHomePageBean or
 * the error code and message straight to the view.
 */
package com.bribemex.pethome.module.main.mine.homepage.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.UserHomePageBean
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.net.util.HttpObserver

import org.json.JSONObject

class HomepagePresenter : BasePresenter<IHomepageView, MineModel>() {

    override fun initModel(): MineModel = MineModel()

    fun findUser(jsonObject: JSONObject) {
        modelSelf
                .findUser(jsonObject)
                .subscribe(object : HttpObserver<UserHomePageBean>() {
                    override fun onSuccess(msg: String?, t: UserHomePageBean) {
                        // The safe call drops the result when view is null.
                        view?.onSuccess(msg, t)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
    }


}
