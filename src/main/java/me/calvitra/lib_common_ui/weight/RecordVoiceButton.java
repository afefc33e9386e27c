/*
 * A press-and-hold voice recording button. Pressing starts a MediaRecorder that writes AMR_NB to a
 * new file in the app's "voice" folder, shows a dialog and posts a main-looper ticker that
 * refreshes the elapsed time, a countdown and a volume icon every 200 ms. Moving the finger more
 * than 100 px above the button marks the take as canceled. Lifting the finger, a cancelled gesture
 * or reaching 60 seconds calls finishRecord. finishRecord either deletes the file or hands the
 * file and its duration to the listener.
 */
package me.calvitra.lib_common_ui.weight;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;

import me.calvitra.lib_common_ui.R;

/**
 * 按住说话：按下开始录音，松开发送，上滑松开取消，不足 1 秒不发送
 */
public class RecordVoiceButton extends AppCompatButton {
    /**
     * Indexed 0 to 5 by the volume level the ticker computes.
     */
    private static final int[] VOLUME = {R.mipmap.ui_icon_voice_zero, R.mipmap.ui_icon_voice_one, R.mipmap.ui_icon_voice_two,
            R.mipmap.ui_icon_voice_three, R.mipmap.ui_icon_voice_four, R.mipmap.ui_icon_voice_five};
    /**
     * Measured above the view's top edge, because touch y is relative to the view.
     */
    private static final int CANCEL_DISTANCE = 100;
    private static final int MAX_SECONDS = 60;

    private OnUserVoiceListener listener;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean canceled;
    private Dialog recordDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) return;
            // Elapsed whole seconds: 2350 ms gives 2, shown as 2" with 58 left on the countdown.
            int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
            ((TextView) recordDialog.findViewById(R.id.voice_time)).setText(seconds + "\"");
            ((TextView) recordDialog.findViewById(R.id.time_down)).setText(String.valueOf(MAX_SECONDS - seconds));
            // getMaxAmplitude gives the peak since the last call, at most 32767. An amplitude of
            // 16000 gives 16000*6/32768 = 2, and the min caps the index at 5.
            int level = Math.min(VOLUME.length - 1, recorder.getMaxAmplitude() * VOLUME.length / 32768);
            ((ImageView) recordDialog.findViewById(R.id.jmui_volume_hint_iv)).setImageResource(VOLUME[level]);
            // At 60 seconds the take ends as if the finger lifted; before that the ticker re-posts
            // itself.
            if (seconds >= MAX_SECONDS) finishRecord();
            else handler.postDelayed(this, 200);
        }
    };

    public RecordVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.ui_voice_btn_record_hint);
    }

    public void setOnUserVoiceListener(OnUserVoiceListener listener) { this.listener = listener; }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                // Returning true keeps the move and up events of this gesture coming to the
                // button.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recorder != null) {
                    // getY of -150 means 150 px above the button, which sets canceled; moving back
                    // down clears it again.
                    canceled = event.getY() < -CANCEL_DISTANCE;
                    ((TextView) recordDialog.findViewById(R.id.jmui_record_voice_tv)).setText(canceled
                            ? R.string.ui_voice_btn_record_cancel_hint : R.string.ui_voice_btn_move_to_cancel_hint);
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture ends the take under the same rules as lifting the finger.
            case MotionEvent.ACTION_CANCEL:
                finishRecord();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startRecord() {
        // Without permission, recorder stays null, so the later move and up events do nothing.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getContext(), R.string.ui_voice_toast_record_voice_permission_denied, Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = new File(getContext().getFilesDir(), "voice");
        if (!dir.exists() && !dir.mkdirs()) {
            Toast.makeText(getContext(), R.string.ui_voice_toast_create_file_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        file = new File(dir, System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, output format, encoder, output file, then
            // prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | IllegalStateException e) {
            // Clearing recorder keeps finishRecord and the ticker away from a recorder that never
            // started.
            recorder.release();
            recorder = null;
            Toast.makeText(getContext(), R.string.ui_voice_toast_illegal_state, Toast.LENGTH_SHORT).show();
            return;
        }
        // Taken only after start succeeds, so the duration counts actual recording time.
        startTime = System.currentTimeMillis();
        canceled = false;
        recordDialog = new Dialog(getContext(), R.style.ui_dialog_voice_record);
        recordDialog.setContentView(R.layout.ui_dialog_voice_record);
        recordDialog.show();
        setText(R.string.ui_voice_btn_send_hint);
        if (listener != null) listener.onUserSpeaking();
        handler.post(ticker);
    }

    private void finishRecord() {
        // Guards against a second call, such as the 60-second stop followed by the finger lifting.
        if (recorder == null) return;
        handler.removeCallbacks(ticker);
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stop() throws when nothing was recorded; the file is dropped below as too short.
        }
        recorder.release();
        recorder = null;
        recordDialog.dismiss();
        setText(R.string.ui_voice_btn_record_hint);
        if (listener != null) listener.onUserSpeaked();
        // Whole seconds, so a 900 ms take gives 0 and counts as too short.
        int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
        if (canceled || duration < 1) {
            file.delete();
            // A canceled take is dropped silently, and only a short take that was not canceled
            // shows the notice dialog.
            if (!canceled) showTimeShort();
            return;
        }
        if (listener != null) listener.onVoiceContent(file, duration);
    }

    private void showTimeShort() {
        final Dialog dialog = new Dialog(getContext(), R.style.ui_dialog_voice_record);
        dialog.setContentView(R.layout.ui_dialog_voice_send_time_short);
        dialog.show();
        // The notice closes itself after one second.
        handler.postDelayed(dialog::dismiss, 1000);
    }

    public interface OnUserVoiceListener {
        void onUserSpeaking();

        /**
         * Called on every finish, before the take is judged.
         */
        void onUserSpeaked();

        /**
         * Called only for a take that was not canceled and lasted at least one second, with the
         * duration in whole seconds.
         */
        void onVoiceContent(File file, int duration);
    }
}
