/*
 * Converts the server's list and comment beans for seek, pet-circle, adoption, pairing,
 * authentication and interrogation posts into one BlogListEntity or BlogCmtEntity shape, so that
 * later code can handle every kind of post alike. Each method builds a fresh entity and copies
 * fields one by one under the entity's names. The list mappers also stamp a BlogType, which is
 * what later code uses to tell the kinds apart. The object holds no state, so its methods can be
 * called in any order.
 */
package com.bribemex.pethome.util.common

import com.bribemex.pethome.bean.entity.BlogCmtEntity
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.bean.entity.BlogType
import com.bribemex.pethome.bean.netbean.AdoptBlogListBean
import com.bribemex.pethome.bean.netbean.AdoptCommentOneBean
import com.bribemex.pethome.bean.netbean.ArticleCommentListBean
import com.bribemex.pethome.bean.netbean.PairCommentOneBean
import com.bribemex.pethome.bean.netbean.PetAuthenticateListBean
import com.bribemex.pethome.bean.netbean.PetInterrogationListBean
import com.bribemex.pethome.bean.netbean.PetPairListBean
import com.bribemex.pethome.bean.netbean.PetsBlogListBean
import com.bribemex.pethome.bean.netbean.PetsCommentOneBean
import com.bribemex.pethome.bean.netbean.SeekBlogListBean
import com.bribemex.pethome.bean.netbean.SeekCommentOneBean

/**
 * Maps network beans into the shared list and comment entities. Avatar and picture URLs are kept
 * as the server sends them.
 */
object BeanUtil {
    /**
     * Builds a seek-post entity typed SEEK. seekPetPics must not be null: a null list turns the
     * safe call into null, and the cast to ArrayList then throws. Picture URLs keep the server's
     * order.
     */
    fun seekBlog2BlogEntity(seekBlog: SeekBlogListBean.Data) : BlogListEntity {
        val blog = BlogListEntity()
        blog.blogId = seekBlog.blogId
        blog.userId = seekBlog.userId
        blog.userName = seekBlog.nickName
        blog.userHead = seekBlog.headPic
        blog.contentDes = seekBlog.detail
        blog.createTime = seekBlog.createTime
        blog.viewsCount = seekBlog.browseNum
        blog.commentCount = seekBlog.commentNum
        blog.status = seekBlog.seekStatus
        blog.imageList = seekBlog.seekPetPics?.map { it?.url } as ArrayList<String>
        blog.type = BlogType.SEEK
        return blog
    }

    /**
     * Uses the same field mapping as seekBlog2BlogEntity. Only the stamped type differs
     * (USER_PUBLISH_SEEK instead of SEEK), so blog.type is the only way to tell the two results
     * apart.
     */
    fun seekBlog2BlogEntity2(seekBlog: SeekBlogListBean.Data) : BlogListEntity {
        val blog = BlogListEntity()
        blog.blogId = seekBlog.blogId
        blog.userId = seekBlog.userId
        blog.userName = seekBlog.nickName
        blog.userHead = seekBlog.headPic
        blog.contentDes = seekBlog.detail
        blog.createTime = seekBlog.createTime
        blog.viewsCount = seekBlog.browseNum
        blog.commentCount = seekBlog.commentNum
        blog.status = seekBlog.seekStatus
        blog.imageList = seekBlog.seekPetPics?.map { it?.url } as ArrayList<String>

        blog.type = BlogType.USER_PUBLISH_SEEK
        return blog
    }

    /**
     * Maps a pet-circle post, which can be a picture post, a video post or an article (bean type 1
     * sets isArticle). The like state arrives as a number and becomes true only when it equals 1.
     */
    fun petsBlog2BlogEntity(petsBlog: PetsBlogListBean.Data) : BlogListEntity {
        val blog = BlogListEntity()
        blog.blogId = petsBlog.blogId
        blog.userId = petsBlog.userId
        blog.userName = petsBlog.nickName
        blog.userHead = petsBlog.headPic
        blog.contentDes = petsBlog.detail
        blog.createTime = petsBlog.createTime
        blog.viewsCount = petsBlog.browseNum
        blog.commentCount = petsBlog.commentNum
        blog.praiseCount = petsBlog.praiseNum
        blog.isPraise = petsBlog.isPraise == 1

        // No video entry (type 1): plain picture post; otherwise split into video and cover
        if (petsBlog.petCirclePics?.filter { it!!.type == 1 }?.size == 0) {
            blog.imageList = petsBlog.petCirclePics?.map { it?.url } as ArrayList<String>
        } else {
            // Every type-1 entry overwrites videoUrl and every other entry overwrites
            // videoCoverImage, so the last of each wins. Example: [cover.jpg type 0, clip.mp4 type
            // 1] gives videoUrl clip.mp4 and videoCoverImage cover.jpg, and imageList is left
            // unset.
            petsBlog.petCirclePics?.forEach {
                if (it?.type == 1) {
                    blog.videoUrl =it.url
                } else {
                    blog.videoCoverImage = it?.url
                }
            }
        }

        blog.isArticle = petsBlog.type == 1
        blog.title = petsBlog.title
        blog.cover = petsBlog.cover

        blog.type = BlogType.PETS
        return blog
    }

    /**
     * Maps an adoption post. The bean's id becomes blogId, adoptStatus becomes status, and the
     * location and sterilization fields are copied over. adoptPetPicList must not be null, for the
     * same cast reason as in the seek mapper.
     */
    fun adoptsBlog2BlogEntity(adoptPet: AdoptBlogListBean.AdoptPet) : BlogListEntity {
        val blog = BlogListEntity()
        blog.blogId = adoptPet.id
        blog.userId = adoptPet.userId
        blog.userName = adoptPet.nickName
        blog.userHead = adoptPet.headPic
        blog.varietiesId = adoptPet.varietiesId
        blog.age = adoptPet.age
        blog.viewsCount = adoptPet.browseNum
        blog.contentDes = adoptPet.petDetail
        blog.isSterilization = adoptPet.isSterilization
        blog.province = adoptPet.province
        blog.city = adoptPet.city
        blog.district = adoptPet.district
        blog.status = adoptPet.adoptStatus
        blog.imageList = adoptPet.adoptPetPicList?.map { it?.url } as ArrayList<String>
        blog.createTime = adoptPet.createTime
        blog.type = BlogType.USER_PUBLISH_ADOPT
        return blog
    }

    /**
     * Maps a pairing post. It has the same shape as the adoption mapper plus sex, with pairStatus
     * as status. pairPetPicList must not be null, or the cast throws.
     */
    fun pairsBlog2BlogEntity(pairPet: PetPairListBean.PairPet) : BlogListEntity {
        val blog = BlogListEntity()
        blog.blogId = pairPet.id
        blog.userId = pairPet.userId
        blog.userName = pairPet.nickName
        blog.userHead = pairPet.headPic
        blog.varietiesId = pairPet.varietiesId
        blog.sex = pairPet.sex
        blog.age = pairPet.age
        blog.viewsCount = pairPet.browseNum
        blog.contentDes = pairPet.petDetail
        blog.province = pairPet.province
        blog.city = pairPet.city
        blog.district = pairPet.district
        blog.status = pairPet.pairStatus
        blog.createTime = pairPet.createTime
        blog.imageList = pairPet.pairPetPicList?.map { it?.url } as ArrayList<String>
        blog.type = BlogType.USER_PUBLISH_PAIR
        return blog
    }

    /**
     * Maps an authentication request. Status comes from authenticateStatus, the server's result is
     * kept in result, and varietyId is copied into varietiesId. petAuthenticatePics must not be
     * null.
     */
    fun authenticateBlog2BlogEntity(authenticate: PetAuthenticateListBean.Data) : BlogListEntity {
        val blog = BlogListEntity()
        blog.blogId = authenticate.blogId
        blog.userId = authenticate.userId
        blog.createTime = authenticate.createTime
        blog.varietiesId = authenticate.varietyId
        blog.contentDes = authenticate.detail
        blog.status = authenticate.authenticateStatus
        blog.result = authenticate.result
        blog.userName = authenticate.nickName
        blog.userHead = authenticate.headPic
        blog.imageList = authenticate.petAuthenticatePics?.map { it?.url } as ArrayList<String>
        blog.type = BlogType.USER_SERVICE_AUTHENTICATE
        return blog
    }

    /**
     * Maps an interrogation post. The bean's type field, not a status field, is what lands in
     * blog.status. No avatar is copied, so userHead keeps the entity's default.
     */
    fun interrogationBlog2BlogEntity(interrogation: PetInterrogationListBean.MgInterrogation) : BlogListEntity {
        val blog = BlogListEntity()
        blog.blogId = interrogation.id
        blog.userId = interrogation.userId
        blog.createTime = interrogation.createTime
        blog.userName = interrogation.nickName
        blog.contentDes = interrogation.condition
        blog.status = interrogation.type
        blog.viewsCount = interrogation.browseNum
        // This null check keeps a post without pictures from reaching the cast. In that case
        // imageList keeps whatever BlogListEntity starts with.
        if (interrogation.mgInterrogationPicList != null) {
            blog.imageList = interrogation.mgInterrogationPicList?.map { it?.url } as ArrayList<String>
        }

        blog.type = BlogType.USER_SERVICE_INTERROGATION
        return blog
    }

    /**
     * The comment mappers in this object all copy the same twelve fields and differ only in which
     * id becomes blogId; here it is seekPetId. pid is carried over as pCmtId, and level is copied
     * unchanged. isPraise is passed through as-is, unlike the pet-circle post mapper, which
     * compares it to 1.
     */
    fun seekComment2BlogCmt(it: SeekCommentOneBean.SeekPetComment) : BlogCmtEntity {
        val cmt = BlogCmtEntity()
        cmt.content = it.comment
        cmt.blogId = it.seekPetId
        cmt.cmtId = it.id
        cmt.commentNum = it.commentNum
        cmt.createTime = it.createTime
        cmt.headPic = it.headPic
        cmt.isPraise = it.isPraise
        cmt.level = it.level
        cmt.nickName = it.nickName
        cmt.pCmtId = it.pid
        cmt.praiseNum = it.praiseNum
        cmt.userId = it.userId
        return cmt
    }

    /**
     * blogId is the pet-circle id (petCircleId); everything else matches seekComment2BlogCmt.
     */
    fun petsComment2BlogCmt(it: PetsCommentOneBean.Comment) : BlogCmtEntity {
        val cmt = BlogCmtEntity()
        cmt.content = it.comment
        cmt.blogId = it.petCircleId
        cmt.cmtId = it.id
        cmt.commentNum = it.commentNum
        cmt.createTime = it.createTime
        cmt.headPic = it.headPic
        cmt.isPraise = it.isPraise
        cmt.level = it.level
        cmt.nickName = it.nickName
        cmt.pCmtId = it.pid
        cmt.praiseNum = it.praiseNum
        cmt.userId = it.userId
        return cmt
    }

    /**
     * blogId is taken from adoptPetId.
     */
    fun adoptComment2BlogCmt(it: AdoptCommentOneBean.AdoptPetComment) : BlogCmtEntity {
        val cmt = BlogCmtEntity()
        cmt.content = it.comment
        cmt.blogId = it.adoptPetId
        cmt.cmtId = it.id
        cmt.commentNum = it.commentNum
        cmt.createTime = it.createTime
        cmt.headPic = it.headPic
        cmt.isPraise = it.isPraise
        cmt.level = it.level
        cmt.nickName = it.nickName
        cmt.pCmtId = it.pid
        cmt.praiseNum = it.praiseNum
        cmt.userId = it.userId
        return cmt
    }

    /**
     * blogId is taken from pairPetId.
     */
    fun pairComment2BlogCmt(it: PairCommentOneBean.PairPetComment) : BlogCmtEntity {
        val cmt = BlogCmtEntity()
        cmt.content = it.comment
        cmt.blogId = it.pairPetId
        cmt.cmtId = it.id
        cmt.commentNum = it.commentNum
        cmt.createTime = it.createTime
        cmt.headPic = it.headPic
        cmt.isPraise = it.isPraise
        cmt.level = it.level
        cmt.nickName = it.nickName
        cmt.pCmtId = it.pid
        cmt.praiseNum = it.praiseNum
        cmt.userId = it.userId
        return cmt
    }

    /**
     * blogId is petClassroomId, so the resulting BlogCmtEntity points at a classroom article
     * rather than at one of the post kinds above.
     */
    fun classComment2Comment(it: ArticleCommentListBean.Comment) : BlogCmtEntity {
        val cmt = BlogCmtEntity()
        cmt.content = it.comment
        cmt.blogId = it.petClassroomId
        cmt.cmtId = it.id
        cmt.commentNum = it.commentNum
        cmt.createTime = it.createTime
        cmt.headPic = it.headPic
        cmt.isPraise = it.isPraise
        cmt.level = it.level
        cmt.nickName = it.nickName
        cmt.pCmtId = it.pid
        cmt.praiseNum = it.praiseNum
        cmt.userId = it.userId
        return cmt
    }
}
