/*
 * Loads one pet blog's details through PetsBlogModel and forwards the result to
 * IArticleContentView2, passing the server message with the bean on success and the unchanged
 * error code on failure.
 */
package com.bribemex.pethome.module.common.article.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.PetsBlogInfoBean
import com.bribemex.pethome.module.main.pets.list.mvp.PetsBlogModel
import com.bribemex.pethome.net.util.HttpObserver

/**
 * Desc: 文章详情页面
 */
class ArticleContentPresenter2: BasePresenter<IArticleContentView2, PetsBlogModel>() {
    override fun initModel(): PetsBlogModel  = PetsBlogModel()

    /**
     * Unlike ArticleContentPresenter there is no isClass gate; every call sends a request.
     */
    fun getPetsBlogInfo(blogId:Long){
        modelSelf.getPetsBlogInfo(blogId).subscribe(object : HttpObserver<PetsBlogInfoBean>(){
            override fun onSuccess(msg: String?, t: PetsBlogInfoBean) {
                view?.onSuccess(msg,t)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode,errMessage)
            }
        })
    }
}
