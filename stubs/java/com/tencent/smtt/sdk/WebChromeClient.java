// Stand-in for the Tencent X5 (TBS) SDK's com.tencent.smtt.sdk.WebChromeClient, which no registry
// serves. com.tencent.smtt.sdk.WebView calls it from the android.webkit.WebView it holds.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
