/*
 * Holds one page of activity records along with its paging counters; every field except startTime
 * and endTime can be null.
 */
package com.bribemex.pethome.bean.netbean

import java.util.ArrayList

data class ActionBean( // activity page
    val activityList: ArrayList<Activity>?,
    val page: Page?
) {
    /**
     * Fields typed Any? have no fixed shape here, so callers must check or cast them before use.
     */
    data class Activity(
        val activityId: String?,
        val activityOption: String?,
        val activityStatus: String?,
        val activityType: String?,
        val activityUrl: Any?,
        val applyEndTime: Any?,
        val applyStartTime: Any?,
        val brief: String?,
        val browseNum: String?,
        val commentNum: Any?,
        val cover: String?,
        val createTime: String?,
        val detail: String?,
        val detailPic: Any?,
        val endTime: Long,
        val maxNumPeople: Any?,
        val participationNum: String?,
        val pointList: Any?,
        val publishStatus: String?,
        val startTime: Long,
        val title: String?,
        val voteName: String?,
        val voteOptionsList: Any?
    )

    /**
     * Paging counters are strings, so comparing current with pages needs conversion first.
     */
    data class Page(
        val current: String?,
        val pages: String?,
        val size: String?,
        val total: String?
    )
}
