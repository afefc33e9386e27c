package com.bribemex.pethome.bean.entity

/**
 * Held in the nullable BlogListEntity.type, so readers must allow it to be missing.
 */
enum class BlogType {
    SEEK,//求助
    PETS,//宠物列表
    USER_PUBLISH_ADOPT,//我的帖子（想领养）
    USER_PUBLISH_PAIR,//我的帖子（宠物配对）
    USER_PUBLISH_SEEK,//我的帖子（需要帮助）
    USER_SERVICE_AUTHENTICATE,//我的服务（保姆认证）
    USER_SERVICE_INTERROGATION//我的服务（宠物问诊）
}
