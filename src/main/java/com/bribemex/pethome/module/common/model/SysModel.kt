/*
 * Shared data access for region lists, media uploads, app version info and home banners, with
 * every request made through SysRetrofitManager and doInBackground. getThreeCities builds a
 * province, city and area tree from a flat region list. It answers from the in-memory fields when
 * they are filled, otherwise from three serialized files in the app cache dir read on a worker
 * thread and posted back through a Handler, otherwise from the network, after which it rewrites
 * the files on another thread. The upload methods reduce results to plain callbacks with a
 * fallback error text.
 */
package com.bribemex.pethome.module.common.model

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.bribemex.pethome.MyApplication
import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.bean.netbean.HomeBannerListBean
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.net.retrofit.SysRetrofitManager
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.doInBackground
import io.reactivex.Observable
import java.io.File

/**
 * 通用的模块
 */
class SysModel : IModel {

    /**
     * The three lists are index-aligned: pList holds level-1 regions, cList[i] the regions whose
     * pid is pList[i].id, and aList[i][j] the regions under cList[i][j].
     */
    private lateinit var pList: ArrayList<ThreeRegionBean>
    private lateinit var cList: ArrayList<ArrayList<ThreeRegionBean>>
    private lateinit var aList: ArrayList<ArrayList<ArrayList<ThreeRegionBean>>>

    /**
     * Built without a Looper argument, so it binds to the looper of the thread that constructs
     * this SysModel; msg.obj carries the listener and msg.data carries the three lists under the
     * keys one, two and three.
     */
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        override fun dispatchMessage(msg: Message) {
            when (msg.what) {
                UPDATE_THREE_SUCCESS -> {
                    val bundle = msg.data
                    val listener = msg.obj as ThreeCitiesListener
                    val one = bundle.getSerializable("one") as ArrayList<ThreeRegionBean>
                    val two = bundle.getSerializable("two") as ArrayList<ArrayList<ThreeRegionBean>>
                    val three = bundle.getSerializable("three") as ArrayList<ArrayList<ArrayList<ThreeRegionBean>>>
                    listener.onThreeCities(one, two, three)
                }
                // By this point the file thread has deleted all three cache files, so the next
                // call finds no cache and goes to the network.
                UPDATE_THREE_FAIL -> {
                    val listener = msg.obj as ThreeCitiesListener
                    listener.onThreeCitiesFail("序列化错误，请重试")
                }
            }
        }
    }

    fun getThreeCities(listener: ThreeCitiesListener) {
        // Once all three lists exist and are filled they are served from memory, with no file or network access.
        if (::pList.isInitialized && ::cList.isInitialized && ::aList.isInitialized && pList.isNotEmpty()) {
            listener.onThreeCities(pList, cList, aList)
            return
        }
        // Once these lists are filled, later calls return these same list instances.
        pList = ArrayList()
        cList = ArrayList()
        aList = ArrayList()
        // The files only count as a cache together; if any one is missing, the network path is
        // taken.
        val fileOne = File(MyApplication.instance.cacheDir, "three_cities_one")
        val fileTwo = File(MyApplication.instance.cacheDir, "three_cities_two")
        val fileThree = File(MyApplication.instance.cacheDir, "three_cities_three")
        if (fileOne.exists() && fileTwo.exists() && fileThree.exists()) {
            // Deserialization runs on a plain thread, and its result reaches the listener only
            // through handler.
            Thread(Runnable {
                val one = AppUtil.file2Object(fileOne) as ArrayList<ThreeRegionBean>?
                val two = AppUtil.file2Object(fileTwo) as ArrayList<ArrayList<ThreeRegionBean>>?
                val three = AppUtil.file2Object(fileThree) as ArrayList<ArrayList<ArrayList<ThreeRegionBean>>>?
                val msg = handler.obtainMessage()
                // A null from any file2Object call means the whole set is dropped, so the three
                // files are always removed together.
                if (one == null || two == null || three == null) {
                    fileOne.delete()
                    fileTwo.delete()
                    fileThree.delete()
                    msg.what = UPDATE_THREE_FAIL
                    msg.obj = listener
                    handler.sendMessage(msg)
                } else {
                    msg.what = UPDATE_THREE_SUCCESS
                    msg.obj = listener
                    val bundle = Bundle()
                    bundle.putSerializable("one", one)
                    bundle.putSerializable("two", two)
                    bundle.putSerializable("three", three)
                    msg.data = bundle
                    handler.sendMessage(msg)
                }
            }).start()
        } else {
            SysRetrofitManager.getThreeRegion().doInBackground()
                .subscribe(object : HttpObserver<ArrayList<ThreeRegionBean>>() {
                    override fun onSuccess(msg: String?, cities: ArrayList<ThreeRegionBean>) {
                        pList.clear()
                        cList.clear()
                        aList.clear()
                        for (address in cities) {
                            // Only an explicit level of 1 makes a province; a null level is
                            // skipped.
                            if (address.level != null && address.level == 1) {
                                pList.add(address)
                            }
                        }
                        // Example: province P (id 1), cities A (id 10, pid 1) and B (id 11, pid
                        // 1), and area X (pid 10) give pList=[P], cList=[[A,B]] and
                        // aList=[[[A*,X],[B*]]], where A* and B* are the renamed copies.
                        pList.forEach {
                            val cArr = ArrayList<ThreeRegionBean>()
                            for (address in cities) {
                                if (address.pid == it.id) {
                                    cArr.add(address)
                                }
                            }
                            cList.add(cArr)
                        }
                        pList.forEachIndexed { i, _ ->
                            val cArr = cList[i]
                            val provinceAreas = ArrayList<ArrayList<ThreeRegionBean>>()
                            cArr.forEach {
                                val cityAreas = ArrayList<ThreeRegionBean>()
                                for (address in cities) {
                                    if (address.pid == it.id) {
                                        cityAreas.add(address)
                                    }
                                }
                                // Index 0 of every area list is a copy of its city renamed 选择全部,
                                // so real areas start at index 1, and a city with no areas still
                                // gets a one-item list.
                                cityAreas.add(0, it.copy(name = "选择全部"))
                                provinceAreas.add(cityAreas)
                            }
                            aList.add(provinceAreas)
                        }

                        // The listener receives the field lists themselves, which the writer
                        // thread then serializes.
                        listener.onThreeCities(pList, cList, aList)

                        Thread(Runnable {
                            // Deleting first means that a partly written set is incomplete, and
                            // the existence check treats an incomplete set as no cache.
                            fileOne.delete()
                            fileTwo.delete()
                            fileThree.delete()
                            AppUtil.object2File(pList, fileOne)
                            AppUtil.object2File(cList, fileTwo)
                            AppUtil.object2File(aList, fileThree)
                        }).start()
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        listener.onThreeCitiesFail(errMessage)
                    }

                })
        }
    }

    /**
     * 上传图片等文件
     */
    fun uploadMedia(file: File, onSuccess: (fileUrl: String) -> Unit, onError: (err: String) -> Unit) {
        SysRetrofitManager.uploadMedia(file)
            .doInBackground()
            .subscribe(object : HttpObserver<List<String>>() {
                override fun onSuccess(msg: String?, t: List<String>) {
                    // Only the first URL in the returned list is passed on.
                    onSuccess(t[0])
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    // A null server message is replaced with 未知错误, so onError always gets a
                    // non-null string.
                    onError(errMessage ?: "未知错误")
                }
            })
    }

    /**
     * 上传图片等文件--多个文件
     */
    fun uploadMediaList(files: List<File>, onSuccess: (files: List<String>) -> Unit, onError: (err: String) -> Unit) {
        SysRetrofitManager.uploadMediaList(files)
            .doInBackground()
            .subscribe(object : HttpObserver<List<String>>() {
                override fun onSuccess(msg: String?, t: List<String>) {
                    onSuccess(t)
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    onError(errMessage ?: "未知错误")
                }
            })
    }

    /**
     * Returns the request without subscribing; the caller subscribes and unwraps the HttpResult.
     */
    fun getAppVersionInfo(): Observable<HttpResult<Any>> =
        SysRetrofitManager.getAppVersionInfo().doInBackground()

    fun getHomeBannerList(): Observable<HttpResult<HomeBannerListBean>> =
        SysRetrofitManager.getHomeBannerList().doInBackground()

    /**
     * onThreeCities runs on the caller's thread for a memory hit and on the handler's thread for a
     * file hit; for a network result it runs wherever HttpObserver delivers.
     */
    interface ThreeCitiesListener {
        fun onThreeCities(
            pList: ArrayList<ThreeRegionBean>,
            cList: ArrayList<ArrayList<ThreeRegionBean>>,
            aList: ArrayList<ArrayList<ArrayList<ThreeRegionBean>>>
        )

        fun onThreeCitiesFail(errMessage: String?)
    }

    companion object {
        /**
         * Message.what codes passed from the file-reading thread to handler.
         */
        const val UPDATE_THREE_SUCCESS = 0
        const val UPDATE_THREE_FAIL = 1
    }
}
