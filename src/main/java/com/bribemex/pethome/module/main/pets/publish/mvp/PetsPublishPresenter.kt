/*
 * Publishes a pet post by showing a dialog, uploading any picked media through SysModel, and
 * turning each returned value into a FileEntity tagged with the media type before asking the model
 * to post. The presenter registers itself as the model's listener in initModel. Model results
 * therefore come back here, close the dialog, and only then reach the view.
 */
package com.bribemex.pethome.module.main.pets.publish.mvp

import com.luck.picture.lib.entity.LocalMedia
import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.entity.FileEntity
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.module.common.model.SysModel
import java.io.File

class PetsPublishPresenter : BasePresenter<IPetsPublishView, PetsPublishModel>(), PetsPublishModel.BlogStateListener{
    private val sysModel = SysModel()
    override fun initModel(): PetsPublishModel {
        return PetsPublishModel().apply {
            listener = this@PetsPublishPresenter
        }
    }

    fun addPetsBlog(content : String , files : List<LocalMedia>? , type: Int? , location : ThreeRegionBean?){
        view?.showDialog()
        if (files != null){
            sysModel.uploadMediaList(files.map {
                File(it.path)
            },{
                val bean = it.map {
                    // A null type becomes 0, and every file in the post gets that same type.
                    FileEntity(it,type ?: 0)
                }
                modelSelf.addPetsBlog(content,bean,location?.id?.toLong())
            },{
                // If the upload fails, the dialog closes with the message and the error is
                // reported with no code; the post is never sent.
                view?.dismissDialog(it)
                view?.onError(null,it)
            })
        }else{
            // Only a null list skips the upload; an empty list still goes through uploadMediaList.
            modelSelf.addPetsBlog(content,null,location?.id?.toLong())
        }
    }

    override fun onBlogSuccess() {
        view?.dismissDialog()
        view?.onBlogSuccess()
    }

    override fun onBlogFail(errMessage: String?) {
        view?.dismissDialog()
        view?.onBlogFail(errMessage)
    }
}
