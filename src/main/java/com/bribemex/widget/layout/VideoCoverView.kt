/*
 * Shows a preview image with a play icon inside a BlogImageContentLayout and sizes itself from how
 * many images that parent holds. disPlayImage must run only once the view is a child of that
 * parent, since it casts its parent on entry. It loads the saved URL through Glide. When the
 * bitmap arrives, it picks a width and height from the parent's count and measured width.
 * postLayoutParams then applies those sizes and the bitmap on the view's own message queue.
 */
package com.bribemex.widget.layout

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bribemex.widget.R
import com.bribemex.widget.ablity.IShowImage

class VideoCoverView : RelativeLayout, IShowImage {
    /**
     * Set only by the two constructors that take a url, after init has run.
     */
    private var savedUrl: String = ""
    private lateinit var baseIv: ImageView
    private lateinit var playIv: ImageView

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, url: String) : super(context, attrs) {
        init()
        this.savedUrl = url
    }

    constructor(context: Context?, url: String) : super(context) {
        init()
        this.savedUrl = url
    }

    private fun init() {
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.custom_video_cover, this, true)
        baseIv = findViewById(R.id.videoCover_srcIv)
        playIv = findViewById(R.id.videoCover_playIv)
    }

    override fun disPlayImage() {
        val parent1 = this.parent
        // Throws ClassCastException if the parent is any other layout; after it, parent1 is
        // smart-cast for the listener below.
        parent1 as BlogImageContentLayout
        // The play icon is hidden only for the image type; for any other type it stays as the
        // layout defines it.
        if (parent1.type == TYPE_IMAGE) {
            playIv.visibility = View.GONE
        }
        Glide.with(context)
            .load(savedUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.e("===>Img", "onLoadFailed")
                    // Returning true marks the failure as handled, so the target is not notified
                    // and the failure is only logged.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Assumes Glide delivered a BitmapDrawable; any other Drawable subclass throws
                    // here.
                    val bitmap = (resource as BitmapDrawable).bitmap
                    val ratio = bitmap.width.toFloat() / bitmap.height
                    // Size depends on how many images the parent shows
                    when (parent1.count) {
                        // Half the parent's width, with height keeping the aspect ratio, e.g.
                        // parent 1000 px and ratio 2.0 give 500 x 250.
                        1 -> {
                            postLayoutParams(bitmap, {
                                parent1.measuredWidth / 2
                            }, {
                                (parent1.measuredWidth / 2 / ratio).toInt()
                            })
                        }
                        2 -> {
                            postLayoutParams(bitmap, {
                                (parent1.measuredWidth - parent1.imageMargin) / 2
                            }, {
                                (parent1.measuredWidth - parent1.imageMargin) / 2
                            }, {
                                // Every child except the one at index 1 gets a right margin, so
                                // the gap falls between the two squares.
                                if (parent1.getChildAt(1) != this@VideoCoverView)
                                    it.setMargins(0, 0, parent1.imageMargin, 0)
                                baseIv.scaleType = ImageView.ScaleType.CENTER_CROP
                            })
                        }
                        3 -> {
                            // Square thirds minus two margins shared out, e.g. width 1000 and
                            // margin 20 give 333 - 13 = 320 with integer division.
                            postLayoutParams(bitmap, {
                                (parent1.measuredWidth / 3) - parent1.imageMargin * 2 / 3
                            }, {
                                (parent1.measuredWidth / 3) - parent1.imageMargin * 2 / 3
                            }, {
                                // Only the child at index 2 goes without a right margin.
                                if (parent1.getChildAt(2) != this@VideoCoverView)
                                    it.setMargins(0, 0, parent1.imageMargin, 0)
                                baseIv.scaleType = ImageView.ScaleType.CENTER_CROP
                            })
                        }
                    }
                    // Returning true stops Glide from handing the resource to the target, because
                    // this listener applies the bitmap itself.
                    return true
                }

            })
            .submit()
    }

    fun postLayoutParams(bitmap: Bitmap,
                         getWidth: () -> Int, getHeight: () -> Int,
                         doOther: ((LinearLayout.LayoutParams) -> Unit)? = null
    ) {
        // The lambdas are evaluated inside the posted block, so they read the parent's measured
        // width at that time.
        post {
            // Requires the parent to give LinearLayout.LayoutParams, or this cast throws.
            val params = layoutParams as LinearLayout.LayoutParams
            params.width = getWidth()
            params.height = getHeight()
            doOther?.invoke(params)
            // Assigning layoutParams again makes the view request a new layout with the changed
            // size and margins.
            this.layoutParams = params
            baseIv.setImageBitmap(bitmap)
        }
    }

    companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_VIDEO = 1

        const val COUNT_ONE = 10
        const val COUNT_TWO = 20
        const val COUNT_THREE = 30
    }
}
