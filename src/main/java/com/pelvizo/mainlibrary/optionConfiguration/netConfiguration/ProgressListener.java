package com.pelvizo.mainlibrary.optionConfiguration.netConfiguration;

public interface ProgressListener {
    /**
     * @param bytesRead     已上传或下载字节数
     * @param contentLength 总字节数
     * @param done          是否完成上传或下载
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
