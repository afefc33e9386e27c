/*
 * Empty model for the message screens; both message presenters create a new one in initModel.
 */
package com.bribemex.pethome.module.me.message.mvp

import com.bribemex.pethome.base.IModel

class MessageModel : IModel {

}
