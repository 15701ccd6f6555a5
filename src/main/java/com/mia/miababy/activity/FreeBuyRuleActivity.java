/*
 * Fetches the rule text for a purchase offer from the server and shows it as a tip and a detail
 * block. PageLoadingView wraps the rule content. recordChannel puts it into the loading state and
 * starts the request, and showRule swaps in the content. A retry from the loading view's error
 * state calls onEventErrorRefresh, which repeats the same request.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiClient5;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.dto.FreeBuyRule;
import com.mia.miababy.model.MYFreeBuyRule;

public class FreeBuyRuleActivity extends BaseActivity {
    PageLoadingView loadingView;
    TextView tipView;
    TextView detailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_buy_rule);
        header = (CommonHeader) findViewById(R.id.header11);
        loadingView = (PageLoadingView) findViewById(R.id.loadingview);
        loadingView.setContentView(findViewById(R.id.rule_content_view));
        tipView = (TextView) findViewById(R.id.tip_view);
        detailView = (TextView) findViewById(R.id.rule_detail_view);
        loadingView.subscribeRefreshEvent(this);
        header.getTitleTextView().setText(R.string.free_buy_rule_title);
        this.recordChannel();
    }

    private void recordChannel() {
        loadingView.showLoading();
        Class cls = FreeBuyRule.class;
        // The parameter value is taken from the launching intent and passed on unchanged, so it is
        // null when the extra is absent.
        String extra = getIntent().getStringExtra("");
        ApiClient5.request("http://api.shop.example/operation/userPanicBuyRule/",cls,new RuleCallback(this),new RequestParam("",extra));
    }

    void showRule(MYFreeBuyRule rule) {
        loadingView.showContent();
        String tip = rule.tip;
        String detail = rule.detail;
        // Each string is trimmed only when present; a null tip or detail stays null and leaves its
        // TextView empty.
        String trimmedTip = tip == null ? null : tip.trim();
        String trimmedDetail = detail != null ? detail.trim() : null;
        tipView.setText(trimmedTip);
        detailView.setText(trimmedDetail);
    }

    public void onEventErrorRefresh() {
        recordChannel();
    }
}
