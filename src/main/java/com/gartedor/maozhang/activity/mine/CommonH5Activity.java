/*
 * Shows a web page in a WebView, with an empty layout over it for the loading and error states.
 * The address and title come from the launching intent. When both are present, the title is shown
 * and the address is joined to the application's base URL. H5WebViewClient records load errors in
 * hasError; when a page finishes, it either dismisses the empty layout or shows the network-error
 * state. The retry button clears hasError and reloads, and back steps through the WebView history
 * unless the error state is shown.
 */
package com.gartedor.maozhang.activity.mine;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.MZApplication;
import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.TitleBarLayout;

public class CommonH5Activity extends BaseActivity {

    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Holds the path from the intent; it is prefixed with the base URL only when a title is also
     * given, and is otherwise loaded as passed.
     */
    private String url;
    private String title;
    /**
     * Kept in a field so the retry handler can reset hasError on the same client the WebView uses.
     */
    protected H5WebViewClient webViewClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.industry_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // Example: url "a.html" with a non-empty title is loaded as StringUtils.concat of the base
        // URL and "a.html". With an empty title, the title bar keeps its text and url stays
        // "a.html".
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
            titleBarLayout.setTitleText(title);
            url = StringUtils.concat(MZApplication.getInstance().getBaseUrl(), url);
        }

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webview.setLayerType(View.LAYER_TYPE_NONE, null);
        // 设置WebView默认编码UTF-8
        webview.getSettings().setDefaultTextEncodingName("utf_8");

        emptyLayout.setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting hasError lets a successful retry dismiss the empty layout. Left true,
                // every later onPageFinished would show the error state again.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                if (webViewClient != null) {
                    webViewClient.hasError = false;
                }
                webview.loadUrl(url);
            }
        });
        // The loading state is shown before every load, and onPageFinished replaces it.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        // The client is attached before loadUrl so that the first load's errors and its completion
        // reach it.
        webViewClient = new H5WebViewClient();
        this.webview.setWebViewClient(webViewClient);
        this.webview.setWebChromeClient(new WebChromeClient());
        this.webview.loadUrl(url);
    }

    protected class H5WebViewClient extends WebViewClient {
        /**
         * Set by onReceivedError and read in onPageFinished; it stays true across later loads
         * until the retry handler clears it.
         */
        public boolean hasError;

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            hasError = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links open in this same WebView; returning true marks the navigation as handled
            // here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!hasError) {
                emptyLayout.dismiss();
            } else {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                // Clearing the history after an error keeps goBack from returning to pages loaded
                // before it.
                webview.clearHistory();
            }
        }
    }

    @Override
    public void onBackKeyPressed() {
        // While the error state is shown, back closes the screen rather than going back in the
        // WebView.
        if (webview != null && webview.canGoBack() && emptyLayout.getErrorType() != EmptyLayout.NETWORK_ERROR) {
            webview.goBack();
        } else {
            super.onBackKeyPressed();
        }
    }

    @Override
    @OnClick({R.id.title_left_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                // The title-bar back button follows the same rule as the hardware back key.
                onBackKeyPressed();
                break;
        }
    }
}
