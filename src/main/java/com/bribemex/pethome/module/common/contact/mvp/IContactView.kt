package com.bribemex.pethome.module.common.contact.mvp

import com.bribemex.pethome.base.IView

/**
 * contact的View抽象
 * 继承IView
 */
interface IContactView : IView
