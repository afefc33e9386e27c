/*
 * Serializable blog post record that also implements MultiItemEntity, so a list adapter can pick a
 * layout for each post from getItemType. The fields hold post content, author details and
 * counters. Most are nullable with null or 0 defaults, while imageList starts empty and isFollow
 * starts false.
 */
package com.bribemex.pethome.bean.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable
import java.math.BigDecimal

class BlogListEntity : Serializable,MultiItemEntity {
    var blogId: Long? = null
    var userId: Long? = null
    var userHead: String? = null
    var age: Int? = null
    var title: String? = null
    var createTime: Long? = null
    var type: BlogType? = null
    var isComment: Boolean? = null
    var isFollow: Boolean =false//是否关注
    var isPraise: Boolean? = null
    var isArticle: Boolean? = null
    var userArea: String? = null
    var userName: String? = null
    var reward: BigDecimal? = null
    var cover: String? = null
    var videoCoverImage: String?=null
    var videoUrl: String? = null
    var province: Int? = 0
    var city: Int? = 0
    var district: Int? = 0
    var contentDes: String? = null
    var status: Int? = 1
    var imageList:ArrayList<String> = arrayListOf()
    var viewsCount:Int? = 0
    var sex: Int? = 1
    var varietiesId: Long? = null
    var commentCount: Int? = 0
    var praiseCount: Int? = 0
    var isSterilization: Int? = 0
    var result: Int? = 0

    // Articles use type 99, videos type 9, otherwise the image count capped at 3
    override fun getItemType(): Int {
        // This check runs first, so an article that also has a videoUrl still returns 99.
        if (isArticle==true){
            return 99
        }
        // Without a video the type is the image count: 2 images give 2, 5 give 3, and an empty
        // list gives 0.
        if (videoUrl==null){
            return if (imageList.size > 3) {
                3
            } else {
                imageList.size
            }
        }else{
            return 9
        }

    }
}
