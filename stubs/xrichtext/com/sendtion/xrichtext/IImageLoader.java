// Stand-in for XRichText (not served): only the members this app calls.
package com.sendtion.xrichtext;

import android.widget.ImageView;

/** Loads a picture of the rich text into one of its ImageViews. */
public interface IImageLoader {
    void loadImage(String imagePath, ImageView imageView, boolean centerCrop);
}
