// Stand-in for the Tencent X5 (TBS) SDK, which no registry serves: the error handed to WebViewClient.onReceivedError.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    int getErrorCode();

    CharSequence getDescription();
}
