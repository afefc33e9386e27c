/*
 * Wraps ImagePreview for full-screen image viewing and PictureSelector for image and video picking
 * and video playback, and adds plain bitmap helpers. The picker methods only configure and return
 * a PictureSelectionModel, so callers must still launch it and handle its result. getSmallBitmap
 * chains three steps: it decodes bounds only, picks a sample size in calculateInSampleSize, and
 * decodes the subsampled image. It then passes the image to compressImage, which lowers JPEG
 * quality until the data fits a size cap and decodes the JPEG again into a new Bitmap.
 */
package com.bribemex.pethome.util.common

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever

import cc.shinichi.library.ImagePreview

import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.bribemex.pethome.R

import java.io.ByteArrayOutputStream
import java.io.File

object MediaUtil {
    /********
     * 查看多张图片 大图
     */
    fun showBigPhotoList(context: Context, list: List<String>, index: Int) {
        // index is the position in list that opens first. The zoom transition lasts 300 ms, and
        // dragging the image closes the viewer.
        ImagePreview.getInstance().setContext(context).setIndex(index).setImageList(list)
                .setZoomTransitionDuration(300).setEnableDragClose(true).start()
    }
    /********
     * 查看单张图片 大图
     */
    fun showBigPhoto(context: Context, imgPath: String) {
        ImagePreview.getInstance().setContext(context).setImage(imgPath)
            .setZoomTransitionDuration(300).setEnableDragClose(true).start()
    }

    /*******
     * 选择图片
     */
    fun selectPhoto(activity: Activity, maxNum: Int, minNum: Int = 1
                    , selectList: List<LocalMedia>?=null): PictureSelectionModel {//路径 + 数据类型 -》create(Activity);thememMaxSelectNum：可选择图片的最大数量/selectionMode：单选或多选、previewImage[Boolean]:是否可预览图片
        // Sets up a multi-select image picker with the camera enabled. It uses a 1:1 crop with
        // free-style cropping and quality 60, and compresses into "compress_image" under the cache
        // directory, skipping files under 100 KB. selectList marks items that are already chosen.
        return PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)//设置相册Activity方式，需设置主题
                .maxSelectNum(maxNum)
                .minSelectNum(minNum)// 最小选择数量
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)//多选 or 单选
                .previewImage(true)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .selectionMedia(selectList)
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .glideOverride(100, 100)// int glide 加载宽高
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .compressSavePath(File(activity.cacheDir, "compress_image").absolutePath)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .cropCompressQuality(60) // 裁剪压缩质量 int
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .synOrAsy(true) //同步true或异步false 压缩
                .cropWH(1, 1) // 裁剪宽高 int
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(false)
    }

    /**
     * Single-image variant for the avatar. It picks at most one image with no camera entry and
     * crop disabled, while compression stays on with the same save path and 100 KB threshold.
     */
    fun selectHeaderPhoto(activity: Activity): PictureSelectionModel {//路径 + 数据类型 -》create(Activity);thememMaxSelectNum：可选择图片的最大数量/selectionMode：单选或多选、previewImage[Boolean]:是否可预览图片
        return PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)//设置相册Activity方式，需设置主题
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)//多选 or 单选
                .previewImage(true)
                .isCamera(false)
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(true)
                .glideOverride(100, 100)// int glide 加载宽高
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .compressSavePath(File(activity.cacheDir, "compress_image").absolutePath)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .cropCompressQuality(60) // 裁剪压缩质量 int
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .synOrAsy(true) //同步true或异步false 压缩
                .cropWH(1, 1) // 裁剪宽高 int
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(false)
    }

    /*******选择视频
     * @param activity Activity 上下文
     * @param maxNum  最大值
     * @param minNum  最小值
     * @param selectList  已选的视频列表
     */
    fun selectVideo(activity: Activity, maxNum: Int, minNum: Int = 1, selectList: ArrayList<LocalMedia>?=null)
            : PictureSelectionModel {//路径 + 数据类型 -》create(Activity);thememMaxSelectNum：可选择图片的最大数量/selectionMode：单选或多选、previewImage[Boolean]:是否可预览图片
        // Unlike the image pickers, this builder sets no theme. It lists videos up to 60 seconds
        // long and records at quality 1 for at most 60 seconds.
        return PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(maxNum)
                .minSelectNum(minNum)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                // 多选 or 单选
                .previewVideo(true)
                // 是否可预览视频
                .enablePreviewAudio(true)
                // 是否可播放音频
                .selectionMedia(selectList)
                // 是否传入已选图片
                .synOrAsy(true)
                //同步true或异步false 压缩
                .videoQuality(1)
                // 视频录制质量 0 or 1
                .enableCrop(true)
                // 是否裁剪
                .videoMaxSecond(60)
                // 显示多少秒以内的视频or音频也可适用
                .videoMinSecond(0)
                // 显示多少秒以上的视频
                .recordVideoSecond(60)
        //视频秒数录制 int

    }
    /******播放视频
     *
     */
    fun playVideo(activity: Activity, video_path: String) {
        // Hands video_path to PictureSelector's external video playback.
        PictureSelector.create(activity).externalPictureVideo(video_path)
    }

    /*********************************
     * 获取本地视频第一帧
     */
    fun getLocalVideoBitmap(localPath: String): Bitmap? {
        // The result stays null when setDataSource rejects the path with IllegalArgumentException.
        // Other exceptions propagate, and the retriever is released in either case.
        var bitmap: Bitmap? = null
        // 创建MediaMetadataRetriever对象
        val retriever = MediaMetadataRetriever()
        try {
            // 设置视频文件的路径
            retriever.setDataSource(localPath)
            // 获取视频的第一帧的Bitmap对象
            bitmap = retriever.frameAtTime
        } catch (ex: IllegalArgumentException) {
            // 捕获IllegalArgumentException异常
            ex.printStackTrace()
        } finally {
            // 释放资源
            retriever.release()
        }
        return bitmap
    }

    /********************************
     * 根据目标大小缩放图片
     * @return Bitmap
     */
    fun getSmallBitmap(filePath: String, newWidth: Int, newHeight: Int): Bitmap? {
        val options = BitmapFactory.Options()
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, and
        // calculateInSampleSize needs these values.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        options.inSampleSize = calculateInSampleSize(options, newWidth, newHeight)
        options.inJustDecodeBounds = false
        // The image!! operator throws if the file cannot be decoded.
        val image = BitmapFactory.decodeFile(filePath, options)
        // Compression caps the data at 500 KB. The subsampled bitmap is recycled afterwards,
        // because the caller receives the separate bitmap that compressImage decodes.
        val compressedImage = compressImage(image!!,500)
        image.recycle()
        return compressedImage
    }

    /**************************
     * 计算缩放的比例
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val width = options.outWidth
        val height = options.outHeight
        var inSampleSize = 1
        // Each ratio is rounded, and the smaller one wins, so the longer side can still exceed its
        // target. For 4000x3000 to 800x600, both ratios are 5. For 3000x1000 to 600x600, the
        // ratios are 5 and round(1.67)=2, so 2 is used.
        if (height > reqHeight || width > reqWidth) {
            val heightSampleSize = Math.round(height.toFloat() / reqHeight.toFloat())
            val widthSampleSize = Math.round(width.toFloat() / reqWidth.toFloat())
            inSampleSize = Math.min(heightSampleSize, widthSampleSize)
        }
        // A value of 1 means no downsampling, which applies when the image already fits within
        // both targets.
        return inSampleSize
    }  /**********
     * 压缩图片（质量压缩）
     */
    fun compressImage(image: Bitmap, maxSize: Int): Bitmap? {
        val baos = ByteArrayOutputStream()
        // Quality starts at 80 and drops by 10 while the size in whole KB exceeds maxSize. Because
        // the KB value is truncated, a cap of 500 allows up to 512,999 bytes. For example, output
        // of 600 KB at quality 80 triggers a retry at 70.
        var options = 80
        image.compress(Bitmap.CompressFormat.JPEG, options, baos)
        while (baos.toByteArray().size / 1024 > maxSize) {
            // Without reset, each new attempt would append to the earlier bytes instead of
            // replacing them.
            baos.reset()
            options -= 10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos)
        }
        val bytes = baos.toByteArray()
        // The returned bitmap is decoded from the final JPEG data, so it carries that quality
        // loss. It is null only when no bytes were written.
        return if (bytes.isNotEmpty()) {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } else {
            null
        }
    }
}
