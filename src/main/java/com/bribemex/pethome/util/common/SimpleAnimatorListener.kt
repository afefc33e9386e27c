/*
 * Empty implementation of every animation callback, so subclasses override only the ones they
 * need.
 */
package com.bribemex.pethome.util.common

import android.animation.Animator

/**
 * 动画监听的空实现，按需重写
 */
abstract class SimpleAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {}
    override fun onAnimationEnd(animation: Animator?) {}
    override fun onAnimationCancel(animation: Animator?) {}
    override fun onAnimationRepeat(animation: Animator?) {}
}
