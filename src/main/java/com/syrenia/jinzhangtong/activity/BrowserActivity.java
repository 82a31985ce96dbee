/*
 * Shows a contract page in a WebView with JavaScript and DOM storage on, loaded from
 * ConstKeys.CSURL with the id and status extras and the saved access token.
 */
package com.syrenia.jinzhangtong.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.utils.ConstKeys;
import com.syrenia.jinzhangtong.utils.StringUtil;

/**
 * One e-contract's page (extras id, status), opened from ContractsActivity. Leaving it hands back
 * refresh=true, so the list reloads the contract's status.
 */
public class BrowserActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    public int setInflateId() {
        return R.layout.activity_browser;
    }

    @Override
    public void init() {
        setTitle("电子合同");
        mLeftImg.setOnClickListener(v -> finish());
        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView rather than opening an
        // outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        Intent intent = getIntent();
        mWebView.loadUrl(StringUtil.contact(ConstKeys.CSURL, "html/contract.html?id=", intent.getStringExtra("id"),
                "&status=", intent.getStringExtra("status"), "&access_token=", AppConfig.getInstance().getAccess_token()));
        // The result is set at once, so the caller gets RESULT_OK with refresh whether the screen
        // closes by the back button or mLeftImg.
        setResult(RESULT_OK, new Intent().putExtra("refresh", true));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page's own history and leaves the screen only when there is
        // none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
