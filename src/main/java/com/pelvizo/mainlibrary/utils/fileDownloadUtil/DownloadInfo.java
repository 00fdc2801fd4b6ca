/*
 * Mutable holder for one download's url, file name, total size and downloaded byte count.
 * DownloadManager builds a fresh copy for each emission and never changes an instance after
 * sending it.
 */
package com.pelvizo.mainlibrary.utils.fileDownloadUtil;

/**
 * 一次下载的进度：地址、保存的文件名、总长度（字节，未知时为 -1）和已下载长度
 */
public class DownloadInfo {
    private String url;
    private String fileName;
    /**
     * -1 means the length is unknown; DownloadManager replaces a non-positive total with the final
     * byte count once the download ends.
     */
    private long total = -1;
    private long progress;

    public DownloadInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
