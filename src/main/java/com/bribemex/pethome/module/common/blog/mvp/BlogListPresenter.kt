/*
 * Drives the blog-list screen: each method gets an Observable from BlogListModel, subscribes an
 * HttpObserver and reports to the attached IBlogListView. The two list methods register their
 * PackRecyclerView first. On success they convert the pets beans to BlogListEntity items and write
 * the page counts back onto that recycler view before the view gets the list.
 */
package com.bribemex.pethome.module.common.blog.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.bean.netbean.PetsBlogListBean
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.BeanUtil
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class BlogListPresenter : BasePresenter<IBlogListView, BlogListModel>() {
    override fun initModel(): BlogListModel {
        return BlogListModel()
    }

    fun getPetsBlogList(type: Int, packRecyclerView: PackRecyclerView) {
        // Registered with the base presenter before the request starts; the same instance is
        // returned from setPackRecyclerView below.
        addRecyclerView(packRecyclerView)

        modelSelf.getPetsBlogList(type, packRecyclerView)
                .subscribe(object : HttpObserver<PetsBlogListBean>() {
                    override fun setPackRecyclerView(): PackRecyclerView? {
                        return packRecyclerView
                    }

                    // Null entries are skipped and a null dataList yields an empty list, so the
                    // view always gets a list.
                    override fun onSuccess(msg: String?, listBean: PetsBlogListBean) {
                        val list = ArrayList<BlogListEntity>()
                        listBean.dataList?.forEach {
                            if (it != null)
                                list.add(BeanUtil.petsBlog2BlogEntity(it))
                        }
                        packRecyclerView.totalSize = listBean.page?.total ?: 0
                        // currentSize counts the raw dataList including nulls: with 10 entries, 2
                        // of them null, and page.total 35, the view gets 8 items, currentSize is
                        // 10 and totalSize 35.
                        packRecyclerView.currentSize = listBean.dataList?.size ?: 0
                        // view is nullable, so a result that arrives while no view is attached is
                        // dropped.
                        view?.onPetsBlogList(list)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }

                    // Hands the presenter's disposeList to the observer; the praise call below
                    // supplies neither this nor a recycler view.
                    override fun setDisposeList(): ArrayList<Disposable> {
                        return disposeList
                    }
                })
    }

    /**
     * Same flow as getPetsBlogList, except that no type is sent and the result goes to
     * onPetsHotBlogList.
     */
    fun getPetsHotBlogList(packRecyclerView: PackRecyclerView) {
        addRecyclerView(packRecyclerView)

        modelSelf.getPetsHotBlogList(packRecyclerView)
                .subscribe(object : HttpObserver<PetsBlogListBean>() {
                    override fun setPackRecyclerView(): PackRecyclerView? {
                        return packRecyclerView
                    }

                    override fun onSuccess(msg: String?, listBean: PetsBlogListBean) {
                        val list = ArrayList<BlogListEntity>()
                        listBean.dataList?.forEach {
                            if (it != null)
                                list.add(BeanUtil.petsBlog2BlogEntity(it))
                        }
                        packRecyclerView.totalSize = listBean.page?.total ?: 0
                        packRecyclerView.currentSize = listBean.dataList?.size ?: 0
                        view?.onPetsHotBlogList(list)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }

                    override fun setDisposeList(): ArrayList<Disposable> {
                        return disposeList
                    }
                })
    }

    fun toPraiseBlog(blogId: Long) {
        modelSelf.toPraiseBlog(blogId)
                .subscribe(object : HttpObserver<Int>() {
                    // t is the Int from the praise reply and reaches the view unchanged.
                    override fun onSuccess(msg: String?, t: Int) {
                        view?.onPraiseSuccess(t)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
    }
}
