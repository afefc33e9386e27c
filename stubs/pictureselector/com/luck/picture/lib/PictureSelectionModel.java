// Stand-in for PictureSelector 2.2.x (not served in a matching version): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's settings, ending with forResult. Settings for features this stand-in has no screen
 * for (camera, crop frame, zoom effects, sounds, recording) are accepted and have no effect:
 * pictures are cropped to the aspect ratio from the centre, without a crop screen, and the work is
 * always done before returning.
 */
public class PictureSelectionModel {

    private final Activity activity;
    private final Intent intent;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        intent = new Intent(activity, PictureSelectorActivity.class).putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mimeType);
    }

    public PictureSelectionModel theme(int themeStyleId) {
        intent.putExtra(PictureSelectorActivity.EXTRA_THEME, themeStyleId);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX, maxSelectNum);
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MIN, minSelectNum);
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        intent.putExtra(PictureSelectorActivity.EXTRA_SPAN_COUNT, imageSpanCount);
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        intent.putExtra(PictureSelectorActivity.EXTRA_SELECTION_MODE, selectionMode);
        return this;
    }

    /** Files shown as already picked. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        intent.putParcelableArrayListExtra(PictureSelectorActivity.EXTRA_SELECTED,
                selectionMedia == null ? null : new ArrayList<>(selectionMedia));
        return this;
    }

    /** A long press on a picture shows it full screen. */
    public PictureSelectionModel previewImage(boolean enablePreview) {
        intent.putExtra(PictureSelectorActivity.EXTRA_PREVIEW_IMAGE, enablePreview);
        return this;
    }

    /** A long press on a video plays it. */
    public PictureSelectionModel previewVideo(boolean enablePreviewVideo) {
        intent.putExtra(PictureSelectorActivity.EXTRA_PREVIEW_VIDEO, enablePreviewVideo);
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        intent.putExtra(PictureSelectorActivity.EXTRA_GIF, isGif);
        return this;
    }

    /** Scale of the thumbnails against their cells. */
    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        intent.putExtra(PictureSelectorActivity.EXTRA_SIZE_MULTIPLIER, sizeMultiplier);
        return this;
    }

    /** Size in pixels the thumbnails are loaded at. */
    public PictureSelectionModel glideOverride(int width, int height) {
        intent.putExtra(PictureSelectorActivity.EXTRA_OVERRIDE_W, width).putExtra(PictureSelectorActivity.EXTRA_OVERRIDE_H, height);
        return this;
    }

    /** Picked pictures get a copy (cutPath) cut to the aspect ratio. */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        intent.putExtra(PictureSelectorActivity.EXTRA_CROP, enableCrop);
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        intent.putExtra(PictureSelectorActivity.EXTRA_ASPECT_X, aspectRatioX).putExtra(PictureSelectorActivity.EXTRA_ASPECT_Y, aspectRatioY);
        return this;
    }

    /** Proportions of the cut copy, like withAspectRatio. */
    public PictureSelectionModel cropWH(int cropWidth, int cropHeight) {
        return withAspectRatio(cropWidth, cropHeight);
    }

    public PictureSelectionModel cropCompressQuality(int cropCompressQuality) {
        intent.putExtra(PictureSelectorActivity.EXTRA_CROP_QUALITY, cropCompressQuality);
        return this;
    }

    /** Picked pictures get a smaller JPEG copy (compressPath); files under minimumCompressSize KB are their own copy. */
    public PictureSelectionModel compress(boolean isCompress) {
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, isCompress);
        return this;
    }

    public PictureSelectionModel compressSavePath(String path) {
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS_DIR, path);
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS_MIN_KB, size);
        return this;
    }

    /** Only videos of at most this many seconds are listed. */
    public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
        intent.putExtra(PictureSelectorActivity.EXTRA_VIDEO_MAX_S, videoMaxSecond);
        return this;
    }

    /** Only videos of at least this many seconds are listed. */
    public PictureSelectionModel videoMinSecond(int videoMinSecond) {
        intent.putExtra(PictureSelectorActivity.EXTRA_VIDEO_MIN_S, videoMinSecond);
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel imageFormat(String suffixType) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotateEnabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean isDragFrame) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enablePreviewAudio) {
        return this;
    }

    public PictureSelectionModel videoQuality(int videoQuality) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int recordVideoSecond) {
        return this;
    }

    /** Opens the picker; the picked files come back to onActivityResult(requestCode, RESULT_OK, data). */
    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
