/*
 * Shows one web page, whose address comes from the launching intent's "string_extra", under an
 * EmptyLayout overlay that reports loading and failure. onCreate binds the views, then
 * setupWebView configures the WebView, installs a WebClient and starts the load. The client's
 * hasError flag is set by load errors and read in onPageFinished, which either dismisses the
 * overlay or switches it to the error state. The overlay's refresh click resets that flag before
 * reloading, so a retry that succeeds is not shown as failed.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.TitleBarLayout;

/**
 * 功能模块：痕迹详情网页
 */
public class NetDetailActivity extends BaseActivity {

    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    protected WebClient webClient;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netdetail_activity);
        // Binding must follow setContentView, because setupWebView dereferences the bound views
        // straight away.
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("string_extra");
        setupWebView();
    }

    private void setupWebView() {
        titleBarLayout.titleTop.setVisibility(View.GONE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//打开网页中的JavaScript.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置允许JS弹窗.
        // With caching off, every load goes to the network, including retries from the refresh
        // click.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0之后不允许https页面加载http内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        webView.getSettings().setDefaultTextEncodingName("utf_8");
        emptyLayout.setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                // Without this reset, a reload that succeeds would still end in NETWORK_ERROR,
                // because onPageFinished reads the stale flag. The null check covers a refresh
                // click before webClient is assigned.
                if (webClient != null) {
                    webClient.hasError = false;
                }
                webView.loadUrl(url);
            }
        });
        titleBarLayout.setTitleText("痕迹详情");
        // The overlay stays in its loading state until WebClient.onPageFinished either dismisses
        // it or shows the error.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        // The client is kept in a field so the refresh listener can reach its hasError flag.
        webClient = new WebClient();
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
    }

    @OnClick({R.id.title_left_btn})
    @Override
    public void onClick(View v) {
        // Only title_left_btn is routed here by the binder, and for it the page simply closes.
        if (v.getId() == R.id.title_left_btn) {
            finish();
        }
    }

    /**
     * hasError carries over between loads: once set, every later onPageFinished shows the error
     * overlay until a refresh click clears it.
     */
    protected class WebClient extends WebViewClient {
        public boolean hasError;

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only records the failure. The overlay is updated later, in onPageFinished.
            hasError = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {//证书错误时取消加载
            // Cancelling does not set hasError, so whether the overlay is dismissed depends only
            // on onReceivedError.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!hasError) {
                emptyLayout.dismiss();
            } else {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                webView.clearHistory();//加载错误清除历史路径
            }
        }

    }

}
