/*
 * Opens a backend page in a WebView. forward() builds the final url, optionally with login query
 * parameters, and passes it as the "url" extra. main(), run from the base onCreate after the
 * layout is set, loads that extra and lets the page drive the progress bar and title. Back
 * navigation walks the page history before closing the screen.
 */
package com.pelbelia.common.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;

/**
 * An H5 page in a WebView, its title from the page.
 */
public class WebViewActivity extends AbsActivity {

    private WebView mWebView;

    public static void forward(Context context, String url) {
        forward(context, url, true);
    }

    /**
     * addArgs appends the logged-in uid and token to the url.
     */
    public static void forward(Context context, String url, boolean addArgs) {
        if (addArgs) {
            CommonAppConfig config = CommonAppConfig.getInstance();
            // The separator depends on whether a query is already present: "/h5/income" becomes
            // "/h5/income?uid=7&token=t", and "/h5/income?a=1" becomes
            // "/h5/income?a=1&uid=7&token=t". Both values are appended as they are and are empty
            // when nobody is logged in.
            url += (url.contains("?") ? "&" : "?") + "uid=" + config.getUid() + "&token=" + config.getToken();
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Like forward: no language parameter is appended in either.
     */
    public static void forwardNoLanguage(Context context, String url, boolean addArgs) {
        forward(context, url, addArgs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void main() {
        ProgressBar progressBar = findViewById(R.id.progressBar);
        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again when a later load
                // reports less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back steps through in-page history first; the screen closes only when no history is
        // left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
