/*
 * Shows brands under letter headings in an expandable list. Every group is opened at start, and
 * group clicks are consumed so no group can collapse. A letter index scrolls to the group whose
 * heading matches the chosen letter. That lookup uses the position in headList as the group
 * position, so headList must follow the adapter's group order.
 */
package com.bribemex.pethome.module.mall.fragment

import android.os.Bundle

import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseFragment
import com.bribemex.pethome.module.mall.adapter.BrandNavigationAdapter
import kotlinx.android.synthetic.main.fragment_brand.*

class BrandFragment : BaseFragment() {
    override fun onCreated() {
        val adapter = BrandNavigationAdapter(context!!)
        brand_listView.setAdapter(adapter)
        for (position in 0 until adapter.groupCount) {
            brand_listView.expandGroup(position)
        }

        // A null indicator hides the expand arrow. A group click listener that returns true
        // consumes the click, so groups stay expanded.
        brand_listView.setGroupIndicator(null)
        brand_listView.setOnGroupClickListener { _, _, _, _ -> true }

        // If no heading matches, nothing scrolls. If several match, each match calls
        // setSelectedGroup in turn, so the last one wins.
        brand_letter.setOnLetterSelectListener { letter ->
            adapter.headList.forEachIndexed { index, s ->
                if (s == letter) {
                    brand_listView.setSelectedGroup(index)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun setContentId(): Int {
        return R.layout.fragment_brand
    }

    override fun initEvent() {
    }

    companion object {
        @JvmStatic
        fun newInstance(): BrandFragment {
            // The Bundle is empty; no arguments are passed yet.
            val args = Bundle()
            val fragment = BrandFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
