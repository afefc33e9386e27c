/*
 * String-list adapter whose rows are inflated from the layout resource passed in as layoutRes.
 */
package com.bribemex.pethome.module.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LiveListAdapter(layoutRes :Int): BaseQuickAdapter<String,BaseViewHolder>(layoutRes) {

    override fun convert(helper: BaseViewHolder, item: String?) {

    }
}
