package me.calvitra.lib_core.data.file;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件路径工具
 */
public class FileManager {

    /**
     * 返回可直接读取的本地文件路径：content:// 的内容先复制到缓存目录，其他路径原样返回
     */
    public String checkFilePath(Context context, String path) {
        if (path == null || !path.startsWith("content://")) return path;
        Uri uri = Uri.parse(path);
        // The millisecond part keeps repeated copies of the same document from overwriting each
        // other, and nothing here removes them.
        File out = new File(context.getCacheDir(), "file_" + System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return path;
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) os.write(buf, 0, len);
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
    }
}
