// Stand-in for the Aliyun OSS Android SDK's ClientConfiguration, which no registry serves: the
// timeouts, concurrency and retries OSSClient uses for its uploads.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {

    private int connectionTimeout = 60 * 1000;
    private int socketTimeout = 60 * 1000;
    private int maxConcurrentRequest = 5;
    private int maxErrorRetry = 2;

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public int getMaxConcurrentRequest() {
        return maxConcurrentRequest;
    }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    public int getMaxErrorRetry() {
        return maxErrorRetry;
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }
}
