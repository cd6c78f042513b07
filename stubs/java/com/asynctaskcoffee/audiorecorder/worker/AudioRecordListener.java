/*
 * Stand-in for AudioRecorder's listener (not served by the registry): told the recorded file's
 * path, a failure, or that recording may start.
 */
package com.asynctaskcoffee.audiorecorder.worker;

public interface AudioRecordListener {
    void onAudioReady(String audioUri);

    void onRecordFailed(String errorMessage);

    void onReadyForRecord();
}
