/*
 * Shows a web page in an embedded WebView. The page title and address both come from the launching
 * intent's extras, and the system back key steps back through the page history before it closes
 * the screen.
 */
package com.belrivel.youke.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.belrivel.youke.R;
import com.belrivel.youke.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 网页：extra "title" 为标题，"url" 为地址
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setUpTopBarWithTitle(topbar, getIntent().getStringExtra("title"), R.mipmap.iv_back_white);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // When the extra is missing or empty, nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url))
            webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }
}
