/*
 * Publishes an adoption post and a pairing post, then checks both lists. The adoption post must
 * show with its publisher's full name, survive the breed filter and drop out under the MM sex
 * filter. The pairing post must show its breed and sex and open a detail screen reading 母. list
 * opens AdoptPairActivity in either mode through its extra. Each publishing form is launched from
 * the intent that the list's top-right button started.
 */
package com.bribemex.pethome.services

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.AdoptBlogListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bribemex.pethome.home.signIn
import com.bribemex.pethome.home.started
import com.bribemex.pethome.module.adopt_pair.activity.AdoptPairActivity
import com.bribemex.pethome.module.adopt_pair.activity.AdoptPublishActivity
import com.bribemex.pethome.module.adopt_pair.activity.PairPublishActivity
import com.bribemex.pethome.module.common.blog.BlogInfoActivity
import com.bribemex.pethome.util.widget.list.RefreshRecyclerView
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdoptPairTest {
    @Before
    fun setUp() = servicesSetUp()

    /** Fills the common part of the adopt and pair forms: text, two photos, 布偶猫, an age and 北京 东城区. */
    private fun fill(page: android.app.Activity, text: String, kind: Int, age: Int, area: Int) {
        // The text, two photos, breed, age and area are filled in that order, each picker being
        // confirmed before the next one opens.
        page.findViewById<EditText>(R.id.publish_contentEt).setText(text)
        repeat(2) { pickPhoto(page, page.findViewById(R.id.publish_mediaRv)) }
        page.findViewById<View>(kind).performClick(); pickBreed(page)
        page.findViewById<View>(age).performClick(); confirmSheet()
        page.findViewById<View>(area).performClick(); pickArea()
    }

    private fun list(type: Int): Pair<AdoptPairActivity, RecyclerView> {
        val page = launch(AdoptPairActivity::class.java, Intent().putExtra("adopt_or_pair", type))
        // Returns the page together with the RecyclerView inside its refreshing list, which the
        // checks read.
        return page to page.findViewById<RefreshRecyclerView>(R.id.adoptPair_listRv).recyclerView
    }

    /**
     * The list's first row, laid out at the screen's width (not row()'s 1080 px), shows its publisher's whole name before the
     * region. Robolectric measures a character as one pixel, so the region is made longer than the row, as a real address is.
     */
    private fun showsPublisher(rv: RecyclerView) {
        val row = rv.row(0)
        // Repeating the region text 40 times makes a layout that lets the region grow first
        // squeeze the publisher's name.
        val region = row.findViewById<TextView>(R.id.tv_region).apply { text = text.repeat(40) }
        rv.requestLayout()
        await {
            val name = row.findViewById<TextView>(R.id.tv_publisher)
            // Passes only when the row is laid out narrower than 1080 px and the name is
            // non-empty. The name must also be at least as wide as its measured text and end at or
            // before the region's left edge.
            rv.width < 1080 && name.text.isNotEmpty() && name.width >= name.paint.measureText(name.text.toString()) && name.right <= region.left
        }
    }

    @Test
    fun publishAdoptionAndPairingThenFindThemWithFilters() {
        signIn()
        val (adopt, _) = list(AdoptPairActivity.TYPE_ADOPT)
        adopt.findViewById<View>(R.id.simple_rightIv).performClick()
        val a = launch(AdoptPublishActivity::class.java, started(AdoptPublishActivity::class.java))
        fill(a, "亲人的布偶猫找新家", R.id.adoptPublish_kind, R.id.adoptPublish_age, R.id.adoptPublish_area)
        a.findViewById<EditText>(R.id.adoptPublish_needsEt).setText("有养猫经验")
        a.findViewById<View>(R.id.tv_publish).performClick()
        await { a.isFinishing }

        val (pair, _) = list(AdoptPairActivity.TYPE_PAIR)
        pair.findViewById<View>(R.id.simple_rightIv).performClick()
        val p = launch(PairPublishActivity::class.java, started(PairPublishActivity::class.java))
        fill(p, "布偶妹妹找对象", R.id.pairPublish_kind, R.id.pairPublish_age, R.id.pairPublish_area)
        p.findViewById<View>(R.id.pairPublish_name).findViewById<EditText>(R.id.simpleRow_edit).setText("咪咪")
        // The sex option is looked up by its tag inside the sex row, not by id.
        p.findViewById<View>(R.id.pairPublish_sex).findViewWithTag<View>("0").performClick() // MM
        p.findViewById<View>(R.id.tv_publish).performClick()
        await { p.isFinishing }

        // adoption list filtered by breed (布偶猫) and sex (GG, as published)
        val (page, rv) = list(AdoptPairActivity.TYPE_ADOPT)
        // The list must contain the new adoption post before any filter is applied.
        await { (rv.adapter?.itemCount ?: 0) > 0 && shows(rv, "亲人的布偶猫找新家") }
        showsPublisher(rv)
        // Child 1 of the top bar opens the breed filter, and child 2 further down opens the sex
        // popup.
        page.findViewById<android.view.ViewGroup>(R.id.adoptPair_top).getChildAt(1).performClick()
        pickBreed(page)
        // The breed filter counts as applied once the top bar shows 布偶猫, the post is still listed
        // and the breed dialog has closed.
        await(seen = page.window.decorView) { shows(page.findViewById(R.id.adoptPair_top), "布偶猫") && shows(rv, "亲人的布偶猫找新家")
            && !ShadowDialog.getLatestDialog().isShowing }
        page.findViewById<android.view.ViewGroup>(R.id.adoptPair_top).getChildAt(2).performClick()
        page.popupWindowSex.contentView.findViewById<RadioButton>(R.id.rb_mm).performClick()
        // Choosing MM must leave no row with the adoption text, since that post is listed as GG.
        await { (rv.adapter as BaseQuickAdapter<*, *>).data.none { (it as AdoptBlogListBean.AdoptPet).petDetail == "亲人的布偶猫找新家" } }

        val (_, pairs) = list(AdoptPairActivity.TYPE_PAIR)
        await { shows(pairs, "布偶妹妹找对象") }
        showsPublisher(pairs)
        // The pair row shows both the breed and the MM sex chosen in the form.
        assertTrue(shows(pairs.row(0), "布偶猫") && shows(pairs.row(0), "MM"))
        pairs.row(0).findViewById<View>(R.id.adoptPair_all).performClick()
        val detail = launch(BlogInfoActivity::class.java, started(BlogInfoActivity::class.java))
        // The ?. lets the wait pass over a tv_sex view that is not there yet, until the detail
        // shows 母 for the MM post.
        await { detail.findViewById<android.widget.TextView>(R.id.tv_sex)?.text == "母" }
    }
}
