/*
 * Shows product details as HTML in a WebView that is built in code and added to a container in the
 * layout. loadWeb wraps the given body fragment in a page with a style header. onDestroyView
 * detaches and destroys the WebView before the view goes.
 */
package com.syrenia.jinzhangtong.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseFragment;

import java.lang.ref.WeakReference;

public class ShopDetailsFragment extends BaseFragment {

    private WeakReference<Context> mWeakReferenceContext;
    private WebView mWebView;




    @BindView(R.id.ll_web)
    LinearLayout mLlWeb;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_shopdetails;
    }

    @Override
    protected void initView() {
        mWeakReferenceContext = new WeakReference<>(mContext);
        // Created at initView from the fragment's context. loadWeb relies on this, since mWebView
        // is null before it.
        mWebView = new WebView(mWeakReferenceContext.get());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mWebView.setLayoutParams(params);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mLlWeb.addView(mWebView);
    }



    public void loadWeb(String webContent) {
        // Null or empty content leaves whatever page is already loaded.
        if (TextUtils.isEmpty(webContent)) {
            return;
        }
        // Sets 17px text on every element and caps images at the container width while keeping
        // their aspect ratio.
        String head = "<head><style>*" +
                " {font-size:17px;color:#212121;}img{max-width: 100%; width:auto; height: auto;}</style></head>";
        String resultStr = "<html>" + head + "<body>" + webContent + "</body></html>";
        // With a null base URL, the page loads against about:blank, so relative links in the
        // content have no real base.
        mWebView.loadDataWithBaseURL(null, resultStr, "text/html", "utf-8", null);
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // The WebView is removed from its parent first and then destroyed.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
        }
        mWebView = null;
        super.onDestroyView();
    }
}
