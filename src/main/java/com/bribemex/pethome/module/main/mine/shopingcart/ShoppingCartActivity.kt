/*
 * Shows the shopping cart in a RecyclerView whose adapter shares the presenter's datasNew list,
 * and keeps the total price, checkout count and select-all box in step with it. initEvent builds
 * the toolbar and list, asks the presenter for the cart, then wires the click listeners. The
 * presenter reports back through onListSuccess, onDeleteSuccess and onError, and each success
 * refreshes the adapter, total and count. The adapter's isIn flag is the shared mode switch: the
 * toolbar flips it, and the check methods pass it to the presenter. Checkout opens the order page
 * for a result, and coming back reloads the cart.
 */
package com.bribemex.pethome.module.main.mine.shopingcart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.entity.ShoppingCartGoodsListEntity
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.module.main.mine.shopingcart.adapter.ShoppingCartListAdapter
import com.bribemex.pethome.module.main.mine.shopingcart.mvp.IShoppingCartView
import com.bribemex.pethome.module.main.mine.shopingcart.mvp.ShoppingCartPresenter
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

import java.util.ArrayList

class ShoppingCartActivity : BaseMVPActivity<IShoppingCartView, MallModel, ShoppingCartPresenter>(), IShoppingCartView {


    lateinit var adapter: ShoppingCartListAdapter
    private lateinit var simpleToolBar:SimpleToolBar




    override fun initPresenter(): ShoppingCartPresenter {
        return ShoppingCartPresenter()
    }

    override fun setContentId(): Int  = R.layout.activity_shoping_cart

    override fun onCreated() {
        super.onCreated()
        // Binds this activity as the presenter's view so its list, delete and error callbacks
        // reach the overrides below.
        presenter.bindView(this)
    }

    /**
     * initRecyclerView must run before loadData, because the list callback touches the lateinit
     * adapter. The toolbar must exist before its click handler calls updateChangerPage.
     */
    override fun initEvent() {

        initToolbar()
        initRecyclerView()
        loadData()
        initListener()

    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.cart_recyclerlistview).layoutManager =
            LinearLayoutManager(this)
        // The adapter holds the presenter's list. List and delete callbacks notify the adapter and
        // refresh the total and count, so they rely on the presenter changing this same list in
        // place.
        adapter = ShoppingCartListAdapter(this, presenter.datasNew)
        findViewById<RecyclerView>(R.id.cart_recyclerlistview).adapter = adapter
    }

    private fun initListener() {
        findViewById<CheckBox>(R.id.check_all).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Reads the box state after the click has toggled it. Unlike the other check
                // calls, this one does not pass the isIn mode flag.
                presenter.checkAll(findViewById<CheckBox>(R.id.check_all).isChecked)
                updatePrice()
                updateBuyCount()
                adapter.notifyDataSetChanged()
            }

        })
        findViewById<TextView>(R.id.delete_goods).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Only sends the request; the list and totals are refreshed later in
                // onDeleteSuccess.
                presenter.deleteGoods()
            }

        })

        findViewById<TextView>(R.id.tv_calculate).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // With nothing checked, the click does nothing: no navigation and no message.
                if (presenter.getBuyCount() == 0){
                    return
                }
                val bundle = Bundle()
                bundle.putParcelableArrayList("checkGoods", presenter.getCheckGoods())
                bundle.putString("buyType","cart")
                ARouter.getInstance().build("/mall/commodity/order")
                    .with(bundle)
                    .navigation(this@ShoppingCartActivity as Activity,515)
            }

        })
    }

    private fun updateChangerPage() {
        // The branch depends on isIn before the flip at the end. When isIn is true, the view
        // returns to checkout mode with the label "管理", and isIn then becomes false. When isIn is
        // false, it switches to delete mode and sets isIn true.
        if (adapter.isIn){
            // 管理状态
            simpleToolBar.rightTv.text = "管理"
            findViewById<ConstraintLayout>(R.id.calculate_zone).visibility =View.VISIBLE
            findViewById<TextView>(R.id.delete_goods).visibility = View.GONE
        } else {
            // 完成状态
            simpleToolBar.rightTv.text = "完成"
            findViewById<ConstraintLayout>(R.id.calculate_zone).visibility =View.GONE
            findViewById<TextView>(R.id.delete_goods).visibility = View.VISIBLE
        }
        adapter.isIn = !adapter.isIn
    }

    private fun loadData() {
        presenter.findCartList()
    }

    /**
     * The argument is ignored, since the adapter already holds the presenter's list.
     */
    override fun onListSuccess(t: ArrayList<ShoppingCartGoodsListEntity>?) {
        adapter.notifyDataSetChanged()
        updatePrice()
        updateBuyCount()
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        toast(errMessage)
    }

    private fun initToolbar() {
        simpleToolBar = setToolBar(SimpleToolBar::class.java, false)
        simpleToolBar.titleTv.text = "购物车"
        simpleToolBar.rightTv.text = "管理"
        simpleToolBar.rightTv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {

                updateChangerPage()
                adapter.notifyDataSetChanged()
            }

        })
    }

    fun updatePrice(){
        findViewById<TextView>(R.id.tv_total).text = "￥${presenter.getTotalPrice()}"
    }

    fun updateCheckAll(){
        // The presenter's answer depends on the current mode, so the box can differ between
        // checkout and delete mode.
        findViewById<CheckBox>(R.id.check_all).isChecked = presenter.isAllCheck(adapter.isIn)
    }

    /**
     * Marks every item of one shop and refreshes only the total; the checkout count is not updated
     * here.
     */
    fun updateCheckOnShop(shopid:String, ischeck:Boolean){
        presenter.updateCheckOnShop(shopid, ischeck,adapter.isIn)
        updatePrice()
    }

    override fun onDeleteSuccess() {
         adapter.notifyDataSetChanged()
         updatePrice()
         updateBuyCount()
    }

    fun updateCheckGroup(shopid: String){
       // Like updateCheckOnShop, the mode flag is passed through.
       presenter.updateCheckGroup(shopid, adapter.isIn)
    }

    fun updateBuyCount(){
        findViewById<TextView>(R.id.tv_calculate).text = "结算(${presenter.getBuyCount()})"
    }

    fun sendGoodsCount(skuId:Long, add:Int){
        presenter.sendGoodsCount(skuId, add)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads whenever the order page returns, whatever the resultCode, so the cart shows what
        // the server now holds.
        if (requestCode == 515){
            loadData()
        }
    }
}
