/*
 * Steers the pay WebView. Pages outside two return-URL prefixes load in the same view, and a page
 * under them ends the flow. A return URL that reports TRADE_FINISHED for the activity's own trade
 * number closes the activity with RESULT_OK. Any other return URL hands off to a server-side trade
 * query.
 */
package com.mia.miababy.module.shopping.pay;

import android.app.Activity;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mia.miababy.utils.DomainConfig;

final class AliCBWapPayWebClient extends WebViewClient {

    final AliCBWapPayActivity activity;

    AliCBWapPayWebClient(AliCBWapPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        handler.cancel();// 证书校验失败时不继续加载
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://m.shop.example") || url.startsWith("http://" + DomainConfig.apiDomain)
                || url.startsWith("https://m.shop.example") || url.startsWith("https://" + DomainConfig.apiDomain))) {
            Uri uri = Uri.parse(url);
            String tradeStatus = uri.getQueryParameter("trade_status");
            String outTradeNo = uri.getQueryParameter("out_trade_no");

            // tradeNo is the receiver of equals, so a missing out_trade_no compares false and goes
            // to the query, but tradeNo itself must already be set.
            if ("TRADE_FINISHED".equals(tradeStatus) && this.activity.tradeNo.equals(outTradeNo)) {
                this.activity.setResult(Activity.RESULT_OK, this.activity.getIntent());
                this.activity.finish();
            } else {
                AliCBWapPayActivity.queryTradeResult(this.activity);
            }
        } else {
            this.activity.webView.loadUrl(url);
        }

        // Returning true for every URL stops the WebView from loading anything on its own, so all
        // loading goes through the branches above.
        return true;
    }

}
