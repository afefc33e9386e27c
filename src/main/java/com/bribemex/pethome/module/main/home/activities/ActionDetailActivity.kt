/*
 * Shows one activity's detail screen. onCreated makes three ActionDetailFragment tabs for the same
 * actionId, wires the back button, asks the presenter for the detail, and sets up the tabbed pager
 * and the publish menu. The presenter answers through onActionDetailSuccess or onError. The
 * success path fills the header, tallies votes into isSelect and sum, and rebuilds toupiao_group
 * as either a two-sided VS widget or a vote list, depending on activityType. A vote changes the
 * option objects inside actionDetailBean after the request is sent, and the widget is then redrawn
 * from those in-memory counts rather than from a server reply.
 */
package com.bribemex.pethome.module.main.home.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.entity.WebViewBean
import com.bribemex.pethome.bean.netbean.ActionDetailBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.util.MathUtils
import com.bribemex.pethome.util.common.toast

import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.android.synthetic.main.activity_action_detail.*

class ActionDetailActivity : BaseMVPActivity<IActionDetailView, MallModel, ActionDetailPresenter>()
    , IActionDetailView, View.OnClickListener {
    override fun setContentId(): Int {
        return R.layout.activity_action_detail
    }

    // Assigned from the "actionId" intent extra by
    // ActionDetailActivity$$ARouter$$Autowired.inject; @JvmField makes it a plain field that the
    // injector writes directly.
    @JvmField
    var actionId: String? = null

    // Tab labels that line up by index with the fragments of type 1, 2 and 3 built in
    // initFragmemt, so both lists must keep the same order and length.
    val titles = arrayListOf("最热", "最新", "精选")
    val fragments = ArrayList<Fragment>()
    // Stays null until the first successful load; onClick checks it before opening the content
    // screen, and the vote handlers redraw from it.
    private var actionDetailBean : ActionDetailBean? = null
    //是否选过
    private var isSelect = false
    //投票总数
    private var sum : Int= 0

    override fun initPresenter(): ActionDetailPresenter {
        return ActionDetailPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
        initFragmemt()
        initActionBar()
        initViewData()
        initViewpager()
        initFAB()
    }

    // Every fragment gets the same action id (an empty string when it is null) plus a type 1, 2 or
    // 3 that matches its position in titles.
    private fun initFragmemt() {
        fragments.add(ActionDetailFragment.instance(actionId?:"",1))
        fragments.add(ActionDetailFragment.instance(actionId?:"",2))
        fragments.add(ActionDetailFragment.instance(actionId?:"",3))
    }

    private fun initActionBar() {
        action_back.setOnClickListener {
            finish()
        }
    }

    private fun initViewData() {
        presenter.getActionDetail(actionId)
    }

    // With only three pages, an offscreenPageLimit of 3 keeps every tab's fragment alive once it
    // is created; the tab layout then follows the pager.
    private fun initViewpager() {
        val adapter = SearchAdapter(
            supportFragmentManager,
            fragments,
            titles
        )
        mypage_vp.adapter = adapter
        mypage_vp.currentItem = 0
        mypage_vp.offscreenPageLimit = 3
        mypage_tl.setupWithViewPager(mypage_vp)
    }

    override fun initEvent() {
        detail_click.setOnClickListener(this)
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        toast(this, errMessage)
    }

    override fun onActionDetailSuccess(data: ActionDetailBean?) {
        // The background uses detailPic, or cover when detailPic is empty, blurred with radius 25
        // and sampling 3.
        actionDetailBean = data
        //处理一下数据源
        Glide.with(this)
            .load(
                if (TextUtils.isEmpty(data?.detailPic)) data?.cover
                else data?.detailPic
            )
            .error(R.drawable.default_back)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
            .into(detail_bg)
        Glide.with(this)
            .load(data?.cover)
            .error(R.drawable.default_back)
            .into(detail_cover)
        detail_content.text=data?.brief
        detail_title.text=data?.title
        detail_readnum.text="阅读 ${data?.browseNum}"
        detail_tiezinum.text="帖子 ${data?.commentNum}"

        //统计是否已投票及投票总数
        sum = 0
        // Rebuilds the tally from server data. For example, with options counted 3, 5 and 0 and
        // the second marked isSelect 1, sum becomes 8 and isSelect turns true. A null option or
        // count adds 0, and nothing here sets isSelect back to false.
        data?.voteOptionsList?.forEach {
            if (it?.isSelect == 1){
                //说明已经选中了
                isSelect = true
            }
            sum += it?.selectNum ?: 0
        }

        // Clears the previous vote widget, since both builders append to toupiao_group and a
        // repeated success would otherwise stack a second one.
        toupiao_group.removeAllViews()

        // activityType 2 gives the VS widget and 3 the vote list; any other value leaves
        // toupiao_group empty.
        if (data?.activityType == 2) {
            //vs组件
            initVSView(data)
        }else if (data?.activityType == 3){
            //投票组件
            initSelectView(data)
        }

        //如果此活动拥有线下组件
        data?.activityUrl.let { url ->
            if (!TextUtils.isEmpty(url)) {
                // A non-empty activityUrl shows the offline entry, which opens the "/mine/webview"
                // route with the title and URL packed in a WebViewBean; otherwise the entry is
                // hidden.
                xianxiahuodong.visibility = View.VISIBLE
                xianxiahuodong.setOnClickListener {
                    val webviewbean = WebViewBean(data?.title?:"",url?:"")
                    ARouter.getInstance().build("/mine/webview").withParcelable("webViewBean",webviewbean).navigation()
                }
            }else{
                //没有网址信息
                xianxiahuodong.visibility = View.GONE
            }
        }
    }

    // Builds the multi-option vote card. Before any vote, each option is a tappable button that
    // calls selectButton. After a vote, each option shows its count and a progress bar measured
    // against sum. The card is appended to toupiao_group, so callers clear that container first.
    private fun initSelectView(data: ActionDetailBean?) {
        data ?: return
        if (!isSelect) {
            val view = LayoutInflater.from(this).inflate(R.layout.layout_select_view, null, false)
            val title = view.findViewById<TextView>(R.id.select_title)
            val bottonsZone = view.findViewById<LinearLayout>(R.id.select_bottons_zone)
            title.text=data?.voteName

            bottonsZone.removeAllViews()
            data?.voteOptionsList?.forEach { option ->
                val botton = LayoutInflater.from(this)
                    .inflate(R.layout.layout_select_button, null, false)
                val tvButton = botton.findViewById<TextView>(R.id.tv_button)
                tvButton.text = option?.name
                tvButton.setOnClickListener {
                    //选择函数
                    selectButton(option!!)
                }
                bottonsZone.addView(botton)
            }

            toupiao_group.addView(view)
        } else {
            //选择后数据改变
            val view = LayoutInflater.from(this).inflate(R.layout.layout_select_view, null, false)
            val title = view.findViewById<TextView>(R.id.select_title)
            val bottonsZone = view.findViewById<LinearLayout>(R.id.select_bottons_zone)
            title.text = data?.voteName
            bottonsZone.removeAllViews()
            data?.voteOptionsList?.forEach {
                val botton = LayoutInflater.from(this)
                    .inflate(R.layout.layout_select_button_ed, null, false)
                val progress = botton.findViewById<ProgressBar>(R.id.progress)
                val buttonTitle = botton.findViewById<TextView>(R.id.select_button_title)
                val buttonNum = botton.findViewById<TextView>(R.id.select_button_num)
                buttonTitle.text = it?.name
                buttonNum.text = "${it?.selectNum}"
                if (it?.isSelect == 1) {
                    // The chosen option's bar uses progressbar_bg2 and the others use
                    // progressbar_bg3.
                    progress.progressDrawable = resources.getDrawable(R.drawable.progressbar_bg2)
                } else {
                    progress.progressDrawable = resources.getDrawable(R.drawable.progressbar_bg3)
                }
                progress.max = 100
                // The bar runs from 0 to 100, and its value comes from MathUtils.getPercent with
                // this option's count and the running total sum.
                progress.progress = MathUtils.getPercent(it?.selectNum, sum)

                bottonsZone.addView(botton)
            }
            toupiao_group.addView(view)
        }
    }

    // Records a vote locally. It sends the request first, then marks the option, adds one to its
    // count and to sum, and redraws from actionDetailBean. The redraw shows the change because
    // data is one of the objects in actionDetailBean.voteOptionsList. Example: with counts 3 and
    // 5, tapping the first makes it 4 and sum goes from 8 to 9, and the card switches to result
    // mode.
    fun selectButton(data : ActionDetailBean.VoteOptions) {
        //先调用一下网络
        sendNetWork(data)
        toupiao_group.removeAllViews()
        isSelect = true
        sum += 1
        data.isSelect = 1
        data?.selectNum = data?.selectNum!!.plus(1)
        //然后重新构建投票选项
        initSelectView(actionDetailBean)
    }

    // Sends the chosen option's id under the current actionId through the presenter.
    private fun sendNetWork(data: ActionDetailBean.VoteOptions) {
        presenter.sendToupiao(actionId,data.id)
    }

    // Builds the VS widget, with the left side from option 0 and the right side from option 1.
    // Each side shows "N人". The side that was picked reads "已支持". Once a vote exists, the side
    // that was not picked gets the shap_randio_hui background.
    private fun initVSView(data: ActionDetailBean?) {
        //取出第一个
        data?:return
        val view = LayoutInflater.from(this).inflate(R.layout.layout_vs_view,null,false)
        val hongLeft = view.findViewById<TextView>(R.id.detail_hongren)
        val hongZhichi = view.findViewById<TextView>(R.id.detail_hong_zhichi)
        val lanLeft = view.findViewById<TextView>(R.id.detail_lanren)
        val lanZhichi = view.findViewById<TextView>(R.id.detail_lan_zhichi)
        val progressBar = view.findViewById<ProgressBar>(R.id.detail_vs_progress)
        // When the option list is null or empty, the widget is still added, with no counts or
        // progress set.
        if (!data.voteOptionsList.isNullOrEmpty()) {
            val dataLeft = data.voteOptionsList!![0]
            //左边的数据
            hongLeft.text = "${dataLeft?.selectNum}人"
            // The else branch sets the background as a side effect and still yields "支持" as the
            // text.
            hongZhichi.text = if (dataLeft?.isSelect == 1) {"已支持"} else {
                if (isSelect)
                    hongZhichi.setBackgroundResource(R.drawable.shap_randio_hui)
                "支持"}
            hongZhichi.setOnClickListener {
                // Once isSelect is true, further taps do nothing, so at most one vote is sent from
                // this widget.
                if (isSelect)
                    return@setOnClickListener
                //选择左边的
                sendNetWork(dataLeft!!)
                toupiao_group.removeAllViews()
                isSelect = true
                sum += 1
                //刷新状态
                dataLeft?.selectNum = dataLeft?.selectNum!!.plus(1)
                dataLeft.isSelect = 1
                // Redrawing from actionDetailBean shows the new count, because dataLeft is the
                // same object held in that bean's option list.
                initVSView(actionDetailBean)
            }

            //右边的数据
            if (data.voteOptionsList!!.size > 1) {
                val dataRight = data.voteOptionsList!![1]
                lanLeft.text = "${dataRight?.selectNum}人"
                lanZhichi.text = if (dataRight?.isSelect == 1) {"已支持"} else {
                    if (isSelect)
                        lanZhichi.setBackgroundResource(R.drawable.shap_randio_hui)
                    "支持"}
                // The split between the two counts comes from MathUtils.getVsPercent and is shown
                // on a 0 to 100 bar.
                val pro = MathUtils.getVsPercent(dataLeft?.selectNum, dataRight?.selectNum)
                lanZhichi.setOnClickListener {
                    if (isSelect)
                        return@setOnClickListener
                    //选择右边的
                    sendNetWork(dataRight!!)
                    toupiao_group.removeAllViews()

                    isSelect = true
                    sum += 1
                    //刷新状态
                    dataRight?.selectNum = dataRight?.selectNum!!.plus(1)
                    dataRight.isSelect = 1
                    initVSView(actionDetailBean)
                }
                progressBar.max = 100
                progressBar.progress = pro
            } else {
                // With only one option, the right-hand count is passed as 0.
                val pro = MathUtils.getVsPercent(dataLeft?.selectNum, 0)
                progressBar.max = 100
                progressBar.progress = pro
            }

        }
        toupiao_group.addView(view)
    }

    // Only detail_click is handled. It is refused until the detail has loaded, then the cover,
    // detailPic, brief and title go in a Bundle to the content route.
    override fun onClick(v: View?) {
        when (v) {
            detail_click -> {
                //详情
                if (actionDetailBean == null) {
                    toast(this, "请等待网络数据返回")
                    return
                }
                val bundle = Bundle();
                bundle.putString("cover",actionDetailBean?.cover)
                bundle.putString("detail_cover",actionDetailBean?.detailPic)
                bundle.putString("contents",actionDetailBean?.brief)
                bundle.putString("title",actionDetailBean?.title)
                ARouter.getInstance().build("/home/action/detial/content").with(bundle).navigation()
            }
        }
    }

    // Each menu entry closes the menu, then opens a publish screen tagged with actionId:
    // "/pets/publish/img" with blog_publish_type 0 or 1, or "/app/article/publish".
    private fun initFAB() {
        petsFab_trends.setOnClickListener {
            petsFab_menu.close(true)
            ARouter.getInstance()
                .build("/pets/publish/img")
                .withInt("blog_publish_type", 0)
                .withString("actionid",actionId)
                .navigation()
        }

        petsFab_mediaTrends.setOnClickListener {
            petsFab_menu.close(true)
            ARouter.getInstance()
                .build("/pets/publish/img")
                .withInt("blog_publish_type", 1)
                .withString("actionid",actionId)
                .navigation()
        }

        petsFab_article.setOnClickListener {
            petsFab_menu.close(true)
            ARouter.getInstance()
                .build("/app/article/publish")
                .withString("actionid",actionId)
                .navigation()
        }
    }

}
