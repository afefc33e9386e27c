package com.bribemex.pethome.bean.postbean

import com.bribemex.pethome.bean.entity.FileEntity

/**
 * 发布动态的请求体
 */
class PetsPublishPost(var content: String, var files: List<FileEntity>?, var cityId: Long?)
