/*
 * Screen for a single contact: it shows a SimpleToolBar titled with nickname and, once created,
 * binds itself as the view of its ContactPresenter; initEvent sets up the toolbar first and then
 * calls initData.
 */
package com.bribemex.pethome.module.common.contact

import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.model.ChatModel
import com.bribemex.pethome.module.common.contact.mvp.ContactPresenter
import com.bribemex.pethome.module.common.contact.mvp.IContactView
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

class ContactActivity: BaseMVPActivity<IContactView, ChatModel, ContactPresenter>(), IContactView {

    /**
     * Read only inside initToolbar, so a value assigned after the toolbar is built leaves the
     * title unchanged.
     */
    var nickname = ""
    override fun initPresenter(): ContactPresenter {
        return ContactPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
    }

    override fun initEvent() {
        initToolbar()
        initData()
    }

    private fun initToolbar() {
        setToolBar(SimpleToolBar::class.java).run {
            titleTv.text = nickname
        }
    }

    private fun initData() {

    }

    override fun setContentId(): Int {
        return R.layout.activity_contact
    }

}
