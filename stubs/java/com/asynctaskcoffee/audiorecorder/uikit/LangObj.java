/*
 * Stand-in for AudioRecorder's LangObj (not served by the registry): the texts of the recording
 * sheet. The sheet here has no playback or send step, so it shows only the first three.
 */
package com.asynctaskcoffee.audiorecorder.uikit;

public class LangObj {
    final String recordAudio;
    final String holdForRecord;
    final String releaseForEnd;

    public LangObj(String recordAudio, String holdForRecord, String releaseForEnd, String listenRecord,
                   String stopListenRecord, String stopRecord, String sendRecord) {
        this.recordAudio = recordAudio;
        this.holdForRecord = holdForRecord;
        this.releaseForEnd = releaseForEnd;
    }
}
