/*
 * Fetches and updates the user profile through MineModel and forwards the results to an
 * IUserInfoView. getUser logs the loaded UserBean and passes it on. updateUser serializes the bean
 * with Gson into a JSON string and sends it. An update counts as confirmed on onSuccess and also
 * on onError with code 1. In both cases the view gets onUpdateUserInfoSuccess.
 */
package com.bribemex.pethome.module.main.mine.setting.mvp

import android.util.Log
import com.google.gson.Gson
import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.UserBean
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.net.util.HttpObserver

class UserInfoPresenter: BasePresenter<IUserInfoView, MineModel>(){

    private val TAG = UserInfoPresenter::class.java.simpleName

    private val gson = Gson()


    override fun initModel(): MineModel {

        return MineModel()
    }

    fun getUser(){
        modelSelf.getUser().subscribe(object: HttpObserver<UserBean>(){
            override fun onSuccess(msg: String?, t: UserBean) {
                // Logs the bean's toString at error level before handing it to the view.
                Log.e(TAG, ""+t.toString())
                view?.onSuccess(msg, t)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }

        })
    }

    fun updateUser(data: UserBean?){
        // For a null bean, Gson produces the string "null", and that string is still sent.
        val s = gson.toJson(data)
        modelSelf.updateUser(s).subscribe(object : HttpObserver<Any>(){
            override fun onSuccess(msg: String?, t: Any) {
                view?.onUpdateUserInfoSuccess()
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                // Code 1 is handled like onSuccess; any other code, null included, reaches the
                // view as an error.
                when (errorCode) {
                    1 -> {
                        view?.onUpdateUserInfoSuccess()
                    }
                    else -> {
                        view?.onError(errorCode, errMessage)
                    }
                }
            }

        })
    }



}
