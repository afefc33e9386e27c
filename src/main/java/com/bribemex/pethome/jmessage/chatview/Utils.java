/*
 * Helpers for the chat screen: reflective object creation, cached video thumbnails, and copying a
 * file into the sdcard/JChatDemo/recvFiles folder. copyFile shows a loading dialog on the caller's
 * thread and copies on a new background thread. It then posts the success callback and the dialog
 * dismissal back to the activity's UI thread. The callback runs only when the copy finishes
 * without an exception, while the dialog is dismissed in every outcome.
 */
package com.bribemex.pethome.jmessage.chatview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.bribemex.pethome.R;
import com.bribemex.pethome.jmessage.chatview.emocation.AttachmentStore;
import com.bribemex.pethome.jmessage.chatview.emocation.DialogCreator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {
    /**
     * 动态实例化对象
     * @param cls 类
     * @param values 参数
     */
    public static Object newInstance(Class cls, Object... values) throws Exception {
        // Uses the public constructor at position 0 of cls.getConstructors().
        return newInstance(cls, 0, values);
    }

    public static Object newInstance(Class cls, int index, Object... values) throws Exception {
        // An index past the number of public constructors throws ArrayIndexOutOfBoundsException.
        // The values must match that constructor's parameter types, or newInstance throws.
        return cls.getConstructors()[index].newInstance(values);
    }

    /**
     * 得到视频缩略图
     * @param videoPath 视频路径
     * @param thumPath 缩略图路径
     * @return 缩略图路径
     */
    public static String extractThumbnail(String videoPath, String thumPath) {
        // 判断文件是否存在，如果不存在，创建缩略图
        if (!AttachmentStore.isFileExist(thumPath)) {
            // 根据视频的路径加载出一个BitMap
            Bitmap video = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
            // 如果不为空，就将bitMap保存到文件中
            if (null != video) {
                AttachmentStore.saveBitmap(video, thumPath, true);
            }
        }

        // The same path is returned whether the thumbnail was already there, was just written, or
        // could not be made because the video gave no bitmap.
        return thumPath;
    }

    /**
     * 将文件保存到sdcard/JChatDemo/recvFiles中
     * @param fileName 目标文件名
     * @param filePath 源文件路径
     * @param context
     */
    public static void copyFile(final String fileName, final String filePath, final Activity context, final CopyFileCallback copyFileCallback) {
        // 保存文件的步骤
        // 1.首先判断SD卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 创建Dialog
            final Dialog mDialog = DialogCreator.createLoadingDialog(context, "正在加载");
            // Shown before the thread starts, so the user sees it for the whole copy.
            mDialog.show();
            // 在子线程中进行文件的保存操作，完成后关闭Dialog
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 将文件保存到sdcard/JChatDemo/recvFiles/
                    try {
                        // FileInputStream：文件输入流
                        FileInputStream fis = new FileInputStream(new File(filePath));
                        // 文件的最终输出路径，并判断这个路径是否存在
                        File file = new File("sdcard/JChatDemo/recvFiles/");
                        // 如果这个路径不存在，就创建这个路径
                        if (!file.exists()) {
                            // Creates any missing parent folders as well as the final one.
                            file.mkdirs();
                        }
                        // 文件输出：将文件输入流的数据输出到这个文件中
                        final File tempFile = new File("sdcard/JChatDemo/recvFiles/" + fileName);
                        String basePath = file.getCanonicalPath() + File.separator;
                        // Comparing canonical paths keeps the result inside the base folder. For
                        // example, a fileName of "../x" resolves to the parent of recvFiles, fails
                        // the startsWith test and aborts the copy.
                        if (!tempFile.getCanonicalPath().startsWith(basePath)) {
                            fis.close();
                            throw new IOException("Invalid file name: " + fileName);
                        }
                        FileOutputStream fos;
                        try {
                            fos = new FileOutputStream(tempFile);
                        } catch (IOException e) {
                            fis.close();
                            throw e;
                        }
                        try {
                            // 使用流文件分段存储，每次存储最大为1024个字节，相当于1kb
                            byte[] buf = new byte[1024];
                            int len = 0;
                            // Reads up to 1024 bytes at a time and writes exactly the count read,
                            // so the last partial chunk is copied without padding.
                            while ((len = fis.read(buf)) > 0) {
                                fos.write(buf, 0, len);
                            }
                        } finally {
                            // 关闭两个流
                            try {
                                fis.close();
                            } finally {
                                // The nested finally closes the output stream even when closing
                                // the input stream throws.
                                fos.close();
                            }
                        }
                        // 在主线程中回调
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread with a file Uri of the copied file.
                                copyFileCallback.copyCallback(Uri.fromFile(tempFile));
                            }
                        });

                    } catch (FileNotFoundException e) {
                        // Failures are only printed; the callback is not called, so the caller
                        // gets no signal beyond the dialog closing.
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Dismissal is posted in finally, so the dialog closes after success and
                        // after any caught or uncaught failure.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDialog.dismiss();
                            }
                        });
                    }
                }
            }).start();
        } else {
            // With no mounted external storage, nothing is copied, no dialog appears and the
            // callback never runs.
            Toast.makeText(context, context.getString(R.string.jmui_sdcard_not_exist_toast),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 文件保存成功后的回调，在主线程中调用
     */
    public interface CopyFileCallback{
        /**
         * 文件保存
         * @param uri 保存文件的路径
         */
        void copyCallback(Uri uri);
    }
}
