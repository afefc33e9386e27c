package com.bribemex.pethome.bean.entity

/**
 * 发布内容中的一个媒体文件，type 0 图片 1 视频
 */
class FileEntity(var url: String, var type: Int)
