/*
 * Turns app values into JSON request bodies for a Retrofit service and returns each call's stream
 * after passing it through doInBackground. Every public function fills a JSONObject inside the
 * getRequestBody lambda, calls the matching RetrofitService method, and applies doInBackground to
 * the result. All functions share one apiService built when the object initializes. Attached files
 * reach the server only as each FileBean's path2AliOSS string, never as file contents.
 */
package com.bribemex.pethome.net.retrofit

import com.bribemex.pethome.base.BaseRetrofitManager
import com.bribemex.pethome.bean.entity.JiandingBean
import com.bribemex.pethome.bean.entity.ShopData
import com.bribemex.pethome.bean.entity.XunchongData
import com.bribemex.pethome.bean.entity.YinyueOrder
import com.bribemex.pethome.bean.netbean.JiandingOrder
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.bean.netbean.XunchongOrder
import com.bribemex.pethome.net.api.RetrofitService
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.FileBean
import com.bribemex.pethome.util.common.doInBackground

import io.reactivex.Observable

import org.json.JSONArray
import org.json.JSONObject

object RetrofitManager: BaseRetrofitManager() {


    /**
     * Built once from getRetrofit(createOkHttp()) when the object is first used, so every call
     * here shares the same Retrofit and OkHttp setup.
     */
    private val apiService = getRetrofit(createOkHttp()).create(RetrofitService::class.java)



    //验证并发送
    fun sendCode(user: String) =


        apiService.sendCode(getRequestBody {jsonObject ->
            jsonObject.put("phone",user)
        }).doInBackground()


    //修改并发送密码
    fun updatePsd(phone: String, code:String, pas:String) =
        apiService.updatePsd(getRequestBody {
              it.put("phone", phone)
              it.put("code", code)
              it.put("pwd", pas)
        }).doInBackground()


    //举报
    fun jubao(reportId: String?, type:String, cause:String) =
        apiService.jubao(getRequestBody {
            // With org.json, putting a null value removes the key, so a null reportId is simply
            // left out of the body. The same holds for every nullable argument in this object.
            it.put("reportId", reportId)
            it.put("type", type)
            it.put("cause", cause)
        }).doInBackground()

    //获取评论
    fun getCommentData(id: String?,  current:Int, size:Int) =
        apiService.getCommentData(getRequestBody {
            it.put("id", id)
            // The caller's current is sent under the name pageNo, and size under pageSize.
            it.put("pageNo", current)
            it.put("pageSize", size)
        }).doInBackground()

    //物流信息
    fun chakanwuliu(no: String?, type:String?) =
        apiService.chakanwuliu(getRequestBody {
            it.put("no", no)
            it.put("type", type)
        }).doInBackground()


    //取消订单
    fun cancelOrder(id: String?) =
        apiService.cancelOrder(getRequestBody {
            it.put("id", id)
        }).doInBackground()

    //删除订单
    fun deleteOrder(id: String?) =
        apiService.deleteOrder(getRequestBody {
            it.put("id", id)
        }).doInBackground()

    //评价
    fun pingjia(id: String?, rating:Float, content:String?) =
        apiService.pingjia(getRequestBody {
            // id holds comma-separated item ids, and each non-empty piece becomes one entry with
            // the same score and comment. For example, "a,,b," splits into "a", "", "b", "" and
            // yields two entries, a and b. A null id still sends an empty evaluates array.
            val array = JSONArray()
            id?.let {
                val split = it.split(",")
                for (s1 in split) {
                    if (!s1.isEmpty()) {
                        val itemObj = JSONObject()
                        itemObj.put("itemId", s1)
                        itemObj.put("score", rating)
                        itemObj.put("comment", content)
                        array.put(itemObj)
                    }
                }

            }
            it.put("evaluates", array)

        }).doInBackground()

    //售后申请
    fun tuikuan(orderId: String?, cargoStatus:Int?, refundCause:String?, type: Int, remark: String?, addrId:String?, datas: List<FileBean>?): Observable<HttpResult<Any>> {
        // Picture paths are gathered before the body is built and keep the order of datas. A null
        // list gives an empty picList rather than a missing key.
        val imags = arrayListOf<String>()
        datas?.forEach {
            imags.add(it.path2AliOSS) }

        return apiService.tuikuan(getRequestBody {
            it.put("orderId", orderId)
            // cargoStatus is nullable, so a null value drops the key from the body.
            it.put("cargoStatus", cargoStatus)

            it.put("refundCause", refundCause)
            it.put("type", type)
            it.put("remark", remark)
            it.put("addrId", addrId)

            val array = JSONArray()
            imags.forEach { s -> array.put(s) }
            it.put("picList", array)

        }).doInBackground()
    }


    //地址管理
    fun getAddress() =
        apiService.getAddress().doInBackground()


    //售后服务
    fun getSouhou(page: Int?, pagesize:Int?) =
        apiService.getSouhou(getRequestBody {
            it.put("pageNo", page)
            it.put("pageSize", pagesize)
        }).doInBackground()

    //退款详情
    fun getDetailData(id: String?, type:String) =
        apiService.getDetailData(getRequestBody {
            it.put("id", id)
            it.put("type", type)
        }).doInBackground()

    //撤销退款
    fun cexiaoTuikuan(id: String?) =
        apiService.cexiaoTuikuan(getRequestBody {
            it.put("id", id)
        }).doInBackground()


    //确认下单
    fun goodsPay(payType: Int?, data: ShopData?) =
        apiService.goodsPay(getRequestBody {
            // If data is null, addrId is omitted, but feeCalVO is still sent with no buyType and
            // an empty buyItemMap.
            it.put("addrId", data?.addrId)
            it.put("paymentMethod", payType)
            val object2 = JSONObject()
            object2.put("buyType", data?.buyType)

            val object4 = JSONObject()
            // Each map entry becomes a field of the nested object, keyed by the map key. Because
            // the source is a map, no key can repeat.
            data?.buyItemMap?.iterator()?.forEach {
                object4.put(it.key, it.value)
            }
            object2.put("buyItemMap", object4)
            it.put("feeCalVO", object2)

        }).doInBackground()

    //交易未完成支付
    fun goodsOrderListPay(type: Int, orderId:String) =
        apiService.goodsOrderListPay(getRequestBody {
            it.put("paymentMethod", type)
            it.put("orderId", orderId)
        }).doInBackground()



    //确认收货
    fun querenshouhuo(id: String?) =
        apiService.querenshouhuo(getRequestBody {
            it.put("id", id)
        }).doInBackground()


    //寻宠
    fun sendXunchong(filebeans: List<FileBean>?, bean: XunchongData?, payType:Int): Observable<HttpResult<XunchongOrder>> {
        // Each file becomes an object with type 0 and its path2AliOSS url, in list order. A null
        // list sends an empty seekPetPic array.
        val seekPetPic = JSONArray()
        filebeans?.forEach {
            val obj = JSONObject()
            obj.put("type", 0)
            obj.put("url", it.path2AliOSS)
            seekPetPic.put(obj)
        }

        return apiService.sendXunchong(getRequestBody {json->
            json.put("loseAdd", bean?.loseAdd)
            json.put("loseTime", bean?.loseTime)
            json.put("cityId", bean?.cityId)
            json.put("detail", bean?.detail)
            json.put("moneyId", bean?.moneyId)
            json.put("age", bean?.age)
            json.put("payType", payType)
            json.put("sex", bean?.sex)
            json.put("varietyId", bean?.varietyId)
            json.put("seekPetPic", seekPetPic)

        }).doInBackground()
    }


    //鉴定
    fun sendJianding(filebeans: List<FileBean>?, bean: JiandingBean?, payType:Int): Observable<HttpResult<JiandingOrder>> {
        // Builds the same picture entries as sendXunchong, but they go out under
        // petAuthenticatePic.
        val seekPetPic = JSONArray()
        filebeans?.forEach {
            val obj = JSONObject()
            obj.put("type", 0)
            obj.put("url", it.path2AliOSS)
            seekPetPic.put(obj)
        }

        return apiService.sendJianding(getRequestBody {json->
            json.put("detail", bean?.detail)
            json.put("payType", payType)
            json.put("petAppraiserId", bean?.petAppraiserId)
            // Sent as the string "1", not a number, and it does not depend on bean.
            json.put("type", "1")
            json.put("varietyId", bean?.varietyId)
            json.put("petAuthenticatePic", seekPetPic)

        }).doInBackground()
    }



    //问诊
    fun sendYinyuanOrder(filebeans: List<FileBean>?, bean: YinyueOrder?, payType:Int): Observable<HttpResult<JiandingOrder>> {
        // Builds the same picture entries again, here sent as interrogationPic.
        val seekPetPic = JSONArray()
        filebeans?.forEach {
            val obj = JSONObject()
            obj.put("type", 0)
            obj.put("url", it.path2AliOSS)
            seekPetPic.put(obj)
        }

        return apiService.sendYinyuanOrder(getRequestBody {json->
            json.put("varietiesId", bean?.varietiesId)
            json.put("payType", payType)
            json.put("sex", bean?.sex)
            json.put("type", bean?.type)
            json.put("age", bean?.age)
            json.put("address", bean?.address)
            json.put("isSterilization", bean?.isSterilization)
            json.put("isImmune", bean?.isImmune)
            json.put("isInsect", bean?.isInsect)
            json.put("city", bean?.city)
            json.put("condition", bean?.condition)
            json.put("petDoctorId", bean?.petDoctorId)

            json.put("interrogationPic", seekPetPic)

        }).doInBackground()
    }



    //微信登录
      fun wechatLogin(wxLoginCode:String?) =
          apiService.wechatLogin(getRequestBody {
              it.put("wxLoginCode", wxLoginCode)
              // loginType is always the literal "app" for this call and for wechatRegister.
              it.put("loginType","app")
          }).doInBackground()


    //微信注册
    fun wechatRegister(wxLoginCode:String?, tempUserInfoKey:String?, phone:String, smsCode:String) =
        apiService.wechatRegister(getRequestBody {
            it.put("wxLoginCode", wxLoginCode)
            // A null wxLoginCode or tempUserInfoKey is omitted from the body, while phone and
            // smsCode are non-null and always sent.
            it.put("tempUserInfoKey",tempUserInfoKey)
            it.put("phone",phone)
            it.put("smsCode",smsCode)
            it.put("loginType","app")
        }).doInBackground()


    //发帖
    fun sendBlog(content:String, type:Int?, fileBeans:List<FileBean>? , location: ThreeRegionBean?, activityId:String?): Observable<HttpResult<Any>> {
           val pics = JSONArray()
           // The picture list depends on type. Any value other than 0 or 1, including null, sends
           // an empty petCirclePic array.
           when(type){
               0->{
                   fileBeans?.forEach {
                       val obj = JSONObject()
                       obj.put("type", 0)
                       obj.put("url", it.path2AliOSS)
                       pics.put(obj)
                   }
               }
               1 ->{
                   // Types alternate by position, with even indexes marked 1 and odd indexes
                   // marked 0. For example, three files give the types 1, 0, 1.
                   fileBeans?.forEachIndexed{index: Int, fileBean: FileBean ->
                       val obj = JSONObject()
                       if (index % 2==0){
                           obj.put("type", 1)
                       }else{
                           obj.put("type", 0)
                       }
                       obj.put("url", fileBean.path2AliOSS)

                       pics.put(obj)
                   }
               }
           }
           return apiService.sendBlog(getRequestBody {
                 // A null location drops both address and cityId, and cityId comes from the
                 // location's citycode.
                 it.put("address", location?.name)
                 it.put("cityId", location?.citycode)
                 it.put("detail", content)
                 it.put("petCirclePic", pics)
                 // activityId is omitted when null, so a post outside any activity carries no
                 // activityId key.
                 it.put("activityId", activityId)

           }).doInBackground()
    }

}
