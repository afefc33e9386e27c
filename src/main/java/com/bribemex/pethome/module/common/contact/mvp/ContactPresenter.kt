/*
 * Presenter for contact chat requests, working through a ChatModel that it creates itself in
 * initModel. addChat and getChatList each build a new, empty JSONObject, pass it to the matching
 * model call and subscribe to the returned request with an HttpObserver, whose success and error
 * callbacks receive the server message or error code.
 */
package com.bribemex.pethome.module.common.contact.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.model.ChatModel
import com.bribemex.pethome.net.util.HttpObserver
import org.json.JSONObject

class ContactPresenter : BasePresenter<IContactView, ChatModel>() {

    fun addChat(){
        val jsonObject = JSONObject()
        modelSelf.addChat(jsonObject).subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(msg: String?, t: Any) {

            }

            override fun onError(errorCode: Int?, errMessage: String?) {

            }


        })
    }

    fun getChatList(){
        val jsonObject = JSONObject()
        modelSelf.getChatList(jsonObject).subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(msg: String?, t: Any) {

            }

            override fun onError(errorCode: Int?, errMessage: String?) {

            }


        })
    }

    override fun initModel(): ChatModel {
        return ChatModel()
    }


}
