/*
 * Shows the pay URL passed in the intent inside a JavaScript-enabled WebView, with an
 * AliCBWapPayWebClient watching its navigation. The page loads on each resume, and cookies are
 * cleared on each pause. The intent's trade number is kept so queryTradeResult can pass it to
 * CartApi.isPaid, with AliCBWapPayResultCallback receiving the answer.
 */
package com.mia.miababy.module.shopping.pay;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mia.miababy.api.CartApi;
import com.mia.miababy.module.base.BaseActivity;

/**
 * Ali，保税支付，WebPage
 */
public class AliCBWapPayActivity extends BaseActivity {

    WebView webView;

    private final String tradeFinishedStatus = "TRADE_FINISHED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.webView = new WebView(getApplicationContext());
        this.setContentView(this.webView);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        this.webView.setWebViewClient(new AliCBWapPayWebClient(this));

        this.payUrl = getIntent().getStringExtra("PayURL");
        this.tradeNo = getIntent().getStringExtra("TradeNo");
    }

    private String payUrl;
    /**
     * Package-private so queryTradeResult can read it; it holds null if the intent had no TradeNo
     * extra.
     */
    String tradeNo;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen loads the payment page again from
        // payUrl.
        this.webView.loadUrl(this.payUrl);
    }

    @Override
    protected void onPause() {

        super.onPause();
        // CookieManager is shared by the whole app, so this clears the cookies of every WebView,
        // not only this page.
        CookieManager.getInstance().removeAllCookie();
    }

    @Override
    protected void onDestroy() {
        if(this.webView != null) {
            this.webView.destroy();
        }
        super.onDestroy();
    }

    // Queries the trade status for the activity's trade number
    static void queryTradeResult(final AliCBWapPayActivity activity) {
        activity.showProgressLoading();
        // The query goes 2 s later, posted rather than waited for, so the main thread stays free.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CartApi.isPaid(activity.tradeNo, new AliCBWapPayResultCallback(activity));
            }
        }, 2000L);
    }
}
