// Stand-in for android-transcoder's entry (net.ypresto.androidtranscoder; not served by Maven Central; the decompiled code's b.a_2, named after the library's MediaTranscoder): there is no media codec to re-encode with, so it copies the video unchanged to the output on a worker thread and then tells the listener on the main thread: onTranscodeCompleted() done, onTranscodeFailed() failed.
package net.ypresto.androidtranscoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.ypresto.androidtranscoder.format.MediaFormatStrategy;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class MediaTranscoder {

    /** Told how a transcoding ended. */
    public interface Listener {
        void onTranscodeCompleted();

        void onTranscodeFailed();
    }

    private MediaTranscoder() {
    }

    public static void transcodeVideo(Context context, final String inputPath, final String outputPath, MediaFormatStrategy preset, final Listener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    InputStream in = new FileInputStream(inputPath);
                    try {
                        OutputStream out = new FileOutputStream(outputPath);
                        try {
                            byte[] buffer = new byte[64 * 1024];
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                    ok = true;
                } catch (Exception e) {
                    ok = false;
                }
                final boolean done = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (done) {
                            listener.onTranscodeCompleted();
                        } else {
                            listener.onTranscodeFailed();
                        }
                    }
                });
            }
        }, "transcoder").start();
    }
}
