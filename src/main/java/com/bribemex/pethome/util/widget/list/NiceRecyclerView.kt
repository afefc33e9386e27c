/*
 * Extends RecyclerView with two empty-state views, one for loading and one for no data, both
 * inflated once in init. Setting an adapter, which must be a BaseQuickAdapter, installs the
 * loading view as that adapter's empty view. setNoDataStatus chooses the icon shown in the no-data
 * view, and setNoDataClick makes a tap on it switch back to the loading view and then run the
 * caller's action.
 */
package com.bribemex.pethome.util.widget.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.opensource.svgaplayer.SVGAImageView
import com.bribemex.pethome.R

open class NiceRecyclerView:RecyclerView{
    companion object {
        /**
         * State codes accepted by setNoDataStatus.
         */
        const val NO_DATA_NOTHING=0
        const val NO_DATA_NETWORK=1
        const val NO_DATA_ERROR_SERVER=2
    }

    constructor(context: Context):super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?):super(context, attrs){
        init()
    }

    lateinit var noDataView:View
    lateinit var loadDataView:View


    private fun init() {
        // Both views are inflated with a null parent, so they belong to no view group until
        // something adds them.
        noDataView= LayoutInflater.from(context).inflate(R.layout.recycler_empty_no_data,null)
        loadDataView= LayoutInflater.from(context).inflate(R.layout.recycler_empty_loading_data,null)
        // The SVGA animation is started each time the loading view is attached, so it plays
        // whenever that view is shown.
        loadDataView.addOnAttachStateChangeListener(object :  OnAttachStateChangeListener{
            override fun onViewAttachedToWindow(v: View?) {
                val loadView=loadDataView.findViewById<SVGAImageView>(R.id.data_ll_loadSVGA)
                loadView.startAnimation()
            }

            override fun onViewDetachedFromWindow(v: View?) {

            }

        })
    }

    /**
     * Needs an adapter already set; without one, error throws IllegalStateException. On a click
     * the empty view becomes the loading view before noDataClick runs. Returns this for chaining.
     */
    open fun setNoDataClick(noDataClick:(View)->Unit):NiceRecyclerView{
        if (adapter==null){
            error("请为我们可爱的recyclerView设置Adapter")
        }
        noDataView.setOnClickListener {
            adapter.apply {
                this as BaseQuickAdapter<Any, *>
                emptyView=loadDataView
                noDataClick(it)
            }
        }
        return this
    }

    /**
     * Only the icon changes; a state other than the three constants leaves the current icon in
     * place.
     */
    fun setNoDataStatus(state:Int){
        val icon=noDataView.findViewById<ImageView>(R.id.data_ll_loadIcon)
        when(state){
            NO_DATA_NOTHING->{
                icon.setImageResource(R.drawable.default_nothing_ordinary)
            }
            NO_DATA_NETWORK->{
                icon.setImageResource(R.drawable.default_network_ordinary)
            }
            NO_DATA_ERROR_SERVER->{
                icon.setImageResource(R.drawable.default_server_lost)
            }
        }
    }



    /**
     * super.setAdapter runs before the cast, so an adapter that is not a BaseQuickAdapter is
     * already set when the ClassCastException is thrown. A BaseQuickAdapter starts out showing the
     * loading view while empty.
     */
    override fun setAdapter(adapter: Adapter<*>?) {
       super.setAdapter(adapter)

        adapter as BaseQuickAdapter<*,*>

        adapter.emptyView=loadDataView
    }


}
