/*
 * Shows a web page inside the fragment. It inflates a layout whose root is a WebView, turns on
 * JavaScript, keeps navigation inside the view, and loads the string stored under the "URL"
 * argument when one is given.
 */
package com.belrivel.youke.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrivel.youke.R;

/**
 * 课程详情网页：参数 "URL"
 */
public class WebFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root view must be a WebView, or this cast throws.
        WebView webView = (WebView) inflater.inflate(R.layout.fragment_web, container, false);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView instead of being handed to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments() == null ? null : getArguments().getString("URL");
        // When there are no arguments, or the URL is null or empty, the view stays blank.
        if (!TextUtils.isEmpty(url))
            webView.loadUrl(url);
        return webView;
    }
}
