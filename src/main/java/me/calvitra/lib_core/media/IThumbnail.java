/*
 * Declares thumbnail helpers: take a frame from a video, either as a bitmap or written to a file,
 * and scale an image from a path, a raw resource or a bitmap to the given bounds.
 */
package me.calvitra.lib_core.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;

/**
 * 缩略图
 */
public interface IThumbnail {
    /**
     * 获取 视频缩略图
     * @param filePath 视频路径
     */
    Bitmap getVideoThumbnail(String filePath);
    String getVideoThumbnail(String videoPath, String savePath) throws IOException;
    /**
     * 获取 图片缩略图
     * @param filePath 图片路径
     */
    Bitmap getImageThumbnail(String filePath, int maxWidth, int maxHeight);
    Bitmap getImageThumbnail(Context context, int rawID, int maxWidth, int maxHeight);
    Bitmap getImageThumbnail(Bitmap bitmap, int maxWidth, int maxHeight);
}
