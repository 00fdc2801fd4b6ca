/*
 * Downloads a URL to a file under the external storage directory on an RxJava io thread and
 * reports progress on the Android main thread. download wraps doDownload in an Observable.
 * doDownload registers the OkHttp Call in downCalls under its URL and streams the body to disk,
 * emitting DownloadInfo snapshots. Its finally block unregisters the call, closes the streams and
 * deletes the file unless the download finished. cancel removes and cancels a registered Call,
 * which ends the blocking read with an IOException delivered as onError.
 */
package com.pelvizo.mainlibrary.utils.fileDownloadUtil;

import android.os.Environment;

import com.pelvizo.mainlibrary.utils.ShowLog;
import com.pelvizo.mainlibrary.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载（单例）：用 OkHttp 把文件下载到 SD 卡 PelviZoCache 目录，进度在主线程回调给 DownLoadObserver。
 * 同一地址同时只下载一次；下载失败或取消时删除未下载完的文件
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static final String DOWNLOAD_DIR = "PelviZoCache";

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DownloadManager instance;

    /**
     * One client is shared by all downloads, with a 15 s connect timeout and a 30 s read timeout.
     */
    private final OkHttpClient client;
    //正在下载的请求，key 为下载地址
    private final Map<String, Call> downCalls = new HashMap<>();

    private DownloadManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始下载
     *
     * @param url      下载地址
     * @param fileName 保存的文件名，为空时取地址最后一个 "/" 之后的部分
     * @param observer 进度、完成和失败的回调（主线程）
     */
    public void download(final String url, final String fileName, DownLoadObserver observer) {
        // Nothing runs until subscribe. A second call for a URL still downloading fails with
        // IllegalStateException through onError.
        Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadInfo> emitter) throws Exception {
                doDownload(url, fileName, emitter);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 取消该地址的下载（没有在下载时什么也不做）
     */
    public void cancel(String url) {
        // Removing under the lock before cancelling means the finally in doDownload finds nothing
        // left to remove; the cancelled read reaches the observer as onError.
        Call call;
        synchronized (downCalls) {
            call = downCalls.remove(url);
        }
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * 文件长度（字节），取不到时返回 -1。会发网络请求，不要在主线程调用
     */
    public long getContentLength(String url) {
        Response response = null;
        try {
            Request request = new Request.Builder().url(url).build();
            response = client.newCall(request).execute();
            if (response.isSuccessful() && response.body() != null) {
                long length = response.body().contentLength();
                // OkHttp reports -1 for an unknown length, and 0 is folded into -1 as well, so
                // callers get a positive length or -1.
                return length == 0 ? -1 : length;
            }
        } catch (Exception e) {
            ShowLog.E(TAG, "getContentLength failed: " + e.getMessage());
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return -1;
    }

    private void doDownload(String url, String fileName, ObservableEmitter<DownloadInfo> emitter) {
        DownloadInfo info = new DownloadInfo(url);
        String name = StringUtil.isEmpty(fileName) ? url.substring(url.lastIndexOf("/") + 1) : fileName;
        info.setFileName(name);

        Call call = client.newCall(new Request.Builder().url(url).build());
        // The duplicate check and the put share one lock, so two concurrent downloads of the same
        // URL cannot both register.
        synchronized (downCalls) {
            if (downCalls.containsKey(url)) {
                // tryOnError skips delivery when the stream is already disposed, instead of
                // sending the error to RxJava's global handler.
                emitter.tryOnError(new IllegalStateException("该文件正在下载"));
                // Returning here skips the finally below, so the running download's entry and file
                // are left untouched.
                return;
            }
            downCalls.put(url, call);
        }

        File dir = new File(Environment.getExternalStorageDirectory(), DOWNLOAD_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        Response response = null;
        InputStream in = null;
        FileOutputStream out = null;
        boolean finished = false;
        try {
            response = call.execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed, http code " + response.code());
            }
            info.setTotal(body.contentLength());
            // A 0-progress snapshot goes out first, so the observer learns the total before any
            // bytes arrive.
            emitter.onNext(snapshot(url, name, info.getTotal(), 0));

            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            long progress = 0;
            int lastPercent = -1;
            long lastEmitted = 0;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                progress += len;
                info.setProgress(progress);
                //进度每变化 1%（总长度未知时每 64KB）回调一次
                if (info.getTotal() > 0) {
                    // With total 200000 and progress 8192, 819200/200000 gives 4; further chunks
                    // that stay at 4 emit nothing until 5 is reached. Since lastPercent starts at
                    // -1, the first chunk always emits.
                    int percent = (int) (progress * 100 / info.getTotal());
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        emitter.onNext(snapshot(url, name, info.getTotal(), progress));
                    }
                } else if (progress - lastEmitted >= 64 * 1024) {
                    lastEmitted = progress;
                    emitter.onNext(snapshot(url, name, info.getTotal(), progress));
                }
            }
            out.flush();
            // When the length was unknown, the final size becomes the total, so the last snapshot
            // shows progress equal to total.
            if (info.getTotal() <= 0) {
                info.setTotal(progress);
            }
            // On success a final snapshot is always sent, even if it repeats the previous one.
            emitter.onNext(snapshot(url, name, info.getTotal(), progress));
            // Set only after the body is fully read and flushed; the finally block uses it to
            // decide whether to keep or delete the file.
            finished = true;
        } catch (IOException e) {
            //取消下载时 OkHttp 也会抛出 IOException，一并按失败回调
            emitter.tryOnError(e);
        } finally {
            // Runs on every outcome, errors included, so the same URL can be downloaded again
            // afterwards.
            synchronized (downCalls) {
                downCalls.remove(url);
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (response != null) {
                response.close();
            }
            // A failed or cancelled download leaves no partial file behind.
            if (!finished && file.exists()) {
                file.delete();
            }
        }
        // onComplete comes after the finally block, so it follows cleanup and runs only on
        // success.
        if (finished) {
            emitter.onComplete();
        }
    }

    /**
     * Each emission gets its own copy, so the main-thread observer never holds the info object
     * that the io thread keeps updating.
     */
    private static DownloadInfo snapshot(String url, String name, long total, long progress) {
        DownloadInfo copy = new DownloadInfo(url);
        copy.setFileName(name);
        copy.setTotal(total);
        copy.setProgress(progress);
        return copy;
    }
}
