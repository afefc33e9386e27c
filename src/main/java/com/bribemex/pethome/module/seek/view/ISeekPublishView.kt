package com.bribemex.pethome.module.seek.view

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.SeekRewardMoney
import com.bribemex.pethome.bean.netbean.ThreeRegionBean

import java.util.ArrayList

/**
 * 寻宠发布
 */
interface ISeekPublishView : IView {

    //添加寻宠求助成功
    fun onAddSeekBlogSuccess(msg: String)

    //支付回调结果
    fun onPayResult(payResult: String)

    //赏金列表
    fun onMoneyListSuccess(moneys: ArrayList<SeekRewardMoney>)

    //三级联动
    fun onThreeCities(
        p: ArrayList<ThreeRegionBean>,
        c: ArrayList<ArrayList<ThreeRegionBean>>,
        a: ArrayList<ArrayList<ArrayList<ThreeRegionBean>>>
    )

    //错误回调
    fun onError(errCode: Int?, errMsg: String?)

    //显示Dialog
    fun showDialog()

    //隐藏Dialog
    fun dismissDialog()
}
