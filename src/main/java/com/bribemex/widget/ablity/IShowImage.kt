/*
 * Lets a view render its own image when asked to.
 */
package com.bribemex.widget.ablity

interface IShowImage {
    fun disPlayImage()
}
