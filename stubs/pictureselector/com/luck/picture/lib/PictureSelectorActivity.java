// Stand-in for PictureSelector 2.2.x (not served in a matching version): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Lists the device's pictures or videos (from MediaStore, else found in external storage), newest
 * first, in a grid. A tap picks or unpicks a file (in single mode it picks and returns at once),
 * "完成" returns the picks in order; pictures get their cut and compressed copies first when asked.
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_RESULT = "picture_selector_result";
    static final String EXTRA_MIME_TYPE = "mime_type", EXTRA_THEME = "theme", EXTRA_MAX = "max", EXTRA_MIN = "min",
            EXTRA_SPAN_COUNT = "span_count", EXTRA_SELECTION_MODE = "selection_mode", EXTRA_SELECTED = "selected",
            EXTRA_PREVIEW_IMAGE = "preview_image", EXTRA_PREVIEW_VIDEO = "preview_video", EXTRA_GIF = "gif",
            EXTRA_SIZE_MULTIPLIER = "size_multiplier", EXTRA_OVERRIDE_W = "override_w", EXTRA_OVERRIDE_H = "override_h",
            EXTRA_CROP = "crop", EXTRA_ASPECT_X = "aspect_x", EXTRA_ASPECT_Y = "aspect_y", EXTRA_CROP_QUALITY = "crop_quality",
            EXTRA_COMPRESS = "compress", EXTRA_COMPRESS_DIR = "compress_dir", EXTRA_COMPRESS_MIN_KB = "compress_min_kb",
            EXTRA_VIDEO_MAX_S = "video_max_s", EXTRA_VIDEO_MIN_S = "video_min_s";

    private static final List<String> IMAGE_SUFFIXES = Arrays.asList("jpg", "jpeg", "png", "webp", "bmp", "gif");
    private static final List<String> VIDEO_SUFFIXES = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "avi");

    private Intent options;
    private int mimeType, max;
    private final List<LocalMedia> media = new ArrayList<>();
    private final List<LocalMedia> selected = new ArrayList<>();
    private TextView done;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        options = getIntent();
        int theme = options.getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        mimeType = options.getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofImage());
        max = options.getIntExtra(EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.SINGLE
                ? 1 : Math.max(1, options.getIntExtra(EXTRA_MAX, 9));
        ArrayList<LocalMedia> preselected = options.getParcelableArrayListExtra(EXTRA_SELECTED);
        if (preselected != null) selected.addAll(preselected);
        media.addAll(loadMedia());
        setContentView(buildScreen());
        updateDone();
    }

    private View buildScreen() {
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        TextView title = barText(mimeType == PictureMimeType.ofVideo() ? "选择视频" : "选择图片");
        title.setGravity(Gravity.CENTER);
        done = barText("");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int min = options.getIntExtra(EXTRA_MIN, 0);
                if (selected.size() < Math.max(min, 1)) {
                    Toast.makeText(PictureSelectorActivity.this, "请至少选择" + Math.max(min, 1) + "个", Toast.LENGTH_SHORT).show();
                } else {
                    returnSelected();
                }
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        screen.addView(bar);
        if (media.isEmpty()) {
            TextView empty = barText(mimeType == PictureMimeType.ofVideo() ? "没有视频" : "没有图片");
            empty.setGravity(Gravity.CENTER);
            screen.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            return screen;
        }
        final int span = Math.max(1, options.getIntExtra(EXTRA_SPAN_COUNT, 4));
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, span));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(tile(parent.getWidth() / span)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindTile(holder, media.get(position));
            }

            @Override
            public int getItemCount() {
                return media.size();
            }
        };
        grid.setAdapter(adapter);
        screen.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return screen;
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        int pad = dp(14);
        view.setPadding(pad, pad, pad, pad);
        view.setTextSize(16);
        view.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        view.setText(text);
        return view;
    }

    /** A square cell: the thumbnail and, over its corner, the pick number. */
    private View tile(int size) {
        FrameLayout cell = new FrameLayout(this);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : dp(90)));
        cell.setPadding(dp(1), dp(1), dp(1), dp(1));
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.LTGRAY);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView check = new TextView(this);
        check.setGravity(Gravity.CENTER);
        check.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END);
        checkParams.setMargins(dp(4), dp(4), dp(4), dp(4));
        cell.addView(check, checkParams);
        return cell;
    }

    private void bindTile(final RecyclerView.ViewHolder holder, final LocalMedia item) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        ImageView image = (ImageView) cell.getChildAt(0);
        TextView check = (TextView) cell.getChildAt(1);
        RequestBuilder<?> thumb = Glide.with(this).load(new File(item.getPath())).centerCrop()
                .sizeMultiplier(options.getFloatExtra(EXTRA_SIZE_MULTIPLIER, 1f));
        int w = options.getIntExtra(EXTRA_OVERRIDE_W, 0), h = options.getIntExtra(EXTRA_OVERRIDE_H, 0);
        if (w > 0 && h > 0) thumb = thumb.override(w, h);
        thumb.into(image);
        int order = indexOf(selected, item.getPath());
        check.setText(order >= 0 ? String.valueOf(order + 1) : "");
        check.setBackgroundColor(order >= 0 ? Color.rgb(0x2B, 0x8C, 0xF0) : 0x66000000);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(item);
            }
        });
        final boolean video = item.getMimeType() == PictureMimeType.ofVideo();
        cell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Preview opens on a long press here, and a tap always picks. In the library, a
                // tap on the thumbnail opens the preview and the corner mark picks.
                if (!options.getBooleanExtra(video ? EXTRA_PREVIEW_VIDEO : EXTRA_PREVIEW_IMAGE, false)) return false;
                MediaViewDialog.show(PictureSelectorActivity.this, item.getPath(), video);
                return true;
            }
        });
    }

    private void toggle(LocalMedia item) {
        int index = indexOf(selected, item.getPath());
        if (index >= 0) {
            selected.remove(index);
        } else if (max == 1) {
            selected.clear();
            selected.add(item);
            returnSelected();
            return;
        } else if (selected.size() >= max) {
            Toast.makeText(this, "最多只能选择" + max + "个", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        done.setText(String.format(Locale.US, "完成(%d/%d)", selected.size(), max));
    }

    private static int indexOf(List<LocalMedia> list, String path) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPath() != null && list.get(i).getPath().equals(path)) return i;
        }
        return -1;
    }

    // ---- finding files ----

    private List<LocalMedia> loadMedia() {
        // Every match goes into one flat list, newest first. The library's picker also groups the
        // files into albums and offers a folder switcher, which this stub lacks.
        boolean video = mimeType == PictureMimeType.ofVideo();
        List<LocalMedia> found = new ArrayList<>();
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA};
        try (Cursor cursor = getContentResolver().query(uri, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                long durationMs = video ? cursor.getLong(1) : 0;
                if (path != null && new File(path).isFile() && accepts(path, durationMs)) found.add(new LocalMedia(path, mimeType));
            }
        } catch (RuntimeException e) {
            // no storage permission or no media provider: fall back to the files themselves
        }
        if (found.isEmpty()) {
            List<File> files = new ArrayList<>();
            collect(Environment.getExternalStorageDirectory(), video ? VIDEO_SUFFIXES : IMAGE_SUFFIXES, files, 0);
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                if (accepts(file.getPath(), 0)) found.add(new LocalMedia(file.getPath(), mimeType));
            }
        }
        return found;
    }

    /** Gifs only when asked for; videos within the second limits when their length is known. */
    private boolean accepts(String path, long durationMs) {
        if (path.toLowerCase(Locale.US).endsWith(".gif") && !options.getBooleanExtra(EXTRA_GIF, false)) return false;
        if (durationMs <= 0) return true;
        int maxS = options.getIntExtra(EXTRA_VIDEO_MAX_S, 0), minS = options.getIntExtra(EXTRA_VIDEO_MIN_S, 0);
        return durationMs >= minS * 1000L && (maxS <= 0 || durationMs <= maxS * 1000L);
    }

    private static void collect(File dir, List<String> suffixes, List<File> into, int depth) {
        File[] children = dir == null || depth > 5 ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.getName().startsWith(".")) continue;
            if (child.isDirectory()) {
                collect(child, suffixes, into, depth + 1);
            } else {
                String name = child.getName();
                int dot = name.lastIndexOf('.');
                if (dot > 0 && suffixes.contains(name.substring(dot + 1).toLowerCase(Locale.US))) into.add(child);
            }
        }
    }

    // ---- returning ----

    private void returnSelected() {
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (int i = 0; i < selected.size(); i++) {
            LocalMedia item = selected.get(i);
            if (item.getMimeType() == PictureMimeType.ofImage()) {
                String source = item.getPath();
                if (options.getBooleanExtra(EXTRA_CROP, false) && item.getCutPath() == null) {
                    item.setCutPath(cut(source, i));
                }
                if (item.getCutPath() != null) source = item.getCutPath();
                if (options.getBooleanExtra(EXTRA_COMPRESS, false) && item.getCompressPath() == null) {
                    item.setCompressPath(compress(source, i));
                }
            }
            result.add(item);
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT, result));
        finish();
    }

    /** A copy cut from the centre to the aspect ratio; null when the picture can't be read. */
    private String cut(String path, int index) {
        // This stub cuts the picture itself, from the centre, with no input from the user. The
        // library instead opens a crop screen where the user frames each picture.
        Bitmap source = decode(path, 2048);
        if (source == null) return null;
        int ax = Math.max(options.getIntExtra(EXTRA_ASPECT_X, 0), 0), ay = Math.max(options.getIntExtra(EXTRA_ASPECT_Y, 0), 0);
        int w = source.getWidth(), h = source.getHeight();
        if (ax > 0 && ay > 0) {
            if ((long) w * ay > (long) h * ax) w = h * ax / ay;
            else h = w * ay / ax;
        }
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, Math.max(w, 1), Math.max(h, 1));
        return save(cut, new File(getCacheDir(), "picture_crop"), index, options.getIntExtra(EXTRA_CROP_QUALITY, 90));
    }

    /** A JPEG copy at most 1280 pixels on its long side; small files (and unreadable ones) stay as they are. */
    private String compress(String path, int index) {
        // This stub only downsamples and writes a JPEG at quality 80. The library hands
        // compression to its own compressor.
        if (new File(path).length() <= options.getIntExtra(EXTRA_COMPRESS_MIN_KB, 100) * 1024L) return path;
        Bitmap bitmap = decode(path, 1280);
        if (bitmap == null) return path;
        String dir = options.getStringExtra(EXTRA_COMPRESS_DIR);
        String saved = save(bitmap, dir != null ? new File(dir) : new File(getCacheDir(), "picture_compress"), index, 80);
        return saved != null ? saved : path;
    }

    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxSide || bounds.outHeight / (sample * 2) >= maxSide) sample *= 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static String save(Bitmap bitmap, File dir, int index, int quality) {
        File file = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
