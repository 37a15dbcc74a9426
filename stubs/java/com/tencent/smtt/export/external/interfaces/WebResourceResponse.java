// Stand-in for the Tencent X5 (TBS) SDK, which no registry serves: the response handed to WebViewClient.onReceivedHttpError.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceResponse {
    int getStatusCode();

    String getReasonPhrase();
}
