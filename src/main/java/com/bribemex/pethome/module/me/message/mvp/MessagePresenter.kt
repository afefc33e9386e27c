/*
 * Presenter for the message center view; it only supplies a new MessageModel to BasePresenter.
 */
package com.bribemex.pethome.module.me.message.mvp

import com.bribemex.pethome.base.BasePresenter

class MessagePresenter: BasePresenter<IMessageCenterView, MessageModel>() {

    override fun initModel(): MessageModel {
        return MessageModel()
    }
}
