/*
 * Copies one HTTP URL to a local file, starting a new thread for each call, and reports to a
 * Listener. onStart runs on the calling thread; progress and the outcome are posted to the main
 * looper. Posts run in order, so every progress call comes before onSuccess or onFailure, and
 * onFinish always comes last. A failed download leaves no file behind.
 */
package com.eltenex.subaddons.sync.network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Descarga un archivo en un hilo aparte y responde en el hilo principal
 */
@Singleton
public class Downloader {

    /**
     * Every event does nothing unless overridden. onFinish follows onSuccess or onFailure.
     */
    public static abstract class Listener {
        public void onStart() {
        }

        public void onProgress(int progress) {
        }

        public void onSuccess(String path) {
        }

        public void onFailure() {
        }

        public void onFinish() {
        }
    }

    /**
     * Bound to the main looper, so posts land on the main thread no matter which thread created
     * the singleton.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Inject
    public Downloader() {
    }

    /**
     * Saves url as dir + fileName, making dir when missing; progress is in percent.
     */
    public void download(final String url, final String dir, final String fileName, final Listener listener) {
        // Not posted, so it runs on whatever thread called download.
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // dir must end with a separator, as the StoragePaths directories do. For example,
                // dir "/data/files/" with fileName "a.zip" gives "/data/files/a.zip".
                final File file = new File(dir + fileName);
                boolean saved = false;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Any status other than 200 goes to the catch below, like a network error.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                    }
                    // This is -1 when the server sends no length, which turns off progress reports
                    // below.
                    int length = connection.getContentLength();
                    new File(dir).mkdirs();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long total = 0;
                    int read;
                    int reported = -1;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        total += read;
                        // One post per percent, not per buffer, so large packs don't flood the main thread.
                        if (length > 0 && total * 100 / length != reported) {
                            // total is a long so that total * 100 cannot overflow; as an int it
                            // would overflow past about 21 MB (2147483647 / 100). Example: with
                            // length 200000, the first 8192-byte buffer gives 8192 * 100 / 200000
                            // = 4, so 4 is posted. A buffer that spans several percent skips the
                            // values in between.
                            reported = (int) (total * 100 / length);
                            postProgress(listener, reported);
                        }
                    }
                    out.close();
                    in.close();
                    connection.disconnect();
                    saved = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    // A partial file would pass for a downloaded one.
                    file.delete();
                }
                // Copied into a final local so the posted Runnable can read it.
                final boolean success = saved;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onSuccess(file.getPath());
                        } else {
                            listener.onFailure();
                        }
                        listener.onFinish();
                    }
                });
            }
        }).start();
    }

    private void postProgress(final Listener listener, final int progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(progress);
            }
        });
    }
}
