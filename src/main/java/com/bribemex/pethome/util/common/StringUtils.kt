/*
 * Helpers that split an HTML string around its img tags, read a tag's src attribute and wrap text
 * in a font tag. cutStringByImgTag and getImgSrc share the two precompiled patterns.
 */
package com.bribemex.pethome.util.common

/**
 * 富文本（html）处理
 */
object StringUtils {
    private val imgTag = Regex("<img[^>]*>")
    private val imgSrc = Regex("src\\s*=\\s*[\"']([^\"']*)[\"']")

    /**
     * 按图片标签切分：图片标签与其间的文字依次成为列表的项，空文字不计
     */
    fun cutStringByImgTag(html: String): List<String> {
        val list = ArrayList<String>()
        var start = 0
        imgTag.findAll(html).forEach {
            // Only non-empty text before a tag is added. For "a<img x>b" the result is "a", "<img
            // x>", "b"; two adjacent tags give no empty item between them.
            if (it.range.first > start) list.add(html.substring(start, it.range.first))
            list.add(it.value)
            start = it.range.last + 1
        }
        if (start < html.length) list.add(html.substring(start))
        return list
    }

    /**
     * 图片标签的地址，没有时为null
     */
    fun getImgSrc(tag: String): String? = imgSrc.find(tag)?.groupValues?.get(1)

    /**
     * 文字段包入font标签
     */
    fun packFont(text: String): String = "<font>$text</font>"
}
