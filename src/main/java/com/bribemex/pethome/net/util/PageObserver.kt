/*
 * Deprecated subclass of HttpObserver that looks up a list view through setPackRecyclerView_() and
 * then hands every result to HttpObserver.onNext.
 */
package com.bribemex.pethome.net.util

import com.bribemex.pethome.util.common.e
import com.bribemex.pethome.util.widget.list.NiceRecyclerView

@Deprecated(
    message = "HttpObserver已经严重耦合，无法扩展，且需要HttpObserver定义多个函数，直接使用HttpObserver即可"
)
abstract class PageObserver<D> : HttpObserver<D>() {
    private var packRecyclerView: NiceRecyclerView? = null

    override fun onNext(t: HttpResult<D>) {
        packRecyclerView = setPackRecyclerView_()
        packRecyclerView?.also {
            if(it.adapter == null) {
                packRecyclerView = null
                e(this, "packRecyclerView没有设置adapter")
            }
        }
        // All code dispatch and every callback happen in HttpObserver.onNext.
        super.onNext(t)
    }

    open fun setPackRecyclerView_(): NiceRecyclerView? {
        return null
    }

}
