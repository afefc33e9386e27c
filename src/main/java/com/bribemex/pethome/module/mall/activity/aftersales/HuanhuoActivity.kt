package com.bribemex.pethome.module.mall.activity.aftersales

/** 换货: the return form, submitted as an exchange (after-sale type 2). */
class HuanhuoActivity : TuihuokuanActivity(2)
