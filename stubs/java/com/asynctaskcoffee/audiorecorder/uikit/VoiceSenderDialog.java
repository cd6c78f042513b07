/*
 * Stand-in for AudioRecorder's VoiceSenderDialog (not served by the registry): a bottom sheet
 * whose button records from the microphone (MPEG-4/AAC, into the cache dir) while it is held, and
 * hands the file's path to the listener on release. Asks for RECORD_AUDIO itself when needed.
 */
package com.asynctaskcoffee.audiorecorder.uikit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.asynctaskcoffee.audiorecorder.worker.AudioRecordListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VoiceSenderDialog extends BottomSheetDialogFragment {
    private final AudioRecordListener listener;
    private final LangObj lang;
    private final ActivityResultLauncher<String> permissionLauncher;
    private TextView hint;
    private MediaRecorder recorder;
    private FileOutputStream output;
    private File file;

    public VoiceSenderDialog(AudioRecordListener listener, LangObj lang) {
        this.listener = listener;
        this.lang = lang;
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (granted) listener.onReadyForRecord();
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        hint = new TextView(requireContext());
        hint.setText(lang.holdForRecord);
        Button record = new Button(requireContext());
        record.setText(lang.recordAudio);
        record.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setPressed(true);
                start();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setPressed(false);
                stop();
            }
            return true;
        });
        root.addView(hint);
        root.addView(record);
        if (hasPermission()) listener.onReadyForRecord();
        return root;
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void start() {
        if (!hasPermission()) {
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
            return;
        }
        file = new File(requireContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".m4a");
        try {
            output = new FileOutputStream(file);
            recorder = Build.VERSION.SDK_INT >= 31 ? new MediaRecorder(requireContext()) : new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(output.getFD());
            recorder.prepare();
            recorder.start();
            hint.setText(lang.releaseForEnd);
        } catch (IOException | RuntimeException e) {
            discard();
            listener.onRecordFailed(e.toString());
        }
    }

    private void stop() {
        if (recorder == null) return;
        try {
            // Throws when released too soon for anything to have been recorded.
            recorder.stop();
            recorder.release();
            recorder = null;
            output.close();
            listener.onAudioReady(file.getAbsolutePath());
            dismiss();
        } catch (IOException | RuntimeException e) {
            discard();
            hint.setText(lang.holdForRecord);
            listener.onRecordFailed(e.toString());
        }
    }

    private void discard() {
        if (recorder != null) recorder.release();
        recorder = null;
        try {
            if (output != null) output.close();
        } catch (IOException ignored) {
        }
        if (file != null) file.delete();
    }

    @Override
    public void onDestroyView() {
        // A recording still going when the sheet closes is dropped.
        if (recorder != null) discard();
        super.onDestroyView();
    }
}
