/*
 * Models home banner JSON that Gson maps into a nullable list of image and route URL pairs.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class HomeBannerListBean(
    @SerializedName("findBanner")
    var findBanner: ArrayList<FindBanner>?
) {
    data class FindBanner(
        @SerializedName("imageUrl")
        var imageUrl: String?,
        @SerializedName("routeUrl")
        var routeUrl: String?
    )
}
