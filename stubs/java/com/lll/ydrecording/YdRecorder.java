// Stand-in for the ydrecording voice recorder (com.lll.ydrecording), not served by a registry: records through Android's MediaRecorder; speech-to-text is a remote engine that is not here, so a finished recording is reported as a warning.
package com.lll.ydrecording;

import android.app.Application;
import android.media.MediaRecorder;

import java.io.File;

public final class YdRecorder {

    private static RecordCallback callback;
    private static MediaRecorder recorder;
    private static File file;

    private YdRecorder() {
    }

    /** The speech engine's account (app, org, employee, scene) is only for the remote engine, which is not here. */
    public static void configure(RecordCallback recordCallback, android.content.Context context, androidx.fragment.app.FragmentActivity activity,
                                 String appId, String orgId, String empId, String scene, boolean debug) {
        callback = recordCallback;
    }

    public static synchronized void startRecording() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            file = new File(app.getCacheDir(), "ydrecording.m4a");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder = null;
            warn("录音失败: " + e.getMessage());
        }
    }

    public static synchronized void stopRecording() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
            warn("语音转文字不可用，录音已保存: " + file.getAbsolutePath());
        } catch (RuntimeException e) {
            warn("录音失败: " + e.getMessage());
        } finally {
            recorder.release();
            recorder = null;
        }
    }

    private static void warn(String message) {
        if (callback != null) {
            callback.onWarning(message);
        }
    }
}
