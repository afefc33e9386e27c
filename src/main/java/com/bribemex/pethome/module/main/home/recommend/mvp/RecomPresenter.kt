/*
 * Loads the data for the recommend view. The banner list comes through the presenter's own
 * SysModel, and the hot blog list comes through a separate PetsBlogModel. Each request subscribes
 * with an HttpObserver and forwards success or failure to the bound IRecomView. If no view is
 * bound, the null-safe calls drop the result. The hot blog path also converts items to
 * BlogListEntity and writes the paging counts onto the PackRecyclerView passed in.
 */
package com.bribemex.pethome.module.main.home.recommend.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.bean.netbean.HomeBannerListBean
import com.bribemex.pethome.bean.netbean.PetsBlogListBean
import com.bribemex.pethome.module.common.model.SysModel
import com.bribemex.pethome.module.main.pets.list.mvp.PetsBlogModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.BeanUtil
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import io.reactivex.disposables.Disposable

class RecomPresenter : BasePresenter<IRecomView, SysModel>() {

    /**
     * A second model used alongside the one from initModel. Only getPetsHotBlogList calls it.
     */
    private val blogModel = PetsBlogModel()

    override fun initModel(): SysModel {
        return SysModel()
    }

    /**
     * 热门爆料
     */
    fun getPetsHotBlogList(packRecyclerView: PackRecyclerView) {
        addRecyclerView(packRecyclerView)
        blogModel.getPetsHotBlogList(packRecyclerView)
            .subscribe(object : HttpObserver<PetsBlogListBean>() {
                override fun setPackRecyclerView(): NiceRecyclerView = packRecyclerView
                override fun onSuccess(msg: String?, listBean: PetsBlogListBean) {
                    val list = arrayListOf<BlogListEntity>()
                    // Null items are skipped, so the list can be shorter than dataList.
                    listBean.dataList?.forEach {
                        it?.let { data -> list.add(BeanUtil.petsBlog2BlogEntity(data)) }
                    }
                    // A missing page falls back to 0. currentSize counts the raw dataList, nulls
                    // included. For example, a total of 10 with dataList [a, null, b] gives 2
                    // entities, currentSize 3 and totalSize 10.
                    packRecyclerView.totalSize = listBean.page?.total ?: 0
                    packRecyclerView.currentSize = listBean.dataList?.size ?: 0
                    view?.onPetsHotBlogList(list)
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    view?.onError(errorCode, errMessage)
                }

                // Hands the observer this presenter's disposeList.
                override fun setDisposeList(): ArrayList<Disposable> = this@RecomPresenter.disposeList


            })
    }


    /**
     * 获取首页 banner 列表
     */
    fun getHomeBannerList() {
        // Unlike the hot blog request, this observer overrides neither setDisposeList nor
        // setPackRecyclerView.
        modelSelf.getHomeBannerList()
            .subscribe(object : HttpObserver<HomeBannerListBean>() {
                override fun onSuccess(msg: String?, t: HomeBannerListBean) {
                    view?.onBannerListSuccess(t)
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    view?.onError(errorCode, errMessage)
                }

            })
    }
}
