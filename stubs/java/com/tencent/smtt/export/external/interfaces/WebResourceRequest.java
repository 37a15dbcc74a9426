// Stand-in for the Tencent X5 (TBS) SDK, which no registry serves: the request handed to WebViewClient callbacks
// (com.tencent.smtt.sdk.WebView forwards android.webkit's request through it).
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();
}
