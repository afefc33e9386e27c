package com.bribemex.pethome.module.mall.activity.orderdetail.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.LogisticsInfoBean

interface IOrderDetailView : IView {

    fun onLogisticsLastSuccess(logisticsLast: LogisticsInfoBean.Lists?)

}
