/*
 * Friend list page with a search box above a vertical list with dividers. The fragment watches the
 * search field itself and shows the hint icon and hint text only while the field is empty. Every
 * view is looked up through requireView, so these methods must run only after the fragment's view
 * exists.
 */
package com.bribemex.pethome.module.main.mine.friend

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseFragment
import com.bribemex.pethome.module.main.mine.friend.divider.DividerItemDecoration

class FriendFragment : BaseFragment(), TextWatcher {

    override fun onCreated() {
    }

    override fun setContentId(): Int {
        return R.layout.fragment_friend
    }

    override fun initEvent() {
        initView()
    }

    private fun initView() {
        requireView().findViewById<EditText>(R.id.et_search).addTextChangedListener(this)

        requireView().findViewById<RecyclerView>(R.id.rv).adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                return object : RecyclerView.ViewHolder(layoutInflater.inflate(
                    R.layout.item_friend, parent, false)){

                }
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            }

            override fun getItemCount(): Int {
                return 5
            }

        }
        // The shared divider drawable is applied only when both the context and the drawable
        // resolve. Otherwise the decoration is left unchanged.
        requireView().findViewById<RecyclerView>(R.id.rv).addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL).apply {
            val d = context?.getDrawable(R.drawable.shape_rv_common_divider)
            if (d != null){
                setDrawable(d)
            }
        })
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null text counts as length 0, so the hints reappear once the field is cleared.
        val length = s?.length ?: 0
        if (length > 0){
            changeHintState(View.GONE)
        }else {
            changeHintState(View.VISIBLE)
        }
    }

    /**
     * Takes a View visibility constant and applies it to both hint views at once.
     */
    private fun changeHintState(status : Int){
        requireView().findViewById<ImageView>(R.id.iv_hint).visibility = status
        requireView().findViewById<TextView>(R.id.tv_hint).visibility = status
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }


}
