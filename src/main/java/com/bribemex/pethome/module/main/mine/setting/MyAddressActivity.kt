/*
 * Lists the user's addresses and lets each one be set as default, deleted, edited or returned to
 * the caller. initEvent builds the adapter before getIntentData sets its isGet flag; switching
 * those two steps would touch the lateinit adapter before it exists. The public methods
 * checkDefault, deleteAddress and editAddress forward row actions to the presenter or the edit
 * screen. Adding and editing both use request code 514, and any result for that code reloads the
 * list.
 */
package com.bribemex.pethome.module.main.mine.setting

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.UserAddressBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.module.main.mine.setting.adapter.AddressListAdapter
import com.bribemex.pethome.module.main.mine.setting.mvp.IMyAddressView
import com.bribemex.pethome.module.main.mine.setting.mvp.MyAddressPresenter
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_my_address.*

class MyAddressActivity : BaseMVPActivity<IMyAddressView,MallModel,MyAddressPresenter>(),
    IMyAddressView {
    override fun setContentId(): Int {
        return R.layout.activity_my_address
    }

    override fun initPresenter(): MyAddressPresenter {
        return MyAddressPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
    }

    override fun initEvent() {
        initToolBar()
        initRecyclerView()
        loadData()
        getIntentData()
    }

    private fun getIntentData() {
        try {
            // isGet defaults to false when the caller sets no flag.
            adapter.isGet = intent.getBooleanExtra("isGet", false)
        }catch (e : Exception){

        }
    }

    private fun loadData() {
        presenter.getAddress()
    }

    lateinit var adapter: AddressListAdapter
    private fun initRecyclerView() {
        address_list.layoutManager = LinearLayoutManager(this)
        // onGetAddressSuccess only notifies the adapter and never hands it the new list, so fresh
        // data appears only if the presenter refills the list it gives here.
        adapter = AddressListAdapter(this, presenter.getAllAddress())
        address_list.adapter = adapter
    }

    private fun initToolBar() {
        setToolBar(SimpleToolBar::class.java).apply {
            titleTv.text = "个人信息"
            rightTv.text = "新增"
            rightTv.setOnClickListener {
                // Same route and request code as editAddress but without a bundle, so the edit
                // screen opens in add mode.
                ARouter.getInstance().build("/mine/setting/info/address/edit")
                    .navigation(this@MyAddressActivity, 514)
            }
        }
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        toast(this, errMessage)
    }

    override fun onGetAddressSuccess(userAddress: ArrayList<UserAddressBean>) {
        adapter.notifyDataSetChanged()
    }

    /**
     * 设为默认
     */
    fun checkDefault(addressId: String?) {
        presenter.checkDefault(addressId)
    }

    /**
     * 删除
     */
    fun deleteAddress(addressId: String?) {
        presenter.deleteAddress(addressId)
    }

    override fun onDeleteAddressSuccess() {
        // A delete triggers a full reload instead of removing the row locally.
        loadData()
    }

    /**
     * edit
     */
    fun editAddress(data: UserAddressBean) {
        val bundle = Bundle()
        // The key "addressdata" must match the one EditAddressActivity reads to enter edit mode.
        bundle.putParcelable("addressdata", data)
        ARouter.getInstance().build("/mine/setting/info/address/edit")
            .with(bundle)
            .navigation(this,514)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The reload ignores resultCode, so backing out of the edit screen also refetches the
        // list.
        if (requestCode == 514){
            loadData()
        }
    }

    /**
     * list回调
     */
    fun callback(data: UserAddressBean) {
        val intent = Intent()
        intent.putExtra("get",data)
        // The custom result code 772 with key "get" is what the caller must check for, not
        // RESULT_OK.
        setResult(772,intent)
        finish()
    }
}
