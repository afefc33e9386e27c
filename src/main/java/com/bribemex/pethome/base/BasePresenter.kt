/*
 * Keeps a presenter's view reference in step with its owner's lifecycle and stops its work on
 * stop. bindView only stores the view; ON_START exposes it through view, ON_STOP clears view and
 * runs toStopTasks, and ON_DESTROY also drops the stored copy. Subclasses put RxJava disposables
 * in disposeList and lists in addRecyclerView for toStopTasks to handle.
 */
package com.bribemex.pethome.base

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import io.reactivex.disposables.Disposable

/**
 * MVP模式
 * M       数据层Model（ViewModel）
 * V       界面层View （Fragment界面层）
 * P       业务逻辑Presenter（ViewModel层）
 * */
abstract class BasePresenter<V : IView,M : IModel>: LifecycleObserver {

    private val TAG = "===>" + javaClass.simpleName
    /**
     * Kept from bindView until ON_DESTROY, so the same view is exposed again on each ON_START
     * after a stop.
     */
    private var savedView: V? = null

    /**
     * 界面显示时持有的view，界面停止后为null
     * */
    var view: V? = null
        protected set

    /**
     * initModel() is called while this base class is constructed.
     */
    var modelSelf: M = initModel()
        protected set

    var disposeList: ArrayList<Disposable> = ArrayList()
        protected set

    /**
     * 记录和内存一起存在的实例，销毁内存就释放资源
     * */
    private val recyclerList = ArrayList<NiceRecyclerView>()

    /**
     * 保存view，在界面显示时再持有
     * */
    fun bindView(v: V) {
        Log.e(TAG, "bindView")
        savedView = v
    }

    /**
     * 监听view的onStart，当界面显示时，持有fragment对象
     * */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onBindView() {
        Log.e(TAG, "ON_START")
        view = savedView
    }

    /**
     * 监听view的onStop，当界面即将销毁  停止一切队列任务。
     * 这里需要提供一个停止任务的方法，防止内存泄漏。
     * */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopView() {
        Log.e(TAG, "ON_STOP")
        view = null
        toStopTasks()
    }

    /**
     * 此时和不需要saveView了
     * */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyView() {
        Log.e(TAG, "ON_DESTROY")
        view = null
        savedView = null
    }

    /**
     * 记录和内存一起存在的实例，销毁内存就释放资源
     * */
    protected fun addRecyclerView(recyclerView: NiceRecyclerView) {
        // A list with no adapter at this moment is not recorded, so toStopTasks never resets it.
        recyclerView.adapter?.let {
            recyclerList.add(recyclerView)
        }
    }

    abstract fun initModel(): M

    /**
     * 停止一切内部逻辑队列的执行
     * 因为页面的逻辑存在在P层，而停止任务也定义在P层。
     * */
    open fun toStopTasks() {
        //停止网络请求
        disposeList.forEach {
            if(!it.isDisposed){
                it.dispose()
            }
        }

        //为列表的适配器设置空数据界面
        recyclerList.forEach {
            (it.adapter as BaseQuickAdapter<*, *>).emptyView = it.noDataView
        }
        // Emptying both lists means a later stop does not touch these items again; work started
        // after a restart must be added anew.
        disposeList.clear()
        recyclerList.clear()
    }

}
