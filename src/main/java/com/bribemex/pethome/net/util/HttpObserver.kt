/*
 * Adapts an RxJava observer to the server's result envelope. onNext reads the result code and
 * sends it to onSuccess, onOtherSuccess, onError or a logout. onError(Throwable) reports transport
 * failures through the same onError(Int, String) callback. Subclasses can supply a list that
 * collects each subscription's Disposable, and a NiceRecyclerView whose BaseQuickAdapter gets its
 * load-more and empty-view state set before the callbacks run. That view is fetched again on every
 * onNext and onError call, and it is dropped when it has no adapter.
 */
package com.bribemex.pethome.net.util

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bribemex.pethome.MyApplication
import com.bribemex.pethome.util.common.SPUtil
import com.bribemex.pethome.util.common.e
import com.bribemex.pethome.util.widget.list.NiceRecyclerView

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File
import java.util.ArrayList

abstract class HttpObserver<D> : Observer<HttpResult<D>> {

    companion object {
        /**
         * Passed as errorCode to onError(Int, String) when a 200 result carries null data.
         */
        const val NO_DATA = 1
        const val ERROR_TOKEN = 2
    }

    /**
     * Set again from setPackRecyclerView() at the start of onNext and onError(Throwable); null
     * means there is no list view to update.
     */
    private var packRecyclerView: NiceRecyclerView? = null


    /**
     * 如果外部有disposeList，设置
     */
    open fun setDisposeList(): ArrayList<Disposable>? {
        return null
    }

    public open fun setPackRecyclerView(): NiceRecyclerView? {
        return null
    }

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
        // Adds the subscription to the subclass's list, if it returns one, so it can be disposed
        // along with the rest of that list.
        setDisposeList()?.add(d)
    }

    override fun onNext(t: HttpResult<D>) {
        // A null or non-numeric code throws here and becomes 400, which falls into the failure
        // branch; for example, code "abc" ends in onError(400, msg).
        val code = try {
            t.code?.toInt()!!
        } catch (e: Exception) {
            400
        }
        packRecyclerView = setPackRecyclerView()
        packRecyclerView?.also {
            // A view without an adapter is dropped, so the casts to BaseQuickAdapter below only
            // run on a view that has one.
            if (it.adapter == null) {
                packRecyclerView = null
                e(this, "packRecyclerView没有设置adapter")
            }
        }
        when (code) {
            200 -> {
                //成功
                packRecyclerView?.also {
                    val adapter = it.adapter as BaseQuickAdapter<*, *>
                    adapter.setEnableLoadMore(true)
                    adapter.loadMoreComplete()
                    it.setNoDataStatus(NiceRecyclerView.NO_DATA_NOTHING)
                }
                // Even on 200, null data is reported as onError(NO_DATA, ...) and onSuccess is
                // skipped, which lets onSuccess take a non-null D.
                if (t.data == null) {
                    onError(NO_DATA, "data为空")
                    return
                }
                onSuccess(t.msg, t.data!!)
            }
            //退出登录
            10001 -> {
                packRecyclerView?.also {
                    val adapter = it.adapter as BaseQuickAdapter<*, *>
                    it.setNoDataStatus(NiceRecyclerView.NO_DATA_ERROR_SERVER)
                    adapter.setEmptyView(it.noDataView)
                    adapter.loadMoreFail()
                }
                loginOut()
            }
            //其他
            10002 -> {
                // 10002 leaves the list view untouched and passes the possibly null data to
                // onOtherSuccess, which does nothing unless it is overridden.
                onOtherSuccess(code, t.data)
            }
            //失败
            else -> {
                packRecyclerView?.also {
                    val adapter = it.adapter as BaseQuickAdapter<*, *>
                    it.setNoDataStatus(NiceRecyclerView.NO_DATA_ERROR_SERVER)
                    adapter.setEmptyView(it.noDataView)
                    adapter.loadMoreFail()
                }
                // For 77701 the error text is the data turned into a string, which is "null" when
                // data is null, instead of msg.
                if (code == 77701) {
                    //特殊处理，展示错误信息
                    onError(code, "${t.data}")
                } else {
                    onError(code, t.msg)
                }
            }
        }
    }

    /**
     * Ends the session locally: removes the stored token, deletes user.cache under
     * MyApplication.cacheUserDir, finishes all activities, then routes to /login/login through
     * ARouter.
     */
    fun loginOut() {
        //清除token和用户缓存
        SPUtil.remove("token")
        val file = File(MyApplication.cacheUserDir, "user.cache")
        file.delete()
        MyApplication.finishAllActivities()
        //跳转到登录界面
        ARouter.getInstance().build("/login/login").navigation()
    }

    open fun onOtherSuccess(code: Int?, data: D?) {
    }

    abstract fun onSuccess(msg: String?, t: D)

    override fun onError(e: Throwable) {
        // Same adapter check as in onNext, written with takeIf.
        packRecyclerView = this.setPackRecyclerView()?.takeIf { it.adapter != null }
        packRecyclerView?.also {
            val adapter = it.adapter as BaseQuickAdapter<*, *>
            // NO_DATA_NETWORK here, against NO_DATA_ERROR_SERVER for failure codes from the server.
            // A throwable without a message never reaches onError(Int, String).
            it.setNoDataStatus(NiceRecyclerView.NO_DATA_NETWORK)
            adapter.setEmptyView(it.noDataView)
            adapter.loadMoreFail()
        }

        // Transport failures reach the callback with errorCode 0.
        e.message?.also { onError(0, it) }
    }

    abstract fun onError(errorCode: Int?, errMessage: String?)
}
