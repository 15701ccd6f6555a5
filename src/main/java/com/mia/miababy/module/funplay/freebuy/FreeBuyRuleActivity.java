/*
 * Screen that shows the open rules of a free-buy entry. onCreate wires the header and loading view
 * and calls loadRule, which shows the loading state and requests the rule for the id passed in the
 * intent extra "id". FreeBuyRuleCallback then fills the tip and detail texts or shows the network
 * error.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.os.Bundle;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.FreeBuyApi;
import com.mia.miababy.module.base.BaseActivity;

public class FreeBuyRuleActivity extends BaseActivity {

    PageLoadingView loadingView;
    TextView tipView;
    TextView detailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.free_buy_rule);
        mHeader = (CommonHeader) findViewById(R.id.commonHeader);

        loadingView = (PageLoadingView) findViewById(R.id.page_view);
        loadingView.setContentView(findViewById(R.id.content));
        tipView = (TextView) findViewById(R.id.free_buy_rule_tip);
        detailView = (TextView) findViewById(R.id.free_buy_rule_detail);
        // Subscribes this activity to the loading view's refresh events, through which
        // onEventErrorRefresh retries the load.
        loadingView.subscribeRefreshEvent(this);

        mHeader.getTitleTextView().setText(R.string.free_buy_open_rule_title);

        this.loadRule();
    }

    public void onEventErrorRefresh() {
        this.loadRule();
    }

    private void loadRule() {
        loadingView.showLoading();
        String id = this.getIntent().getStringExtra("id");
        FreeBuyApi.getFreeBuyRule(id, new FreeBuyRuleCallback(this));
    }
}
