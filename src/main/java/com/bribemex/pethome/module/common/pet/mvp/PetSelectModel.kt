/*
 * Loads the list of pet varieties for a parent id, either from the network or from a serialized
 * copy in the app's cache directory. The network call comes from SysRetrofitManager and is moved
 * off the calling thread by doInBackground. The two cache methods share the file name
 * "varieties_<pid>", so what saveCache writes is what getPetVarietiesInCache reads back.
 */
package com.bribemex.pethome.module.common.pet.mvp

import com.bribemex.pethome.MyApplication
import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.bean.netbean.PetsVarietiesBean
import com.bribemex.pethome.net.retrofit.SysRetrofitManager
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.doInBackground
import io.reactivex.Observable
import java.io.File

class PetSelectModel: IModel{

    fun getPetVarieties(pid:String): Observable<HttpResult<PetsVarietiesBean>> {
        return SysRetrofitManager.getPetVarieties(pid).doInBackground()
    }

    /**
     * Returns null when no file exists for this pid or when file2Object yields null.
     */
    fun getPetVarietiesInCache(pid:String): PetsVarietiesBean? {
        val file :File = File(MyApplication.instance.cacheDir, "varieties_$pid")
        if (file.exists()) {
            val obj = AppUtil.file2Object(file) as PetsVarietiesBean?
            // an unreadable cache file is removed
            if (obj == null) file.delete()
            return obj
        } else return null
    }

    /**
     * Writes to the same "varieties_<pid>" file, so a later lookup for this pid is answered from
     * this file instead of the network.
     */
    fun saveCache(t:PetsVarietiesBean,pid:String){
        val file :File = File(MyApplication.instance.cacheDir, "varieties_$pid")
        AppUtil.object2File(t, file)
    }
}
