package com.syrenia.jinzhangtong.fragment;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseFragment;

/**
 * A home tab that shows a web page: the "url" argument, loaded once its view is made. Links open
 * in the same view.
 */
public class WebFragment extends BaseFragment {
    private WebView mWebView;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initView() {
        mWebView = mRootView.findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        if (getArguments() != null && getArguments().getString("url") != null) {
            mWebView.loadUrl(getArguments().getString("url"));
        }
    }
}
