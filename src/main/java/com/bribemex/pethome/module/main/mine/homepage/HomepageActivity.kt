/*
 * Builds a user's homepage from a collapsing header, a bottom area and a tab area with one posts
 * tab, and loads that user's profile into the header. initEvent sets up the toolbar, builds the
 * views, registers the scroll listener and then requests the profile. The presenter sends its
 * answer to onSuccess or onError. While the app bar scrolls, the listener blends the toolbar and
 * status bar colours from transparent toward the primary colour. The same listener fades the
 * toolbar buttons' backgrounds.
 */
package com.bribemex.pethome.module.main.mine.homepage

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.bribemex.pethome.base.IMVP
import com.bribemex.pethome.bean.netbean.UserHomePageBean
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.module.common.adapter.FragmentAdapter
import com.bribemex.pethome.module.common.base.FoldActivity
import com.bribemex.pethome.module.main.mine.homepage.mvp.HomepagePresenter
import com.bribemex.pethome.module.main.mine.homepage.mvp.IHomepageView
import com.bribemex.pethome.util.common.evaluateColor
import com.bribemex.pethome.util.common.SizeUtil
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.GradualToolBar
import org.json.JSONObject
import com.bribemex.pethome.R

class HomepageActivity : FoldActivity(), IMVP<IHomepageView, MineModel, HomepagePresenter>, IHomepageView {

    private lateinit var toolBar: GradualToolBar
    /**
     * Stays 0 until onCreated reads the primary colour, so the scroll listener must not run before
     * onCreated.
     */
    private var toolBarEndColor = 0
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    @Autowired(name = "userId")
    @JvmField
    var userId: Long? = 0L

    /**
     * This is the same half-transparent white that the scroll listener uses as the status bar's
     * starting colour.
     */
    override fun setStatusColor(): Int = Color.parseColor("#80FFFFFF")

    override fun initPresenter(): HomepagePresenter = HomepagePresenter()

    override var presenter: HomepagePresenter = initPresenter()

    /**
     * Fully transparent white, so the toolbar shows the header image until the page scrolls.
     */
    private val toolBarStartColor = Color.parseColor("#00FFFFFF")

    override fun onCreated() {
        super.onCreated()
        toolBarEndColor = resources.getColor(R.color.colorPrimary, null)
        // The presenter is bound to this view and then observes the lifecycle, so it can answer
        // through onSuccess and onError.
        presenter.bindView(this)
        lifecycle.addObserver(presenter)
    }

    /**
     * Order matters: initToolbar must assign the lateinit toolBar before the listener touches it.
     * initView hides the bottom area, and loadData shows it again.
     */
    override fun initEvent() {
        initToolbar()

        initView()

        initListener()

        loadData()
    }

    /**
     * The request is sent even when userId is null, just without a "userId" key, and then the
     * bottom area stays hidden.
     */
    private fun loadData() {
        JSONObject().apply {
            userId?.let {
                put("userId", it)
                findViewById<FrameLayout>(R.id.fold_outContent).visibility = View.VISIBLE
            }
            presenter.findUser(this)
        }
    }

    /**
     * Fills the header's background, avatar, nickname and follow and fan counts from the returned
     * bean.
     */
    override fun onSuccess(msg: String?, t: UserHomePageBean) {
        Glide.with(this).load(t.userBackground).into(findViewById<ImageView>(R.id.homePage_bg))
        Glide.with(this).load(t.headPic).into(findViewById<QMUIRadiusImageView>(R.id.homePage_head))
        findViewById<TextView>(R.id.homePage_name).text = t.nickName
        findViewById<TextView>(R.id.tv_follow_num).text = "关注 ${t.followNum}"
        findViewById<TextView>(R.id.tv_followed_num).text = "粉丝 ${t.fansNum}"

    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        toast(this, errMessage)
    }

    private fun initListener() {
        // i is the app bar's vertical offset and grows more negative as it collapses. The scroll
        // range is the image height minus the action bar and status bar heights. For example, a
        // 600 px image with 150 px and 60 px bars gives 390. An offset of -195 then gives a ratio
        // of 0.5 and a button alpha of 50.
        findViewById<AppBarLayout>(R.id.fold_appBarLayout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, i ->
            //滑动距离占图片显示高度的比例
            var ratio = 0.0f.minus(i) * 1.0f / (findViewById<ImageView>(R.id.homePage_bg).height
                    - SizeUtil.getActionBarHeight(this)
                    - SizeUtil.getStatusBarHeight(this))
            // The ratio is capped at 1, so the colours stop at the end colour and the alpha stops
            // at 0 once the header is fully collapsed.
            if (ratio >= 1) ratio = 1.0f

            //根据滑动距离的比例值，在范围内计算出颜色的变化值
            val evaluateColor = evaluateColor(toolBarStartColor, toolBarEndColor, ratio)
            //设置标题栏的背景颜色
            toolBar.rootView.setBackgroundColor(evaluateColor)

            val statusBarColor = evaluateColor(Color.parseColor("#80FFFFFF"), toolBarEndColor, ratio)
            setStatusColor(statusBarColor)
            toolBar.ivMore.background.alpha = (100 * (1 - ratio)).toInt()
            toolBar.ivReturn.background.alpha = (100 * (1 - ratio)).toInt()
        })
    }

    /**
     * Clearing first keeps a repeated call from adding a second posts tab.
     */
    private fun initView() {
        titles.clear()
        fragments.clear()
        titles.add("动态")
        fragments.add(MyBlogFragment())

        val vp = findViewById<ViewPager>(R.id.vp)
        vp.adapter = FragmentAdapter(supportFragmentManager,fragments,titles)
        findViewById<TabLayout>(R.id.tl).setupWithViewPager(vp)

        val collapsing = findViewById<CollapsingToolbarLayout>(R.id.fold_collapsing)
        // Keeps the toolbar's height plus the status bar's height visible when collapsed. This
        // matches the range the scroll ratio divides by, so the ratio reaches 1 exactly at full
        // collapse.
        collapsing.minimumHeight =
            SizeUtil.getActionBarHeight(this) + SizeUtil.getStatusBarHeight(this)
        (collapsing.layoutParams as AppBarLayout.LayoutParams)
            .scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        collapsing.setBackgroundColor(Color.GREEN)
        // Hidden until loadData finds a userId.
        findViewById<FrameLayout>(R.id.fold_outContent).visibility = View.GONE
    }

    private fun initToolbar() {
        // The more button is hidden, yet the scroll listener still changes its background alpha.
        toolBar = setToolBar(GradualToolBar::class.java, true)
        toolBar.ivMore.visibility = View.GONE
    }

    /**
     * These three layouts fill the fold areas: the header, the bottom area and the tab list.
     */
    override fun initFoldContentId(): Int = R.layout.part_homepage_collapsing

    override fun initOutContentId(): Int = R.layout.part_homepage_bottom

    override fun initUnderContentId(): Int = R.layout.part_homepage_tab_list

    override fun isFullScreen(): Boolean = true
}
