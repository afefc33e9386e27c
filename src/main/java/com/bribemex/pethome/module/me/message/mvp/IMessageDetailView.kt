/*
 * Marker view contract for the message detail screen, with no members beyond IView.
 */
package com.bribemex.pethome.module.me.message.mvp

import com.bribemex.pethome.base.IView

interface IMessageDetailView: IView {
}
