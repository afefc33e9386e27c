package com.bribemex.pethome.net.util

/**
 * 服务端返回的统一结构 {code, msg, data}
 */
class HttpResult<out D>(val code: String?, val msg: String?, val data: D?)
