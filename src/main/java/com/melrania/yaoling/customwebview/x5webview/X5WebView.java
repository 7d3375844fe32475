package com.melrania.yaoling.customwebview.x5webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The game page's web view: JavaScript on, links opened in the view itself, and the app's
 * X5WebViewJSInterface given to the page as window.android.
 */
public class X5WebView extends WebView {

    public static final String JS_INTERFACE_NAME = "android";

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        addJavascriptInterface(X5WebViewJSInterface.getInstance(context, this), JS_INTERFACE_NAME);
    }
}
