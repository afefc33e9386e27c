/*
 * Declares three list-row kinds: Group, Child and ChildBootom.
 */
package com.bribemex.pethome.bean.entity

enum class GoodsListType{
    Group,
    Child,
    ChildBootom
}
