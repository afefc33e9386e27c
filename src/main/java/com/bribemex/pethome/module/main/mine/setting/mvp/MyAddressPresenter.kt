/*
 * Loads and deletes the user's addresses through MallModel, changes which one is the default, and
 * reports to an IMyAddressView. getAddress clears and refills the held list in place, so a list
 * taken earlier from getDatas or getAllAddress sees the new entries; setDatas swaps in a different
 * list instead. checkDefault edits that same list and then sends the chosen entry to the server.
 * It relies on getAddress or setDatas having supplied an entry with that id.
 */
package com.bribemex.pethome.module.main.mine.setting.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.UserAddressBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.toJson
import org.json.JSONObject

class MyAddressPresenter: BasePresenter<IMyAddressView, MallModel>(){

    /**
     * Held list shared by every method; isDefault holds the strings "1" or "0".
     */
    private var datas:ArrayList<UserAddressBean> = ArrayList()

    override fun initModel(): MallModel {
        return MallModel()
    }

    fun getDatas(): ArrayList<UserAddressBean> {
        return datas
    }

    fun setDatas(datas: ArrayList<UserAddressBean>) {
        this.datas = datas
    }

    fun getAddress(){
        modelSelf.getUserAddress().subscribe(object: HttpObserver<ArrayList<UserAddressBean>>(){
            override fun onSuccess(msg: String?, t: ArrayList<UserAddressBean>) {
                datas.clear()
                datas.addAll(t)
                view?.onGetAddressSuccess(t)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }

        })
    }

    fun getAllAddress():ArrayList<UserAddressBean>{
        return datas
    }

    fun checkDefault(id:String?){
        // Resets every current default before marking the requested id. Afterward, only entries
        // with that id carry "1".
        datas.filter { s -> s.isDefault == "1" }.forEach { s -> s.isDefault = "0" }
        datas.filter { s -> s.id == id }.forEach { s -> s.isDefault = "1" }
        sendUpdateDefaultAddress(id)
    }

    private fun sendUpdateDefaultAddress(id:String?){
        // first() throws NoSuchElementException when no entry matches, for example with a null id
        // or before any list is loaded.
        val bean = datas.filter { s -> s.id == id }.first()
        bean.isDefault = "1"

        // The request body is the whole bean serialized to JSON, minus createTime.
        val obj = JSONObject(bean.toJson())
        obj.remove("createTime")
        modelSelf.updateAddress(obj).subscribe(object: HttpObserver<Any>(){
            override fun onSuccess(msg: String?, t: Any) {

            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                when(errorCode){
                    1->{
                        // error code 1 is treated as success
                    }else->{
                        view?.onError(errorCode, errMessage)
                    }
                }
            }

        })
    }

    fun deleteAddress(id: String?){
        val obj = JSONObject()
        obj.put("id", id)
        modelSelf.deleteAddress(obj).subscribe(object: HttpObserver<Any>(){
            override fun onSuccess(msg: String?, t: Any) {
                // Only notifies the view; the held list still contains the deleted entry until
                // getAddress runs again.
                view?.onDeleteAddressSuccess()
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }

        })
    }

}
