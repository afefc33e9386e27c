/*
 * Holds the fields describing one activity, nearly all nullable and some typed as Any, with its
 * vote options nested as a list of VoteOptions.
 */
package com.bribemex.pethome.bean.netbean

data class ActionDetailBean(
    val activityId: String?,
    val activityOption: String?,
    val activityStatus: String?,
    val activityType: Int?,
    val activityUrl: String?,
    val applyEndTime: Any?,
    val applyStartTime: Any?,
    val brief: String?,
    val browseNum: String?,
    val commentNum: String?,
    val cover: String?,
    val createTime: String?,
    val detail: String?,
    val detailPic: String?,
    val endTime: String?,
    val maxNumPeople: Any?,
    val participationNum: Any?,
    val pointList: Any?,
    val publishStatus: String?,
    val startTime: String?,
    val title: String?,
    val voteName: String?,
    val voteOptionsList: List<VoteOptions>?
) {
    /**
     * Only isSelect and selectNum are var, so these two can be changed in place on an existing
     * option; all other fields stay fixed after construction.
     */
    data class VoteOptions(
        val activityId: String?,
        val createTime: String?,
        val id: String?,
        var isSelect: Int?,
        val name: String?,
        var selectNum: Int
    )
}
