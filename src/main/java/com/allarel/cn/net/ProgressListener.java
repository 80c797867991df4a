package com.allarel.cn.net;

/**
 * 自定义进度监听器
 */
public interface ProgressListener {
    //bytesRead:已经读取的字节数、contentLength:整个流的字节数，done:数据是否读取完毕
    void onProgress(long bytesRead, long contentLength, int progress,boolean done);
}
