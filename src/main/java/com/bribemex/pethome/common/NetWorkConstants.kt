/*
 * Holds compile-time URL constants; endpoint strings are built by appending a path to
 * Base.BASE_URL, as SendMessage does.
 */
package com.bribemex.pethome.common

interface NetWorkConstants {

    object Base {


        const val BASE_URL = "http://backend.example"
        const val StaticBASE_URL = "https://static-files.example"


    }

    object System {


        /***
         * 发送验证码
         */
        const val SendMessage = Base.BASE_URL + "/user/app/v1/login/sendVerificationCode"
    }

}
