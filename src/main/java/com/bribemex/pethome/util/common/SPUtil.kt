/*
 * Stores and reads strings in the app's private SharedPreferences, using the file "default" unless
 * a name is given; each write opens an editor, runs the caller's changes and commits
 * synchronously.
 */
package com.bribemex.pethome.util.common

import android.content.Context
import android.content.SharedPreferences

import com.bribemex.pethome.MyApplication

object SPUtil {
    fun putString(key: String, value: String) {
        getEdit { putString(key, value) }
    }

    /**
     * A missing key returns the empty-string default, so the result is never null.
     */
    fun getString(key: String): String = getShared().getString(key, "")!!

    /**
     * The second edit() call runs the caller's lambda on the editor, and the editor that lambda
     * returns is the one committed.
     */
    fun getEdit(xmlName: String? = null, edit: SharedPreferences.Editor.() -> SharedPreferences.Editor) {
        MyApplication.instance.applicationContext
            .getSharedPreferences(xmlName ?: "default", Context.MODE_PRIVATE)
            .edit()
            .edit()
            .commit()
    }

    fun getShared(xmlName: String? = null): SharedPreferences = MyApplication.instance.applicationContext
        .getSharedPreferences(xmlName ?: "default", Context.MODE_PRIVATE)

    fun remove(key: String) {
        getEdit { remove(key) }
    }
}
