/*
 * Answers content URI queries the way a media gallery does. A screen that resolves a picked image
 * through the DATA column therefore gets a real file path. The real-name test registers it under
 * AUTHORITY.
 */
package com.bribemex.pethome.mine

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/** The gallery as the system picker answers: content://test.photos/<path> with its file path in the DATA column. */
class PhotoProvider : ContentProvider() {
    companion object {
        const val AUTHORITY = "test.photos"
        /**
         * Appends the file's absolute path after the authority, so the URI's path equals the file
         * path.
         */
        fun uriOf(file: File): Uri = Uri.parse("content://$AUTHORITY${file.path}")
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(uri.path)) }

    override fun getType(uri: Uri) = "image/png"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
