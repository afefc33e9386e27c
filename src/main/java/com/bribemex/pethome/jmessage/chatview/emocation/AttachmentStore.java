/*
 * File helpers for attachments: an existence check that treats a null path as absent, and a JPEG
 * writer that first creates any missing parent directories.
 */
package com.bribemex.pethome.jmessage.chatview.emocation;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 附件文件的读写
 */
public class AttachmentStore {

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 把图片以 JPEG 存到 path，recycle 为 true 时存完回收图片
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, boolean recycle) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        // Try-with-resources closes the stream on both success and failure. compress's own boolean
        // result is returned as is.
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The finally block also runs after a failed write, so when recycle is true the caller
            // must not use the bitmap again, whatever the result.
            if (recycle) bitmap.recycle();
        }
    }
}
