/*
 * Sends a new pet post, with optional files and city id, to the server on a background scheduler
 * and reports the outcome through one listener. The listener must be set before addPetsBlog is
 * called, or the result is dropped, since every callback goes through a null-safe call. An error
 * response with code 1 is reported as success rather than failure.
 */
package com.bribemex.pethome.module.main.pets.publish.mvp

import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.bean.entity.FileEntity
import com.bribemex.pethome.net.retrofit.PetsRetrofitManager
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.doInBackground

class PetsPublishModel : IModel {

     var listener : BlogStateListener ? = null
    fun addPetsBlog(content : String , files : List<FileEntity>? ,cityId : Long? = null){
        PetsRetrofitManager.addPetsBlog(content, files, cityId).doInBackground().subscribe(object : HttpObserver<Any>(){
            override fun onSuccess(msg: String?, t: Any) {
                listener?.onBlogSuccess()
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                // Code 1 goes to onBlogSuccess, the same way EvaluationOrderActivity treats code 1
                // as success.
                if (errorCode == 1){
                    listener?.onBlogSuccess()
                }else{
                    listener?.onBlogFail(errMessage)
                }

            }
        })
    }

    interface BlogStateListener{

        fun onBlogSuccess()

        fun onBlogFail(errMessage: String?)
    }

}
