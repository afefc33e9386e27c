/*
 * Serializable comment record whose fields are all nullable and start as null, so a value that was
 * never set stays null rather than zero or empty.
 */
package com.bribemex.pethome.bean.entity

import java.io.Serializable

class BlogCmtEntity: Serializable {
    var blogId: Long? = null
    var cmtId: Long? = null
    var commentNum: Int? = null
    var content: String? = null
    var createTime: Long? = null
    var headPic: String? = null
    var isPraise: Int? = null
    var level: Any? = null
    var nickName: String? = null
    var pCmtId: Long? = null
    var praiseNum: Int? = null
    var userId: Long? = null
}
