/*
 * Builds thumbnails with Android media APIs. A video frame comes from MediaMetadataRetriever and
 * can be saved as a JPEG; image thumbnails come from ThumbnailUtils, taken from a file, a resource
 * or a given bitmap. The path-based methods throw IllegalArgumentException when the file is
 * missing.
 */
package me.calvitra.lib_core.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 缩略图
 */
public class ThumbnailManager implements IThumbnail {
    @Override
    public Bitmap getVideoThumbnail(String filePath) {
        if (filePath == null || filePath.isEmpty() || !new File(filePath).exists())
            throw new IllegalArgumentException("file not exist.");

        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(filePath);
            // The no-argument form picks a representative frame and may return null.
            return media.getFrameAtTime();
        } finally {
            // Release runs on both success and failure; its own errors are swallowed so they
            // cannot mask the frame or the first exception.
            try {
                media.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public String getVideoThumbnail(String videoPath, String savePath) throws IOException{
        Bitmap bitmap = getVideoThumbnail(videoPath);
        // A missing frame is turned into a NullPointerException with a message.
        if (bitmap == null) {
            throw new NullPointerException("Failed to get primary image from video file");
        }

        File outFile = new File(savePath);
        FileOutputStream outputStream = new FileOutputStream(outFile);
        // The frame is written as JPEG at quality 100, whatever extension savePath has.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        outputStream.flush();
        outputStream.close();
        return savePath;
    }

    @Override
    public Bitmap getImageThumbnail(String filePath, int maxWidth, int maxHeight) {
        if(filePath == null || filePath.isEmpty() || !new File(filePath).exists())
            throw new IllegalArgumentException("file not exist.");

        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        // extractThumbnail centre-crops to exactly maxWidth by maxHeight. With this option it also
        // recycles the decoded bitmap unless that bitmap is itself the output.
        return ThumbnailUtils.extractThumbnail(bitmap, maxWidth, maxHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    @Override
    public Bitmap getImageThumbnail(Context context, int rawID, int maxWidth, int maxHeight) {
        if (rawID == 0)
            throw new IllegalArgumentException("file not exist.");

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), rawID);
        return ThumbnailUtils.extractThumbnail(bitmap, maxWidth, maxHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    @Override
    public Bitmap getImageThumbnail(Bitmap bitmap, int maxWidth, int maxHeight) {
        if(bitmap == null)
            throw new IllegalArgumentException("bitmap not exist.");
        // This option recycles the caller's bitmap unless it is the one returned, so the caller
        // must not draw it afterwards.
        return ThumbnailUtils.extractThumbnail(bitmap, maxWidth, maxHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
