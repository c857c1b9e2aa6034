/*
 * Downloads a URL through one shared OkHttp client and streams the body into a download folder
 * under the app's files directory, reporting progress, success or failure through
 * HttpDownloadCallback. downloadFile builds the call and either enqueues it or executes it on the
 * caller's thread. Both paths hand the response to saveFile, which checks the status, writes the
 * file and calls the callback. In the async path every callback runs on OkHttp's dispatcher
 * threads, not the main thread.
 */
package com.qihoo.minigame.sdk.httpwork;

import android.util.Log;

import com.qihoo.minigame.sdk.QihooMiniGameSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求
 */
public class HttpUtils {

    /**
     * Shared by every download, so all calls use one connection pool and dispatcher.
     */
    private static final OkHttpClient sClient = new OkHttpClient();

    /**
     * Callbacks run on whichever thread performed the download; onProgress fires once per chunk
     * read, and all of them come before onSuccess.
     */
    public interface HttpDownloadCallback {
        void onSuccess(String filePath);

        void onProgress(Call call, long fileTotalSize, long fileDowningSize, int percent);

        void onFailure(IOException e);
    }

    /**
     * 下载文件到应用自己的files/download目录下
     *
     * @param url      下载地址
     * @param isAsync  true在OkHttp的线程中下载，false在当前线程中下载
     * @param callback 进度、成功与失败的回调
     */
    public static void downloadFile(String url, boolean isAsync, final HttpDownloadCallback callback) {
        Call call = sClient.newCall(new Request.Builder().url(url).build());
        if (isAsync) {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFailure(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    saveFile(call, response, callback);
                }
            });
        } else {
            try {
                // execute blocks the calling thread; a connection failure lands in the catch,
                // while an HTTP error status still reaches saveFile.
                saveFile(call, call.execute(), callback);
            } catch (IOException e) {
                callback.onFailure(e);
            }
        }
    }

    private static void saveFile(Call call, Response response, HttpDownloadCallback callback) {
        // try-with-resources closes the body on every exit, including the status throw below, so
        // the connection is released.
        try (ResponseBody body = response.body()) {
            // Turns a non-2xx status into an IOException so it reaches onFailure; for example a
            // 404 gives a message starting "HTTP 404".
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            File dir = new File(QihooMiniGameSdk.getContext().getFilesDir(), "download");
            dir.mkdirs();
            List<String> segments = call.request().url().pathSegments();
            // Names the file after the last URL path segment, so /media/kernel.zip is saved as
            // download/kernel.zip, overwriting any earlier file of that name.
            File file = new File(dir, segments.get(segments.size() - 1));
            // Is -1 when the response carries no length.
            long total = body.contentLength();
            long downloaded = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    downloaded += len;
                    // Multiplies in long before the int cast to avoid overflow; 25000 of 50000
                    // bytes gives 50, and an unknown or zero total keeps it at 0.
                    int percent = total > 0 ? (int) (downloaded * 100 / total) : 0;
                    callback.onProgress(call, total, downloaded, percent);
                }
            }
            Log.d("fw_http", "download saved:" + file.getAbsolutePath());
            // Runs only after both streams have closed, so the file is complete when its path is
            // handed over.
            callback.onSuccess(file.getAbsolutePath());
        } catch (IOException e) {
            callback.onFailure(e);
        }
    }
}
