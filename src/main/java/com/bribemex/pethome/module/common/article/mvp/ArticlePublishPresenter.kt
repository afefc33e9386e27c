/*
 * Publishes an article as a chain of steps. It uploads the cropped cover image first, then the
 * compressed body images as one list if any were picked, and only then submits the title, cover
 * URL and rebuilt HTML body through the model. Each step starts inside the previous step's success
 * callback, so coverUrl and imgList are filled before transformDetail reads them. Any upload or
 * submit failure closes the dialog and goes to the view's onError.
 */
package com.bribemex.pethome.module.common.article.mvp

import com.luck.picture.lib.entity.LocalMedia
import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.entity.FileEntity
import com.bribemex.pethome.module.common.model.SysModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.StringUtils
import java.io.File

class ArticlePublishPresenter : BasePresenter<IArticlePublishView, ArticlePublishModel>() {
    private val sysModel = SysModel()
    override fun initModel(): ArticlePublishModel = ArticlePublishModel()
    fun addArticle(
        title: String,
        coverFile: LocalMedia,
        detail: String,
        imgFileList: ArrayList<LocalMedia>,
        writeId: Long? = null,
        actionid:String?
    ) {
        view?.showDialog()
        // The cover upload callback fills this value, and the submit call reads it; the submit
        // only runs after that callback.
        var coverUrl = ""
        val imgList = ArrayList<FileEntity>()
        sysModel.uploadMedia(File(coverFile.cutPath), {
            coverUrl = it
            // With no body images, the second upload is skipped and imgList stays empty, so detail
            // should contain no <img> segment.
            if (imgFileList.size > 0) {
                val files =  ArrayList<File>()
                imgFileList.forEach {
                    files.add(File(it.compressPath))
                }
                sysModel.uploadMediaList(files, {
                    // Each returned URL is wrapped as a FileEntity with 0, and its position in the
                    // list decides which <img> segment it replaces.
                    it.forEach {
                        imgList.add(FileEntity(it, 0))
                    }
                    modelSelf.addArticle(title, coverUrl, transformDetail(detail, imgList), writeId,actionid)
                        .subscribe(object : HttpObserver<Any>() {
                            override fun onSuccess(msg: String?, data: Any) {
                                view?.onArticleSuccess()
                            }

                            override fun onError(errorCode: Int?, errMessage: String?) {
                                view?.dismissDialog()
                                view?.onError(errorCode, errMessage)
                            }

                        })
                }, {
                    view?.dismissDialog()
                    // Upload failures have no error code, so null is passed.
                    view?.onError(null, it)
                })
            } else {
                modelSelf.addArticle(title, coverUrl, transformDetail(detail, imgList), writeId,actionid)
                    .subscribe(object : HttpObserver<Any>() {
                        override fun onSuccess(msg: String?, data: Any) {
                            view?.onArticleSuccess()
                        }

                        override fun onError(errorCode: Int?, errMessage: String?) {
                            view?.dismissDialog()
                            view?.onError(errorCode, errMessage)
                        }

                    })
            }

        }, {
            view?.dismissDialog()
            view?.onError(null, it)
        })

    }

    // Replaces each <img> segment with the next uploaded image URL, in order; text segments are wrapped by packFont.
    fun transformDetail(detail: String, imgList: ArrayList<FileEntity>): String {
        val resultList = StringUtils.cutStringByImgTag(detail)
        val buffer = StringBuffer()
        resultList.forEach {
            if (it.contains("<img")) {
                // removeAt(0) consumes the list, so it needs at least as many URLs as there are
                // <img> segments. For example, two segments and the URLs [a, b] produce a and then
                // b.
                buffer.append("<img src=\"${imgList.removeAt(0).url}\" />")
                buffer.append("<p>")
            } else {
                buffer.append(StringUtils.packFont(it))
                buffer.append("<p>")
            }
        }
        return buffer.toString()
    }
}
