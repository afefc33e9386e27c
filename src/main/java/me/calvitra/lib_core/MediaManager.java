package me.calvitra.lib_core;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Media helpers.
 */
public class MediaManager {

    /**
     * Saves the first frame of a video as a JPEG at outPath and returns outPath, or "" when no
     * frame can be read.
     */
    public String getVideoThumbnail(String videoPath, String outPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return "";
            }
            try (FileOutputStream out = new FileOutputStream(outPath)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return outPath;
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
