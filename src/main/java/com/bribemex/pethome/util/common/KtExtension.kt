/*
 * Gathers small helpers used across the app: RxJava thread switching, toasts through the
 * application context, a one-time copy of an asset into the cache directory, Gson serialisation,
 * tagged error logging, directory creation, adapter insertion at the top, a Glide placeholder and
 * ARGB color interpolation. Each top-level extension also has a plain-function twin that takes the
 * receiver as its first argument. None of the helpers keeps state between calls.
 */
package com.bribemex.pethome.util.common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.bribemex.pethome.MyApplication
import com.bribemex.widget.wiget.SelectLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class KtExtension {

}

/**
 * Work and disposal run on the io scheduler, while results are delivered on the Android main
 * thread. Apply it just before subscribing so that observers run on the main thread.
 */
fun <T> Observable<T>.doInBackground(): Observable<T> {
    return subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * The receiver is unused, because the toast always uses the application context; that lets any
 * object call it. The text is set after creation so that a null string shows a fixed fallback
 * message instead.
 */
fun Any.toast(str: String?) {
    Toast.makeText(MyApplication.instance.applicationContext, "", Toast.LENGTH_SHORT).apply {
        setText(str ?: "字符串为Null")
    }.show()
}

fun Any.toastL(str: String?) {
    Toast.makeText(MyApplication.instance.applicationContext, "", Toast.LENGTH_LONG).apply {
        setText(str ?: "字符串为Null")
    }.show()
}

fun Context.inflateSelectLayout(id: Int): SelectLayout {
    return View.inflate(this, id, null) as SelectLayout
}

/************
 * 从Asset中复制文件到缓存
 */
fun Context.copyAssetAndWrite(fileName: String): Boolean {
    // Returns true without touching the file when the cached copy already exists and is longer
    // than 10 bytes. A file of 10 bytes or fewer is rewritten from the asset.
    try {
        val cacheDir = cacheDir
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        val outFile = File(cacheDir, fileName)
        if (!outFile.exists()) {
            val res = outFile.createNewFile()
            if (!res) {
                return false
            }

        }else{
            if(outFile.length()>10){//表示已经写入一次
                return true
            }
        }
        // A failed read or write deletes the partial file, so the next call starts over. The
        // exception is then rethrown to the outer catch, which logs it and returns false.
        try {
            assets.open(fileName).use { fileInputStream ->
                FileOutputStream(outFile).use { fileOutputStream ->
                    val buffer = ByteArray(1024)
                    var byteCount = fileInputStream.read(buffer)
                    while (byteCount != -1) {
                        fileOutputStream.write(buffer, 0, byteCount)
                        byteCount = fileInputStream.read(buffer)
                    }
                    fileOutputStream.flush()
                }
            }
        } catch (e: IOException) {
            outFile.delete()
            throw e
        }
        return true
    } catch (e: IOException) {
        e.printStackTrace()
        return false
    }
}

/**
 * A new Gson instance is built on every call.
 */
fun Any.toJson(): String {
    return Gson().toJson(this)
}

/**
 * The log tag is the receiver's simple class name wrapped in markers, e.g. "===MainActivity=>".
 */
fun Any.e(msg: String) {
    Log.e("===" + this.javaClass.simpleName + "=>", msg)
}

/**
 * The result of mkdirs is not checked, and the same File is returned for chaining.
 */
fun File.toMakeDirs(): File {
    if (!exists()) {
        mkdirs()
    }
    return this
}

/**
 * Inserts at position 0. For a LinearLayoutManager (GridLayoutManager included, since it extends
 * it), it then scrolls so the new item sits flush at the top. Other layout managers get the insert
 * without scrolling.
 */
fun <T, K : BaseViewHolder> BaseQuickAdapter<T, K>.addDataToFirst(data: T, recyclerView: RecyclerView) {
    addData(0, data)
    if (recyclerView.layoutManager is LinearLayoutManager) {
        recyclerView.layoutManager.apply {
            (this as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
        }
    }
}

/**
 * Shows a flat light-grey placeholder until the image loads.
 */
fun RequestBuilder<Drawable>.colorInto(view: ImageView) {
    placeholder(ColorDrawable(Color.parseColor("#F2F2F2"))).into(view)
}

/**
 * Blends each ARGB channel linearly and returns an end color outright when fraction is at or
 * beyond 0 or 1. Example: black 0xFF000000 to white 0xFFFFFFFF at 0.5 gives alpha 255 and red,
 * green and blue 0 + (0.5*255).toInt() = 127, so the result is 0xFF7F7F7F.
 */
fun evaluateColor(startValue: Int, endValue: Int, fraction: Float): Int {
    //获取到起始颜色的各个色值
    if (fraction <= 0) return startValue
    if (fraction >= 1) return endValue
    val startA = startValue shr 24 and 0xff
    val startR = startValue shr 16 and 0xff
    val startG = startValue shr 8 and 0xff
    val startB = startValue and 0xff
    //获取到结束颜色的各个色值
    val endA = endValue shr 24 and 0xff
    val endR = endValue shr 16 and 0xff
    val endG = endValue shr 8 and 0xff
    val endB = endValue and 0xff
    return (startA + (endA - startA) * fraction).toInt() shl 24 or
            (startR + (fraction * (endR - startR)).toInt() shl 16) or
            (startG + (fraction * (endG - startG)).toInt() shl 8) or
            startB + (fraction * (endB - startB)).toInt()
}

// Receiver-first forms of the extensions above, as many callers write them.
@JvmName("toastOf")
fun toast(any: Any, str: String?) = any.toast(str)

@JvmName("doInBackgroundOf")
@Suppress("UNCHECKED_CAST")
fun <T> doInBackground(observable: Observable<out T>): Observable<T> = (observable as Observable<T>).doInBackground()

@JvmName("toMakeDirsOf")
fun toMakeDirs(file: File): File = file.toMakeDirs()

@JvmName("toJsonOf")
fun toJson(any: Any): String = any.toJson()

@JvmName("eOf")
fun e(any: Any, msg: String) = any.e(msg)

@JvmName("inflateSelectLayoutOf")
fun inflateSelectLayout(context: Context, id: Int): SelectLayout = context.inflateSelectLayout(id)

@JvmName("addDataToFirstOf")
fun <T, K : BaseViewHolder> addDataToFirst(adapter: BaseQuickAdapter<T, K>, data: T, recyclerView: RecyclerView) =
    adapter.addDataToFirst(data, recyclerView)

@JvmName("colorIntoOf")
fun colorInto(builder: RequestBuilder<Drawable>, view: ImageView) = builder.colorInto(view)

@JvmName("toastLOf")
fun toastL(any: Any, str: String?) = any.toastL(str)
