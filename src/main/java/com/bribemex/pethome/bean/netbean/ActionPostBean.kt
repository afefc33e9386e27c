/*
 * Holds one page of post entries together with its paging values; the list, the page and every
 * field are nullable, so each reader must handle absent values.
 */
package com.bribemex.pethome.bean.netbean

/**
 *
 * 描述: 发现的网络模型
 */

data class ActionPostBean(val dataList: List<Data>?, val page: Page?) {
    /**
     * One post entry; address, collectStatus and isLike are typed Any?, so their shape is left to
     * whoever reads them, while pictures reuse PetsBlogInfoBean.PetCirclePic.
     */
    data class Data(
        val activityId: String?,
        val activityTitle: String?,
        val address: Any?,
        val bizId: String?,
        val bizType: String?,
        val blogId: String?,
        val browseNum: String?,
        val chosen: String?,
        val collectStatus: Any?,
        val commentNum: String?,
        val cover: String?,
        val createTime: String?,
        val detail: String?,
        val headPic: String?,
        val isLike: Any?,
        val isPraise: Int?,
        val nickName: String?,
        val petCirclePics: List<PetsBlogInfoBean.PetCirclePic?>?,
        val praiseNum: String?,
        val title: String?,
        val type: Int?,
        val userId: String?
    )

    /**
     * Paging values are kept as strings, so callers must parse them to numbers before comparing
     * current with pages.
     */
    data class Page(
        val current: String?,
        val pages: String?,
        val size: String?,
        val total: String?
    )
}
