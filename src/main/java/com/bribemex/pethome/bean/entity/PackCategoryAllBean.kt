/*
 * Holds a parent id with its main category and the list of categories.
 */
package com.bribemex.pethome.bean.entity

import com.bribemex.pethome.bean.netbean.CategoryAllBean

data class PackCategoryAllBean (
    var pid: String,
    var mainData: CategoryAllBean,
    var datas: List<CategoryAllBean>
)
