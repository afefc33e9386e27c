// Stand-in for XRichText (not served): only the members this app calls.
package com.sendtion.xrichtext;

/** Holds the loader the rich text views use for their pictures. */
public final class XRichText {

    private static final XRichText INSTANCE = new XRichText();

    private IImageLoader imageLoader;

    private XRichText() {
    }

    public static XRichText getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(IImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    void loadImage(String imagePath, android.widget.ImageView imageView, boolean centerCrop) {
        if (imageLoader != null) imageLoader.loadImage(imagePath, imageView, centerCrop);
    }
}
