/*
 * Base observer for downloads: it stores the subscription's Disposable in d and keeps the latest
 * DownloadInfo from onNext, so a subclass's onComplete can read the final state. Subclasses must
 * implement onComplete; onError only prints the stack trace unless it is overridden.
 */
package com.pelvizo.mainlibrary.utils.fileDownloadUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * DownloadManager.download 的回调，在主线程执行。
 * onNext 收到的最新进度保存在 downloadInfo 里，onComplete 时可直接读取
 */
public abstract class DownLoadObserver implements Observer<DownloadInfo> {
    protected Disposable d;
    protected DownloadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    @Override
    public void onNext(DownloadInfo downloadInfo) {
        // A subclass that overrides onNext must call super, or downloadInfo stops being updated.
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
