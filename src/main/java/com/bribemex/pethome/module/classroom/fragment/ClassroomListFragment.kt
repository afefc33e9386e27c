/*
 * Shows a scrollable list of classroom blog posts for one type, paged from the server through
 * ClassroomPresenter. onCreated binds the presenter, reads the type, builds the list and observes
 * classroomList. Each request comes back through onSuccess, which posts the page into
 * classroomList; the observer then replaces the list if isRefresh was set by pull-to-refresh, or
 * appends otherwise. Tapping an item's article_all view opens the article screen with that item's
 * blogId.
 */
package com.bribemex.pethome.module.classroom.fragment

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPFragment
import com.bribemex.pethome.bean.netbean.ClassBlogListBean
import com.bribemex.pethome.module.classroom.ClassroomModel
import com.bribemex.pethome.module.classroom.adapter.ClassroomListAdapter
import com.bribemex.pethome.module.classroom.fragment.mvp.ClassroomPresenter
import com.bribemex.pethome.module.classroom.fragment.mvp.IClassroomView
import com.bribemex.pethome.util.common.toast
import kotlinx.android.synthetic.main.fragment_live_list.*

class ClassroomListFragment : BaseMVPFragment<IClassroomView, ClassroomModel, ClassroomPresenter>(),
    IClassroomView {

    // Shared between the refresh callback, the observer and onError: true means the next delivered
    // page replaces the adapter data instead of being appended.
    private var isRefresh = false

    val adapter = ClassroomListAdapter()

    // onSuccess uses postValue, so pages reach the observer on the main thread and only while the
    // fragment's lifecycle is active.
    private val classroomList = MutableLiveData<List<ClassBlogListBean.Data>>()

    companion object {
        const val TYPE_CAT = 0
        const val TYPE_DOG = 1
        const val TYPE_MOUSE = 2
        const val TYPE_OTHER = 3
    }

    // Sent with every presenter request; the value set by ARouter is overwritten in onCreated from
    // the arguments.
    @JvmField
    @Autowired(name = "classroom_list_type")
    var type: Int = TYPE_DOG

    override fun initPresenter(): ClassroomPresenter {
        return ClassroomPresenter()
    }

    override fun onCreated() {
        presenter.bindView(this)
        // With no arguments this falls back to TYPE_DOG, but if the arguments lack the key,
        // Bundle.getInt returns 0, which is TYPE_CAT.
        type = arguments?.getInt("classroom_list_type") ?: TYPE_DOG
        initRecyclerView()
        classroomList.observe(this, Observer {
            if (isRefresh) {
                adapter.setNewData(it)
                isRefresh = false
            } else {
                adapter.addData(it)
            }
        })
    }

    override fun initEvent() {
        presenter.getClassBlogList(type, live_listRv.recyclerView)
    }

    private fun initRecyclerView() {
        live_listRv.apply {
            setRecyclerAdapter {
                it.adapter = adapter
                it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // Load-more sends the same request as the first load; the recycler view is handed
                // over so the request can use its paging state.
                it.setLoadMore { _, _ ->
                    presenter.getClassBlogList(type, live_listRv.recyclerView)
                }
            }.setAllRefresh {
                // Set before the request so that the page it returns resets the list rather than
                // being appended.
                isRefresh = true
                presenter.getClassBlogList(type, live_listRv.recyclerView)
            }
        }

        adapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.article_all -> {
                    ARouter.getInstance().build("/app/article/content")
                        .withBoolean("isClass", true)
                        .withLong("blogId", (adapter.data[position] as ClassBlogListBean.Data).blogId ?: -1)
                        .navigation()
                }
            }
        })


    }

    override fun onSuccess(list: MutableList<ClassBlogListBean.Data>?) {
        live_listRv.finishRefresh()
        classroomList.postValue(list)
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        live_listRv.finishRefresh(false)
        // Cleared so a later load-more page is appended, not treated as a refresh result.
        isRefresh = false
        toast(errMessage)
    }


    override fun setContentId(): Int {
        return R.layout.fragment_live_list
    }

    override fun setStatusColor(): Int {
        return Color.BLUE
    }
}
