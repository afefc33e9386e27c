// Stand-in for PictureSelector 2.2.x (not served in a matching version): only the members this app calls.
package com.luck.picture.lib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

import java.io.File;

/** Shows one picture, or plays one video with playback controls, full screen; a tap on a picture closes it. */
final class MediaViewDialog {

    private MediaViewDialog() {
    }

    static void show(Context context, String path, boolean video) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (video) {
            final VideoView player = new VideoView(context);
            MediaController controls = new MediaController(context);
            controls.setAnchorView(player);
            player.setMediaController(controls);
            player.setVideoURI(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    player.start();
                }
            });
            root.addView(player, center);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    player.stopPlayback();
                }
            });
        } else {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            Glide.with(context).load(path.contains("://") ? path : new File(path)).into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            root.addView(image, center);
        }
        dialog.setContentView(root);
        dialog.show();
    }
}
