/*
 * Builds the recommend tab of the home screen. It embeds a web page into the frameLayout
 * container, sets up a horizontal live list, a banner and eight shortcut entries, and asks
 * RecomPresenter for banner data. onCreated binds this fragment as the presenter's view and
 * registers the presenter as a lifecycle observer before embedding the page. initEvent wires the
 * views and sends the banner request, and the presenter answers through onBannerListSuccess or
 * onError. Banner images and route URLs come from one list, and a tap finds its route by the same
 * position.
 */
package com.bribemex.pethome.module.main.home.recommend

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseFragment
import com.bribemex.pethome.base.IMVP
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.bean.netbean.HomeBannerListBean
import com.bribemex.pethome.module.common.model.SysModel
import com.bribemex.pethome.module.main.adapter.HomeLiveAdapter
import com.bribemex.pethome.module.main.home.recommend.mvp.IRecomView
import com.bribemex.pethome.module.main.home.recommend.mvp.RecomPresenter
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.webview.WebActivity
import com.bribemex.pethome.util.webview.WebExplorerFragment
import com.bribemex.pethome.util.widget.custom.banner.BannerViewPager
import kotlinx.android.synthetic.main.part_home_fold_content.*
import me.calvitra.lib_core.ui.fragment.FragmentManager

class RecommendFragment : BaseFragment(), View.OnClickListener, IMVP<IRecomView, SysModel, RecomPresenter>, IRecomView {


    /**
     * Attached to homeReco_liveRv in initRecyclerView.
     */
    private val hotLiveAdapter = HomeLiveAdapter(R.layout.item_home_hotlive)
    private val bannerList = MutableLiveData<ArrayList<String>>()
    /**
     * Filled by onPetsHotBlogList through postValue.
     */
    private val blogList = MutableLiveData<ArrayList<BlogListEntity>>()
    private val hotLiveList = MutableLiveData<ArrayList<String>>()
    /**
     * Route URL for each banner page, kept at the same index as its image. A null entry stays in
     * the list so later indices still line up.
     */
    private var bannerRoutes: List<String?> = emptyList()

    override var presenter = initPresenter()

    override fun initPresenter(): RecomPresenter {
        return RecomPresenter()
    }

    override fun onCreated() {
        // The presenter reaches this view only through null-safe calls. Until it is bound, results
        // are silently skipped.
        presenter.bindView(this)
        lifecycle.addObserver(presenter)
        underContentHolder(null)
    }

    fun underContentHolder(foldContent: ViewGroup?) {
        val fragment = WebExplorerFragment.instance(
            "",
            "http://static.example/base/huotiClassify/h5/index.html#/pages/index/indexH5",
            false,
            ""
        )
        FragmentManager(this, R.id.frameLayout).replaceFragment(fragment)

    }


    /**
     * The synthetic view references such as homeReco_seek and homeReco_banner resolve against this
     * layout.
     */
    override fun setContentId(): Int {
        return R.layout.part_home_fold_content
    }

    /**
     * All three steps touch synthetic views, so they need the content view from setContentId to
     * exist already.
     */
    override fun initEvent() {
        initRecyclerView()
        initListener()
        initData()


    }

    private fun initListener() {
        homeReco_seek.setOnClickListener(this)
        homeReco_adopt.setOnClickListener(this)
        homeReco_pair.setOnClickListener(this)
        homeReco_classroom.setOnClickListener(this)
        homeReco_foster.setOnClickListener(this)
        homeReco_appraisal.setOnClickListener(this)
        homeReco_hospital.setOnClickListener(this)
        homeReco_consignment.setOnClickListener(this)

    }

    private fun initData() {
        // Only the banner list is requested here. The result arrives later in onBannerListSuccess
        // or onError.
        presenter.getHomeBannerList()
    }

    /**
     * Both lists are mapped from the same findBanner list in order. For example, [A(img a, route
     * r), null] gives images ["a", ""] and routes [r, null]. If findBanner is null, the routes
     * reset to empty and no banner is built.
     */
    override fun onBannerListSuccess(bean: HomeBannerListBean) {
        val list = bean.findBanner?.map { it?.imageUrl ?: "" }
        bannerRoutes = bean.findBanner?.map { it?.routeUrl } ?: emptyList()
        if (list != null) {
            initBanner(list)
        }
    }


    /**
     * postValue lets the presenter deliver this from a background thread.
     */
    override fun onPetsHotBlogList(list: ArrayList<BlogListEntity>) {
        blogList.postValue(list)
    }

    /**
     * Only the message is shown; the code is not used.
     */
    override fun onError(code: Int?, errorMessage: String?) {
        toast(errorMessage)
    }


    /**
     * Matches the clicked view against the synthetic references. Adopt and pair open the same
     * route and differ only in the adopt_or_pair extra, 0 or 1. A view not listed does nothing.
     */
    override fun onClick(v: View) {
        when (v) {
            homeReco_seek -> {
                ARouter.getInstance()
                    .build("/home/seek")
                    .navigation()
            }
            homeReco_adopt -> {
                ARouter.getInstance()
                    .build("/home/adopt_or_pair")
                    .withInt("adopt_or_pair", 0)
                    .navigation()
            }
            homeReco_pair -> {
                ARouter.getInstance()
                    .build("/home/adopt_or_pair")
                    .withInt("adopt_or_pair", 1)
                    .navigation()
            }
            homeReco_classroom -> {
                ARouter.getInstance()
                    .build("/home/classroom")
                    .navigation()
            }
            homeReco_foster -> {
                ARouter.getInstance()
                    .build("/home/foster")
                    .navigation()
            }
            homeReco_appraisal -> {
                ARouter.getInstance()
                    .build("/home/appraisal")
                    .navigation()
            }
            homeReco_hospital -> {
                ARouter.getInstance()
                    .build("/home/hospital")
                    .navigation()
            }
            homeReco_consignment -> {
                ARouter.getInstance()
                    .build("/home/consignment")
                    .navigation()
            }
        }
    }

    private fun initRecyclerView() {
        homeReco_liveRv.adapter = hotLiveAdapter
        // Scrolls horizontally and is not reversed.
        homeReco_liveRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }


    /**
     * Runs once for each successful banner response and configures the banner with that response's
     * URLs.
     */
    private fun initBanner(urls: List<String>) {
        homeReco_banner.initBanner(urls, true).addPageMargin(-15, 5)
            .addStartTimer(5)
            .addRoundCorners(12)
            .finishConfig()
            .addBannerListener(object : BannerViewPager.OnClickBannerListener {
                override fun onBannerClick(position: Int) {
                    // 打开该图的页面，非http地址由WebExplorerFragment补全为H5地址
                    val route = bannerRoutes.getOrNull(position)
                    if (!route.isNullOrEmpty()) WebActivity.start(requireContext(), "", route)
                }
            })

    }


}
