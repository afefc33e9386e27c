/*
 * Callbacks a list screen implements to receive adoption entries, pairing entries (either list may
 * be null), or a failure with its code and message.
 */
package com.bribemex.pethome.module.adopt_pair.view

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.AdoptBlogListBean
import com.bribemex.pethome.bean.netbean.PairBlogListBean

interface IAdoptPairListView : IView {
    fun onAdoptSuccess(data : List<AdoptBlogListBean.AdoptPet>?)
    fun onPairSuccess(data : List<PairBlogListBean.PairPet>?)
    fun onError(errorCode : Int?,errMessage : String?)
}
