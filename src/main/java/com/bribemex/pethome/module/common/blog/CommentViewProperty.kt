/*
 * Binds BlogInfoActivity's commentView into a mutable property reference, so get and set read and
 * write that view on the given activity, while the owner and getter signature describe it.
 */
package com.bribemex.pethome.module.common.blog

import android.view.View
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private class CommentViewProperty(activity: BlogInfoActivity) : MutablePropertyReference0(
    activity
) {
    override fun get(): Any? {
        return (receiver as BlogInfoActivity).commentView
    }

    /**
     * Casting to View means a null or non-View value throws instead of being stored.
     */
    override fun set(value: Any?) {
        (receiver as BlogInfoActivity).commentView = value as View
    }

    override val name: String
        get() = "commentView"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(BlogInfoActivity::class.java)
    }

    override fun getSignature(): String {
        return "getCommentView()Landroid/view/View;"
    }
}
