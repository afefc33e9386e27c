/*
 * Loads a user's pet blog list through MineModel and converts each non-null entry to a
 * BlogListEntity for IMyBlogView. The same PackRecyclerView is passed to the model and to the
 * observer. It receives the paging totals before the view gets the list.
 */
package com.bribemex.pethome.module.main.mine.homepage.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.bean.netbean.PetsBlogListBean
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.BeanUtil
import com.bribemex.pethome.util.widget.list.PackRecyclerView

import java.util.ArrayList

class MyBlogPresenter : BasePresenter<IMyBlogView, MineModel>() {

    override fun initModel(): MineModel
            = MineModel()

    fun getMyPetsBlogList(recyclerView: PackRecyclerView, userId: Long?) {
        modelSelf
                .getMyPetsBlogList(recyclerView, userId)
                .subscribe(object : HttpObserver<PetsBlogListBean>() {

                    override fun setPackRecyclerView(): PackRecyclerView? {
                        return recyclerView
                    }

                    override fun onSuccess(msg: String?, listBean: PetsBlogListBean) {
                        val list = arrayListOf<BlogListEntity>()
                        // Null entries are skipped, so the converted list can be shorter than
                        // dataList.
                        listBean.dataList?.forEach {
                            it?.let {
                                list.add(BeanUtil.petsBlog2BlogEntity(it))
                            }
                        }
                        recyclerView.totalSize = listBean.page?.total ?: 0
                        // This counts the raw dataList, null entries included: ten entries with
                        // one null give a currentSize of 10 but a list of 9.
                        recyclerView.currentSize = listBean.dataList?.size ?: 0
                        view?.onMyBlogListSuccess(list)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
    }
}
