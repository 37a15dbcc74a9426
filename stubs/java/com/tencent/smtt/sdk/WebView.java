// Stand-in for the Tencent X5 (TBS) SDK's com.tencent.smtt.sdk.WebView, which no registry serves.
// Like the X5 view it is a FrameLayout holding the browser view; here that is the platform
// android.webkit.WebView, which loads the pages and runs the JavaScript bridge. Its callbacks are passed
// to this view's X5-shaped WebViewClient and WebChromeClient.
package com.tencent.smtt.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {

    private final android.webkit.WebView webView;
    private final WebSettings settings;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webView = new android.webkit.WebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        settings = new WebSettings(webView.getSettings());
        // Only URL overriding, resource errors, HTTP errors, SSL errors, the title and progress
        // are passed on to the X5-shaped clients. Page start and finish and every other client
        // callback stop at the platform view, unlike the X5 view, whose clients receive those too.
        webView.setWebViewClient(new Forwarder());
        webView.setWebChromeClient(new ChromeForwarder());
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public WebSettings getSettings() {
        return settings;
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public void setWebViewClient(WebViewClient client) {
        webViewClient = client;
    }

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public void setWebChromeClient(WebChromeClient client) {
        webChromeClient = client;
    }

    public void destroy() {
        removeView(webView);
        webView.destroy();
    }

    /** Passes the platform view's page events to this view's X5-shaped WebViewClient. */
    private class Forwarder extends android.webkit.WebViewClient {

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return webViewClient != null && webViewClient.shouldOverrideUrlLoading(WebView.this, url);
        }

        /**
         * The platform calls this request form only from API 23, and the older four-argument
         * onReceivedError is not overridden here. So below API 23 the X5-shaped client hears of no
         * load errors, whereas the X5 view reports them through the four-argument form on those
         * devices as well.
         */
        @Override
        public void onReceivedError(android.webkit.WebView view, final WebResourceRequest request,
                                    final WebResourceError error) {
            if (webViewClient == null) return;
            webViewClient.onReceivedError(WebView.this, request(request),
                    new com.tencent.smtt.export.external.interfaces.WebResourceError() {
                        @Override
                        public int getErrorCode() {
                            return error.getErrorCode();
                        }

                        @Override
                        public CharSequence getDescription() {
                            return error.getDescription();
                        }
                    });
        }

        @Override
        public void onReceivedHttpError(android.webkit.WebView view, WebResourceRequest request,
                                        final WebResourceResponse response) {
            if (webViewClient == null) return;
            webViewClient.onReceivedHttpError(WebView.this, request(request),
                    new com.tencent.smtt.export.external.interfaces.WebResourceResponse() {
                        @Override
                        public int getStatusCode() {
                            return response.getStatusCode();
                        }

                        @Override
                        public String getReasonPhrase() {
                            return response.getReasonPhrase();
                        }
                    });
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, final SslErrorHandler handler,
                                       final SslError error) {
            if (webViewClient == null) {
                handler.cancel();
                return;
            }
            webViewClient.onReceivedSslError(WebView.this,
                    new com.tencent.smtt.export.external.interfaces.SslErrorHandler() {
                        @Override
                        public void proceed() {
                            handler.proceed();
                        }

                        @Override
                        public void cancel() {
                            handler.cancel();
                        }
                    },
                    new com.tencent.smtt.export.external.interfaces.SslError() {
                        @Override
                        public int getPrimaryError() {
                            return error.getPrimaryError();
                        }

                        @Override
                        public String getUrl() {
                            return error.getUrl();
                        }
                    });
        }

        private com.tencent.smtt.export.external.interfaces.WebResourceRequest request(final WebResourceRequest request) {
            return new com.tencent.smtt.export.external.interfaces.WebResourceRequest() {
                @Override
                public Uri getUrl() {
                    return request.getUrl();
                }

                @Override
                public boolean isForMainFrame() {
                    return request.isForMainFrame();
                }
            };
        }
    }

    /** Passes the platform view's title and progress to this view's X5-shaped WebChromeClient. */
    private class ChromeForwarder extends android.webkit.WebChromeClient {

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            if (webChromeClient != null) webChromeClient.onReceivedTitle(WebView.this, title);
        }

        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            if (webChromeClient != null) webChromeClient.onProgressChanged(WebView.this, newProgress);
        }
    }
}
