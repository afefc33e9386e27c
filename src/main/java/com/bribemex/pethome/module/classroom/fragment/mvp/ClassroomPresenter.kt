/*
 * Fetches a page of classroom posts for a type from ClassroomModel and reports the result to the
 * bound view. The recycler view is passed to both the model and the HttpObserver, and on success
 * its totalSize and currentSize are updated before the list reaches the view. If no view is bound,
 * results are dropped.
 */
package com.bribemex.pethome.module.classroom.fragment.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.ClassBlogListBean
import com.bribemex.pethome.module.classroom.ClassroomModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView

class ClassroomPresenter : BasePresenter<IClassroomView, ClassroomModel>() {
    override fun initModel(): ClassroomModel {
        return ClassroomModel()
    }

    fun getClassBlogList(type: Int, recyclerView: PackRecyclerView) {
        modelSelf.getClassBlogList(type, recyclerView).subscribe(object : HttpObserver<ClassBlogListBean>() {
            override fun setPackRecyclerView(): NiceRecyclerView? {
                return recyclerView
            }

            override fun onSuccess(msg: String?, t: ClassBlogListBean) {
                // Missing page info counts as zero; for example, a page of 10 items out of 35 sets
                // totalSize 35 and currentSize 10.
                recyclerView.totalSize = t.page?.total ?: 0
                recyclerView.currentSize = t.dataList?.size ?: 0
                view?.onSuccess(t.dataList)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }

        })
    }
}
