/*
 * A Material TabLayout that scrolls its tabs, fills the width and hides the selection indicator.
 * It also keeps itself in step with a ViewPager2 in both directions. setTabs inflates one custom
 * view per title. linkViewPager then wires the two listeners and selects index 0, so tabs must be
 * added before it is called. While a page is dragged, the title of the tab being left shrinks from
 * maxSize toward minSize and the approaching title grows by the same fraction. A tab tap sets the
 * pager's current item.
 */
package com.bribemex.pethome.module.live.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.bribemex.pethome.R

@Deprecated("还是简化布局吧")
class TabLayout2:TabLayout {
    constructor(context: Context):super(context){
        init()
    }
    constructor(context: Context,attrs: AttributeSet?):super(context,attrs){
        init()
    }


    private fun init(){
        tabMode= MODE_SCROLLABLE
        tabGravity= GRAVITY_FILL
        setSelectedTabIndicator(null)
    }

    fun linkViewPager(viewPager: ViewPager2){
        setOnSelectListener(viewPager)
        setViewPagerListener(viewPager)
        selectTab(getTabAt(0))
    }
    /**
     * tab的变化
     */
    var minSize=17f
    /**
     * These are the two ends of the title size interpolation, written through TextView.textSize
     * and so taken as sp; the tab being left tends to maxSize, the approaching tab to minSize.
     */
    var maxSize=27f

    private fun setViewPagerListener(viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
            // This is the last index reported by onPageSelected; onPageScrolled uses it to decide
            // which neighbour is the approaching tab.
            var selectPosition=0
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                //tab偏移
                val pre=getTabAt(selectPosition)
                //是否向左
                val isLeft:Boolean
                // With selectPosition 0, only tab 1 can approach. Otherwise, when position equals
                // selectPosition the drag goes toward the higher index; a lower position means
                // dragging back to selectPosition-1. An offset of exactly 1 leaves no next tab, so
                // f becomes 0 and pre is reset to maxSize.
                val next:Tab?=if(positionOffset!=1f){
                    //正向
                    if(selectPosition==0){
                        isLeft=false
                        getTabAt(selectPosition+1)
                    }else{
                        //逆向
                        if(position==selectPosition){
                            //向右
                            isLeft=false
                            getTabAt(selectPosition+1)
                        }else{
                            //向左
                            isLeft=true
                            getTabAt(selectPosition-1)
                        }
                    }
                }else{
                    //不发生变化
                    isLeft=true
                    null
                }
                //偏移量的确定
                val f = when(isLeft){
                    // For example, with sizes 17 and 27, selected tab 2 and a back drag reporting
                    // position 1 at offset 0.8, f is 0.2. Tab 2 becomes 25 and tab 1 becomes 19.
                    false->positionOffset
                    else->1-positionOffset
                }
                //按钮大小
                pre?.customView?.findViewById<TextView>(R.id.customTab_titleTv)?.textSize=maxSize-(maxSize-minSize)*f
                next?.customView?.findViewById<TextView>(R.id.customTab_titleTv)?.textSize=minSize+(maxSize-minSize)*f
                //字体粗细
                if(pre?.customView?.findViewById<TextView>(R.id.customTab_titleTv)?.textSize!! >=minSize){
                    pre?.customView?.findViewById<TextView>(R.id.customTab_titleTv)?.apply{
                        paint.isFakeBoldText=true
                    }
                    next?.customView?.findViewById<TextView>(R.id.customTab_titleTv)?.apply {
                        paint.isFakeBoldText = false
                    }
                }
                //线条移动
                setScrollPosition(position,positionOffset,false)

            }

            override fun onPageSelected(position: Int) {
                // Keeping this in step with page changes from swipes makes the tab strip follow
                // the pager; selectPosition is updated after, for the next scroll.
                selectTab(getTabAt(position))
                selectPosition=position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }
    /**
     * 添加viewPager滑动方法
     */
    private fun setOnSelectListener(viewPager: ViewPager2) {
        addOnTabSelectedListener(object :OnTabSelectedListener{
            override fun onTabSelected(tab: Tab) {
                // Tapping a tab drives the pager, whose onPageSelected then selects the same tab
                // again.
                viewPager.currentItem=tab.position
                //文字加粗
                val title=tab.customView?.findViewById<TextView>(R.id.customTab_titleTv)
                // Bolding happens only once the title's current size has reached maxSize converted
                // from sp to pixels.
                if(title?.textSize!!>=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,maxSize,resources.displayMetrics)){
                    title.paint.isFakeBoldText=true
                }

            }

            override fun onTabUnselected(tab: Tab) {
                tab.customView?.findViewById<TextView>(R.id.customTab_titleTv)

            }

            override fun onTabReselected(tab: Tab) {

            }
        })
    }
    /**
     * Every layout passed here must contain a TextView with id customTab_titleTv, because the
     * title is written to it directly and the scroll listener looks it up by that id. Tabs are
     * appended after any existing ones.
     */
    fun setTabs(titles:List<String>,layoutRes:Int=R.layout.custom_tab_single_text) {
        val length = titles.size
        for(i in 0 until length){
            val tab = newTab()
            val title=titles[i]
            val root = View.inflate(context, layoutRes, null)
            val title1 = root.findViewById<TextView>(R.id.customTab_titleTv)
            title1.text =title
            tab.customView = root
            addTab(tab)
        }
    }
}
