/*
 * Asks for the location permission group, then runs one high-accuracy AMap location fix and passes
 * a ThreeRegionBean to the callback. On success it builds the bean from the fix, writes it to
 * "cache_city" in the context's cache directory and returns it. On a null result or a nonzero
 * error code it returns whatever that file last held, which may be null. If permission is denied,
 * only a toast is shown and the callback is never called.
 */
package com.bribemex.pethome.util.common

import android.content.Context
import android.util.Log

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.bribemex.pethome.MyApplication
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

import java.io.File

object LocationUtil {
    fun getLocation(context: Context,onLocation:((ThreeRegionBean?)->Unit)) {
        AndPermission.with(context).runtime().permission(Permission.Group.LOCATION).onGranted {
            AMapLocationClient(MyApplication.instance).apply {
                val locationClientOption = AMapLocationClientOption().apply {
                    this.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                    //获取一次定位结果：
                    isOnceLocation = true
                    //获取最近精度最高的一次定位结果：
                    isOnceLocationLatest = true
                    // The GPS wait is 3000 ms and the network request timeout is 8000 ms.
                    gpsFirstTimeout = 3000
                    httpTimeOut = 8000
                }
                setLocationOption(locationClientOption)
                // The listener is registered before startLocation so that the single result is
                // delivered to it.
                setLocationListener { location ->
                    if (location != null && location.errorCode == 0) {
                        Log.e("===>GPS",location.toStr())
                        val cacheFile =File(context.cacheDir, "cache_city")
                        onLocation(saveLocation(cacheFile,location))
                    } else {
                        location?.errorCode
                        // 定位失败时使用上次缓存的城市
                        onLocation(AppUtil.file2Object(File(context.cacheDir, "cache_city")) as ThreeRegionBean?)
                    }
                }
                stopLocation()
                startLocation()
            }
        }.onDenied {
            // Denial ends the flow here, and onLocation is not invoked.
            toast("建议开启定位权限")
        }.start()
    }

    /**
     * Both name and sname are set to the district. mername joins province, city and district with
     * single spaces, as in "P C D". The bean is written to cacheFile before it is returned, so
     * later failures can fall back to it.
     */
    private fun saveLocation(cacheFile:File,location: AMapLocation):ThreeRegionBean{
        val regionBean=ThreeRegionBean()
        regionBean.apply {
            this.name=location.district
            this.sname=location.district
            this.mername="${location.province} ${location.city} ${location.district}"
            this.id=location.adCode
            this.citycode=location.cityCode
            this.lat=location.latitude.toString()
            this.lng=location.longitude.toString()
            AppUtil.object2File(this,cacheFile)
        }
        return regionBean
    }
}
