/*
 * Describes one book chapter as a PDF, mixing fields that come with the chapter listing (name,
 * address, collect flag) with fields that mirror a local download record. Because both sets live
 * in one object, a copy filled only from the listing has a null file name, zero size and zero
 * progress until the local values are copied in.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 书目章节（PDF），isCollect 1 已收藏 0 未收藏
 */
public class BookDirectoryModel {
    private String directoryName;
    private String directoryUrl;
    private int isCollect;
    //以下为本地缓存（PdfInfoDao）信息
    private int isTemporary;
    private String fileName;
    private long fileSize;
    /**
     * Same kind of count as fileSize, and long for the same reason: an int tops out at
     * 2,147,483,647. No check here keeps it at or below fileSize.
     */
    private long fileProgress;
    /**
     * An int flag, not a boolean; it defaults to 0 until set, and any value passes through
     * unchecked.
     */
    private int isDownloadAll;
    /**
     * Starts false and is independent of isDownloadAll; setting one never changes the other.
     */
    private boolean selected;

    public String getDirectoryName() {
        return directoryName;
    }

    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }

    public String getDirectoryUrl() {
        return directoryUrl;
    }

    public void setDirectoryUrl(String directoryUrl) {
        this.directoryUrl = directoryUrl;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsTemporary() {
        return isTemporary;
    }

    public void setIsTemporary(int isTemporary) {
        this.isTemporary = isTemporary;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileProgress() {
        return fileProgress;
    }

    public void setFileProgress(long fileProgress) {
        this.fileProgress = fileProgress;
    }

    public int getIsDownloadAll() {
        return isDownloadAll;
    }

    public void setIsDownloadAll(int isDownloadAll) {
        this.isDownloadAll = isDownloadAll;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
