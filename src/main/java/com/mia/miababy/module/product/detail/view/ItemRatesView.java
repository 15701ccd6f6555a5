/*
 * Shows a product's review section: a title with the review count, an action line with a
 * highlighted summary, a horizontal strip of reviews and a tip. bindData fills these from
 * RatesData and stores the reviews in a package-private field that RatesAdapter, which holds this
 * view, can reach. Tapping the title opens a more-reviews url, tapping the action opens the review
 * list, and any tap hides the tip. The tip shows whenever it is enabled and the user is logged in,
 * but it is recorded as shown only when the window becomes visible.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import com.mia.commons.util.ResourceStrings;

import com.mia.commons.util.UiUtils;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.data.prefs.SessionUtils;
import com.mia.miababy.model.MYProductRate;
import com.mia.miababy.module.product.detail.data.RatesData;
import com.mia.miababy.utils.ActionRouter;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.AnalyticsEvents;

import java.util.ArrayList;

public class ItemRatesView extends ProductItemBaseView implements View.OnClickListener {

    private TextView titleView;
    private TextView actionView;
    private View tipView;

    private RecyclerView ratesList;
    private RatesAdapter adapter;
    private RatesData ratesData;

    ArrayList<MYProductRate> rates;
    /**
     * Pixel sizes for 150dp, 110dp and 10dp, computed once when the class loads and readable by
     * classes in this package.
     */
    static final int ITEM_WIDTH_LARGE = UiUtils.dpToPx(150f);
    static final int ITEM_WIDTH = UiUtils.dpToPx(110f);
    static final int ITEM_SPACING = UiUtils.dpToPx(10f);

    public ItemRatesView(Context context) {
        this(context, null);
    }

    public ItemRatesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.titleView = (TextView) findViewById(R.id.title);
        this.actionView = (TextView) findViewById(R.id.comment_action);
        this.tipView = findViewById(R.id.rates_tip);
        this.ratesList = (RecyclerView) findViewById(R.id.rates_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ratesList.setLayoutManager(layoutManager);

        adapter = new RatesAdapter(this);
        ratesList.setAdapter(adapter);

        actionView.setOnClickListener(this);
        // Only the title and action views are registered as click targets here.
        findViewById(R.id.title).setOnClickListener(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.item_product_detail_rates_layout;
    }

    @Override
    protected final void bindData() {
        ratesData = (RatesData) data;
        if (ratesData == null) return;

        // With a positive count, both texts are formatted from the data; with zero or a negative
        // count, the default strings are used.
        if (ratesData.rateCount > 0) {
            String topRatesTitle = ResourceStrings.getString(R.string.rates_title, ratesData.rateCount);
            titleView.setText(topRatesTitle);

            String summary = ResourceStrings.getString(R.string.product_detail_rates_summary, ratesData.summary);
            // The red-highlighted summary is built even when summary is empty, but in that case
            // the plain action string is shown instead.
            CharSequence highlightedSummary = new SpannableBuilder(summary, 2).setColorRes(R.color.red_ff5a5a).build();
            actionView.setText(TextUtils.isEmpty(ratesData.summary) ? ResourceStrings.getString(R.string.product_detail_rates_action) : highlightedSummary);
        } else {
            titleView.setText(R.string.miaji_comments);
            actionView.setText(R.string.product_detail_rates_action);
        }

        // An empty list hides the strip and keeps the old rates.
        if (ratesData.rates == null || ratesData.rates.isEmpty()) {
            this.ratesList.setVisibility(View.GONE);
        } else {
            ratesList.setVisibility(View.VISIBLE);
            this.rates = ratesData.rates;
            adapter.notifyDataSetChanged();
        }

        // This only shows the tip: nothing here hides it when the conditions are false, and this
        // path doesn't record it as shown.
        if (SessionUtils.isRatesTipEnabled() && UserSession.isLoggedIn()) {
            tipView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The tip is recorded as shown through SessionUtils only when the window becomes visible.
        if (visibility == View.VISIBLE && SessionUtils.isRatesTipEnabled() && UserSession.isLoggedIn()) {
            this.tipView.setVisibility(View.VISIBLE);
            SessionUtils.onRatesTipShown();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title:
                if (ratesData != null && !TextUtils.isEmpty(ratesData.moreUrl)) {
                    ActivityLauncher.openUrl(getContext(), ratesData.moreUrl);
                }
                break;
            case R.id.comment_action:
            case R.id.comment_share:
                AnalyticsEvents.onEventProductDetailMYGroupClick(null);
                // Logged-in users open the list with flag 1 and others with 0; the try_rates
                // branch below always passes 0.
                ActionRouter.openRateList(getContext(), ratesData.groupId, UserSession.isLoggedIn() ? 1 : 0);
                break;
            case R.id.try_rates:
                AnalyticsEvents.onEventProductDetailMYGroupClick(null);
                ActionRouter.openRateList(getContext(), ratesData.groupId, 0);
                break;
        }
        // Runs after every tap, including ids the switch doesn't match, so any click hides the
        // tip.
        this.tipView.setVisibility(View.GONE);
    }

}
