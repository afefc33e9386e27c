/*
 * Marker view contract for the message center screen, adding nothing to IView.
 */
package com.bribemex.pethome.module.me.message.mvp

import com.bribemex.pethome.base.IView

interface IMessageCenterView : IView {
}
