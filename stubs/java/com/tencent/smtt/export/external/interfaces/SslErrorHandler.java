// Stand-in for the Tencent X5 (TBS) SDK, which no registry serves: lets WebViewClient.onReceivedSslError go on or stop loading.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
