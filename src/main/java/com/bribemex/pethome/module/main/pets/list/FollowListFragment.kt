/*
 * Fold screen whose lower content is a nested BlogListFragment for pets_type 2 with
 * blog_open_refresh false. The fold's own pull-to-refresh calls refreshData on that child and then
 * finishes immediately. initEvent also posts five empty strings to followLiveList.
 */
package com.bribemex.pethome.module.main.pets.list

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.bribemex.pethome.R
import com.bribemex.pethome.module.common.base.FoldFragment
import com.bribemex.pethome.module.common.blog.BlogListFragment
import com.bribemex.pethome.module.main.adapter.HomeLiveAdapter

class FollowListFragment: FoldFragment() {

    private val followLiveAdapter = HomeLiveAdapter(R.layout.item_home_hotlive)
    private val followLiveList = MutableLiveData<ArrayList<String>>()
    lateinit var blogListFragment: BlogListFragment

    override fun initEvent() {
        openRefresh {
            // This check stops a refresh that runs before underContentHolder from touching the
            // unset lateinit.
            if(::blogListFragment.isInitialized) {
                blogListFragment.refreshData()
            }
            finishRefresh()
        }
        followLiveList.postValue(arrayListOf("", "", "", "", ""))
    }

    override fun onCreated() {
        super.onCreated()
        initRecyclerView()
    }

    override fun underContentHolder(foldContent: ViewGroup) {
        blogListFragment = BlogListFragment()
        val bundle = Bundle()
        bundle.putInt("pets_type", 2)
        bundle.putBoolean("blog_open_refresh", false)
        blogListFragment.arguments = bundle
        childFragmentManager
            .beginTransaction()
            .replace(foldContent.id, blogListFragment)
            .commitAllowingStateLoss()
    }

    private fun initRecyclerView() {
    }
}
