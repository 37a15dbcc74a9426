// Stand-in for the Tencent X5 (TBS) SDK's com.tencent.smtt.sdk.WebViewClient, which no registry serves.
// com.tencent.smtt.sdk.WebView calls it from the android.webkit.WebView it holds; the defaults
// behave as android.webkit.WebViewClient's do.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

public class WebViewClient {

    /** Returning false lets the WebView load url itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /** Reports main-frame errors through the four-argument form too. */
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            CharSequence description = error.getDescription();
            onReceivedError(view, error.getErrorCode(),
                    description == null ? null : description.toString(), request.getUrl().toString());
        }
    }

    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
    }

    /** Stops loading a page whose certificate fails. */
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
