/*
 * Bottom-sheet dialog that pages a fixed list of names from giftData or driverData through a
 * ViewPager2, eight names per page in a grid. Two tab labels switch which list the pager shows and
 * restyle the labels, and a third label only shows a toast. Each pager page is its own
 * RecyclerView with its own GiftAdapter. Setting orientation rebuilds the pager adapter, so the
 * grid uses 8 columns in landscape and 4 in portrait. isGift remembers the chosen tab, so a
 * rebuild reloads the same list.
 */
package com.bribemex.pethome.module.live.widget

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bribemex.pethome.R
import com.bribemex.pethome.util.common.toast
import kotlin.math.ceil

class GiftDialog @JvmOverloads constructor(context: Context, theme: Int = R.style.TopRoundSheet_NoDim) :
    BottomSheetDialog(context, theme), View.OnClickListener {
    val giftData = ArrayList<String>()
    val driverData = ArrayList<String>()
    /**
     * Text sizes in sp, the unit the TextView.textSize setter uses, and the alpha for the selected
     * and unselected tab labels.
     */
    private val maxSize = 16F
    private val minSize = 14F
    private val alpha = 0.8F
    private var isGift = true

    private fun init() {
        setContentView(R.layout.live_gift)
        giftData.addAll(
            arrayOf(
                "礼物1",
                "礼物2",
                "礼物3",
                "礼物4",
                "礼物5",
                "礼物6",
                "礼物7",
                "礼物8",
                "礼物9",
                "礼物10",
                "礼物11",
                "礼物12"
            )
        )
        driverData.addAll(arrayOf("坐骑1", "坐骑2", "坐骑3", "坐骑4", "坐骑5", "坐骑6", "坐骑7"))
        initViewPager()
        findViewById<TextView>(R.id.gift_gift)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.gift_driver)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.gift_burnMoney)!!.setOnClickListener(this)
    }

    /**
     * Only assignments made after construction run this setter; the initial portrait value does
     * not rebuild the pager.
     */
    var orientation = Configuration.ORIENTATION_PORTRAIT
        set(value) {
            field = value
            initViewPager()
        }

    private lateinit var viewPagerAdapter: ViewPager2Adapter

    /**
     * Must stay below the property initializers above, because Kotlin runs them in order and
     * init() reads the lists and orientation.
     */
    init {
        init()
    }

    private fun initViewPager() {
        // A fresh adapter is built because ViewPager2Adapter reads orientation for its column
        // count whenever it creates pages.
        viewPagerAdapter = ViewPager2Adapter(context, orientation)
        findViewById<ViewPager2>(R.id.gift_viewPager)!!.adapter = viewPagerAdapter
        findViewById<ViewPager2>(R.id.gift_viewPager)!!.orientation =
            ViewPager2.ORIENTATION_HORIZONTAL
        viewPagerAdapter.setData(if (isGift) giftData else driverData)
    }

    override fun onClick(v: View) {
        // The selected label gets maxSize and full alpha and the other gets minSize and 0.8 alpha;
        // isGift is recorded for later rebuilds.
        if (v == findViewById<TextView>(R.id.gift_gift)) {
            viewPagerAdapter.setData(giftData)
            findViewById<TextView>(R.id.gift_gift)!!.textSize = maxSize
            findViewById<TextView>(R.id.gift_driver)!!.textSize = minSize
            findViewById<TextView>(R.id.gift_gift)!!.alpha = 1F
            findViewById<TextView>(R.id.gift_driver)!!.alpha = alpha
            isGift = true
        } else if (v == findViewById<TextView>(R.id.gift_driver)) {
            viewPagerAdapter.setData(driverData)
            findViewById<TextView>(R.id.gift_gift)!!.textSize = minSize
            findViewById<TextView>(R.id.gift_driver)!!.textSize = maxSize
            findViewById<TextView>(R.id.gift_gift)!!.alpha = alpha
            findViewById<TextView>(R.id.gift_driver)!!.alpha = 1F
            isGift = false
        } else if (v == findViewById<TextView>(R.id.gift_burnMoney)) {
            toast("充钱啦")
        }
    }

    fun initGift() {

    }

    fun initDriver() {

    }

    class ViewPager2Adapter(val context: Context, var orientation: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Copies value into data, so later changes to the caller's list do not show until setData
         * is called again.
         */
        fun setData(value: ArrayList<String>) {
            data.clear()
            data.addAll(value)
            notifyDataSetChanged()
        }

        val data = ArrayList<String>()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val recyclerView = RecyclerView(context)
            recyclerView.layoutManager =
                GridLayoutManager(context, if (orientation == Configuration.ORIENTATION_LANDSCAPE) 8 else 4)
            recyclerView.id = ViewCompat.generateViewId()
            recyclerView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            return object : RecyclerView.ViewHolder(recyclerView) {

            }
        }

        override fun getItemCount(): Int {
            // One page per eight names, rounded up: 12 gifts give 2 pages, 7 drivers give 1 and an
            // empty list gives 0.
            return ceil(data.size / 8F).toInt()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            val recycler = (holder.itemView as RecyclerView)
            // A new GiftAdapter is made on every bind, and the progress layout shows as its empty
            // view when the slice has no items.
            val adapter = GiftAdapter()
            recycler.adapter = adapter
            adapter.emptyView = View.inflate(context,R.layout.default_progress,null)
            // The slice for page p is [p*8, min(p*8+8, size)), so page 1 of 12 gifts covers
            // indices 8 to 11.
            adapter.setNewData(
                data.subList(
                    position * 8,
                    if (position * 8 + 8 > data.size) (data.size) else (position * 8 + 8)
                )
            )
        }

    }


    class GiftAdapter(layoutResId: Int = R.layout.item_gift) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.gift_name, item)
        }
    }


}
