/*
 * Downloads a file over HTTP into a given path with a shared OkHttp client. donwloadFile enqueues
 * the call; the response is streamed to disk in 8 KB chunks on OkHttp's callback thread, reporting
 * progress there through a ProgressListener that forwards to the caller's XLoadingCallBack.
 * Success and every failure path are posted to the main thread through mainHandler, and a partial
 * file is deleted when writing fails.
 */
package com.allarel.cn.utils;

import android.os.Handler;
import android.os.Looper;

import com.allarel.cn.net.ProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载
 */
public class OkHttpUtil {

    /**
     * Single shared instance, created lazily under the class lock.
     */
    private static OkHttpUtil instance;

    /**
     * One client and one main-looper handler serve every download.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpUtil getInstance() {
        if (instance == null) {
            instance = new OkHttpUtil();
        }
        return instance;
    }

    /**
     * Downloads url into savePath. Progress is reported on the download thread each time the
     * percentage changes; success (with the saved File) and failure come on the main thread.
     */
    public void donwloadFile(String url, final String savePath, final XLoadingCallBack callBack) {
        // Adapts the listener's argument order (bytesRead, contentLength, progress, done) to the
        // callback's (progress, total, current, done); swapping them would report bytes as a
        // percentage.
        final ProgressListener listener = new ProgressListener() {
            @Override
            public void onProgress(long bytesRead, long contentLength, int progress, boolean done) {
                callBack.onProgress(progress, contentLength, bytesRead, done);
            }
        };
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, "下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // An HTTP error status or a missing body counts as a failure; the response is
                // closed here because the finally below is not reached on this path.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    fail(callBack, "下载失败");
                    return;
                }
                final File file = new File(savePath);
                try {
                    // A bare file name has no parent, so mkdirs is skipped for it.
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    // contentLength is -1 when the server sends no length.
                    long total = body.contentLength();
                    long current = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            current += len;
                            // Example: total 200000, after one 8192-byte read current is 8192,
                            // giving 8192*100/200000 = 4. With an unknown length every chunk gives
                            // 0.
                            int progress = total > 0 ? (int) (current * 100 / total) : 0;
                            // Reports only when the whole percentage changes, so a large file
                            // sends at most about 101 progress calls rather than one per chunk.
                            if (progress != last) {
                                last = progress;
                                listener.onProgress(current, total, progress, false);
                            }
                        }
                    }
                    // A final done report with 100 always follows the loop, even when the length
                    // was unknown and every earlier report was 0.
                    listener.onProgress(current, total, 100, true);
                } catch (IOException e) {
                    // Removes the partly written file so a failed download leaves nothing at
                    // savePath.
                    file.delete();
                    fail(callBack, "下载失败");
                    return;
                } finally {
                    // Runs on both the success and the IOException path, releasing the connection.
                    response.close();
                }
                // Reached only after the file is fully written and closed, so onSuccess never sees
                // a partial file.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(file);
                    }
                });
            }
        });
    }

    /**
     * Every failure goes through here, so onFail always runs on the main thread with the same
     * message.
     */
    private void fail(final XLoadingCallBack callBack, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFail(msg);
            }
        });
    }

    public interface XLoadingCallBack {
        void onProgress(int progress, long total, long current, boolean done);

        void onSuccess(Object o);

        void onFail(String failMsg);
    }
}
