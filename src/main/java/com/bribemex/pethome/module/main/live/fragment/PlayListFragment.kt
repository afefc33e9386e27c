/*
 * Shows one live list whose contents depend on the integer type passed in the arguments. onCreated
 * reads the type, attaches the adapter to the RefreshRecyclerView, adds a 12f blank footer and
 * starts observing liveInfo. initEvent posts a fixed list chosen by that type, and the observer
 * appends each delivered list to the adapter.
 */
package com.bribemex.pethome.module.main.live.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseFragment
import com.bribemex.pethome.module.main.adapter.LiveListAdapter
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.list.RefreshRecyclerView
import com.bribemex.widget.wiget.BlankFooterView

class PlayListFragment : BaseFragment() {
    companion object {
        const val TYPE_ALL = 0
        const val TYPE_FOLLOW = 1
    }

    /**
     * Starts at 0, which equals TYPE_ALL, and is overwritten from the arguments in onCreated.
     */
    var type = 0
    private val adapter = LiveListAdapter(R.layout.item_live)
    private val liveInfo = MutableLiveData<ArrayList<String>>()

    override fun setContentId() = R.layout.fragment_live_list

    override fun onCreated() {
        // Throws if the fragment was created without arguments. If the key is missing, getInt
        // returns 0, so the type falls back to TYPE_ALL.
        type = arguments!!.getInt("live_list_type")
        view!!.findViewById<RefreshRecyclerView>(R.id.live_listRv)
            .setRecyclerAdapter {
                it.adapter = adapter
            }.setAllRefresh {
                toast(this, "获取列表")
            }
        adapter.addFooterView(
            BlankFooterView(context).setViewHeight(12f)
        )
        // addData appends rather than replaces, so every value liveInfo delivers adds to the rows
        // already shown.
        liveInfo.observe(this, Observer {
            adapter.addData(it)
        })
    }

    override fun initEvent() {
        // TYPE_ALL posts four entries and TYPE_FOLLOW posts two, so those give four and two rows.
        // Any other type posts nothing, and the list holds only the footer.
        when (type) {
            TYPE_ALL -> {
                liveInfo.postValue(arrayListOf("", "", "", ""))
            }
            TYPE_FOLLOW -> {
                liveInfo.postValue(arrayListOf("", ""))
            }
        }
    }
}
