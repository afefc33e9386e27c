package me.calvitra.lib_common_ui.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * 按 uri 显示图片，"drawable://名称" 取应用的 drawable 或 mipmap 资源
 */
public class ImageLoader {
    public enum Scheme {
        DRAWABLE("drawable");

        private final String prefix;

        Scheme(String scheme) { prefix = scheme + "://"; }

        public String toUri(String path) { return prefix + path; }

        public boolean belongsTo(String uri) { return uri != null && uri.startsWith(prefix); }

        public String crop(String uri) { return uri.substring(prefix.length()); }
    }

    private final Context context;

    /**
     * Keeps the application context, so the loader holds no reference to an activity.
     */
    public ImageLoader(Context context) { this.context = context.getApplicationContext(); }

    public void displayImage(String uri, ImageView imageView) {
        if (!Scheme.DRAWABLE.belongsTo(uri)) return;
        String name = Scheme.DRAWABLE.crop(uri);
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        if (id != 0) imageView.setImageResource(id);
    }
}
