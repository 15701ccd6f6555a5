/*
 * Runs an Alipay wap payment page in a WebView and can query the trade's status afterwards. The
 * payment URL and trade number come from intent extras. The page is loaded on each resume, cookies
 * are cleared on each pause, and AliPayWebViewClient handles the page's navigation.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mia.miababy.api.PayApi;

public class AliCBWapPayActivity extends BaseActivity {
    WebView webView;
    String tradeNo;
    private String payUrl;

    private final String tradeFinishedStatus = "TRADE_FINISHED";

    /**
     * Shows the progress dialog and waits before querying; any exception from the wait is only
     * printed, so the status query is still sent with tradeNo.
     */
    static void checkTradeStatus(AliCBWapPayActivity activity) {
        activity.showLoading();
        try {
            activity.wait(2000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PayApi.queryTradeStatus(activity.tradeNo, new TradeQueryCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built on the application context and used as the whole content view; JavaScript is
        // enabled for the payment page.
        this.webView = new WebView(getApplicationContext());
        this.setContentView(this.webView);

        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new AliPayWebViewClient(this));

        payUrl = this.getIntent().getStringExtra("PayURL");
        tradeNo = this.getIntent().getStringExtra("TradeNo");
    }

    @Override
    protected void onDestroy() {
        if(webView!=null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes all WebView cookies each time the page leaves the foreground.
        CookieManager.getInstance().removeAllCookie();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loads the URL on every resume, so returning to this page reloads the payment page.
        webView.loadUrl(payUrl);
    }
}
