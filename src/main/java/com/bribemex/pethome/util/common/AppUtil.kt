/*
 * Shared helpers: date, age and distance formatting, showing and hiding the soft keyboard, toasts,
 * and storing objects as Java-serialized files. getUser reads the cached user through file2Object,
 * and gradeApp opens the app's store page.
 */
package com.bribemex.pethome.util.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.bribemex.pethome.MyApplication
import com.bribemex.pethome.bean.netbean.UserLoginBean
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppUtil {

    fun formatDate(time: Long, pattern: String = "yyyy-MM-dd HH:mm"): String =
        SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))

    /**
     * 年龄以月为单位
     */
    fun age2String(age: Int): String = when {
        // 5 gives "5个月", 24 gives "2岁", and 26 gives "2岁2个月".
        age < 12 -> "${age}个月"
        age % 12 == 0 -> "${age / 12}岁"
        else -> "${age / 12}岁${age % 12}个月"
    }

    /**
     * 999 gives "999m", 1500 gives "1.5km", and 12340 gives "12.3km".
     */
    fun formatDistance(distance: Long): String =
        if (distance < 1000) "${distance}m" else String.format(Locale.CHINA, "%.1fkm", distance / 1000.0)

    fun hideSoftInput(context: Context, view: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showSoftInput(view: View) {
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun showToast(context: Context, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * 序列化对象到文件
     */
    fun object2File(obj: Any?, file: File) {
        file.parentFile?.toMakeDirs()
        // The whole object graph is written with Java serialization, so obj and everything it
        // holds must be Serializable, or writeObject throws.
        ObjectOutputStream(file.outputStream()).use { it.writeObject(obj) }
    }

    /**
     * 从文件读取对象，文件不存在或读取失败时返回null
     */
    fun file2Object(file: File): Any? {
        if (!file.exists()) return null
        return try {
            // Any read failure, including a corrupt file or a missing class, yields null instead
            // of throwing.
            ObjectInputStream(file.inputStream()).use { it.readObject() }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A missing or unreadable file gives null; a file holding another type makes the cast throw.
     */
    fun getUser(): UserLoginBean? = file2Object(File(MyApplication.cacheUserDir, "user.cache")) as UserLoginBean?

    fun getVersionCode(context: Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

    /**
     * 去应用市场评分
     */
    fun gradeApp(context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            showToast(context, "未安装应用市场")
        }
    }
}
