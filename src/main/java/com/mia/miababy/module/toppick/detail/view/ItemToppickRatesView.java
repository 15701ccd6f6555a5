/*
 * Shows a product's rating summary inside a top-pick detail card: a count line, a link line, a
 * horizontal list of rate items and a tip view. The base class constructor inflates the layout
 * named by getContentViewResId before this class's field initializers run, so the child-view
 * lookups below find their views. The base setData stores the item and calls bindData, which casts
 * it to the rates data, fills both texts and shows or hides the list. Clicks on the count, the
 * link or a rate item open a URL or the rate list, then hide the tip; the tip is shown again when
 * the window becomes visible for a logged-in user while the tracker allows it.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.storage.prefs.ClickTracker;
import com.mia.miababy.model.MYProductRate;
import com.mia.miababy.module.toppick.detail.data.ItemToppickRatesData;
import com.mia.miababy.utils.analytics.EventTracker;
import com.mia.miababy.utils.JumpUtils;

import java.util.ArrayList;

public class ItemToppickRatesView extends ToppickProductItemBaseView implements View.OnClickListener {

    private ItemToppickRatesData rateData;
    /**
     * Field initializers run after the super constructor returns, and by then the rates layout is
     * already inflated into this view, so these lookups succeed.
     */
    private TextView countView = (TextView) findViewById(R.id.left_goup1);
    private TextView linkView = (TextView) findViewById(R.id.left_goup2_text);
    private View tipView = findViewById(R.id.left_goup_tip);
    private RecyclerView ratesList = (RecyclerView) findViewById(R.id.rate_list);

    /**
     * Refers to the same list object as rateData.rateList after a bind with a non-empty list; a
     * later bind with no rates leaves it unchanged.
     */
    ArrayList<MYProductRate> rates;

    private ToppickRatesAdapter adapter;

    static final int itemWidth = UiUtils.dpToPx(150f);
    static final int itemHeight = UiUtils.dpToPx(110f);
    static final int itemSpacing = UiUtils.dpToPx(10f);

    public ItemToppickRatesView(Context context) {
        this(context, null);
    }

    public ItemToppickRatesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ratesList.setLayoutManager(layoutManager);
        // The adapter is created once per view and given this view; bindData only notifies it of
        // changes and never replaces it.
        adapter = new ToppickRatesAdapter(this);
        ratesList.setAdapter(adapter);

        linkView.setOnClickListener(this);
        // The count view shares this listener, and onClick tells the views apart by id.
        findViewById(R.id.left_goup1).setOnClickListener(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.item_toppick_rates;
    }

    @Override
    protected final void bindData() {
        // The cast assumes setData was given an ItemToppickRatesData; until setData receives a
        // non-null item, data is null and nothing here runs.
        rateData = (ItemToppickRatesData)data;

        if (rateData != null) {
            // A zero or negative count shows the fixed no-rate text and the plain rate button text
            // instead of a number.
            if (rateData.rateCount <= 0) {
                countView.setText(R.string.topick_group_detail_no_rate_tips);
                linkView.setText(R.string.topick_group_detail_rate_btn);
            } else {
                String pattentStr;
                if (UserSession.isLoggedIn()) { // 已经登录了
                    pattentStr = ResourceStrings.getString(R.string.topick_group_detail_rate_count_is_login_tips, rateData.rateCount);
                } else {
                    pattentStr = ResourceStrings.getString(R.string.topick_group_detail_rate_count_tips, rateData.rateCount);
                }
                countView.setText(pattentStr);

                // The formatted, coloured all-rates text is built every time, but it is used only
                // when allRateText is non-empty; otherwise the plain button text is shown.
                String andAllRate = ResourceStrings.getString(R.string.topick_group_detail_rate_all_tips, rateData.allRateText);
                CharSequence spannable =  new SpannableBuilder(andAllRate, 2).setColor(0xFF05AAA7).build();

                linkView.setText(TextUtils.isEmpty(rateData.allRateText) ? ResourceStrings.getString(R.string.topick_group_detail_rate_btn) : spannable);
            }

            // A null or empty list hides the horizontal list entirely, so no blank row is left.
            boolean emptyRates = rateData.rateList == null || rateData.rateList.isEmpty();

            if (emptyRates) {
                ratesList.setVisibility(GONE);
            } else {
                ratesList.setVisibility(VISIBLE);
                rates = rateData.rateList;

                adapter.notifyDataSetChanged();
            }

            // bindData only turns the tip on and never records it as shown; that happens in
            // onWindowVisibilityChanged.
            if (ClickTracker.shouldShowGroupTip() && UserSession.isLoggedIn()) {
                tipView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rate_item_view:
                EventTracker.onEventProductDetailMYGroupClick(null);
                // A tap on a rate item always opens the rate list at index 0, whatever the login
                // state.
                JumpUtils.startRateList(getContext(), rateData.productId, 0);

                break;
            case R.id.left_goup1:
                // The link opens only when data is bound and carries a non-empty URL; otherwise
                // the click just hides the tip below.
                if (rateData != null && !TextUtils.isEmpty(rateData.linkUrl)) {
                    JumpUtils.startByUrl(getContext(), rateData.linkUrl);
                }
                break;

            case R.id.left_goup2_text:
                EventTracker.onEventProductDetailMYGroupClick(null);
                // logged-in users open the list at index 1
                JumpUtils.startRateList(getContext(), rateData.productId, UserSession.isLoggedIn() ? 1 : 0);
                break;
        }

        // This runs after every click this listener gets, including ids no case matches, so any
        // tap here dismisses the tip.
        tipView.setVisibility(View.GONE);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Each time the window becomes visible while both conditions hold, the tip is shown and
        // recorded through ClickTracker.
        if (visibility == View.VISIBLE && ClickTracker.shouldShowGroupTip() && UserSession.isLoggedIn()) {
            tipView.setVisibility(VISIBLE);
            ClickTracker.markGroupTipShown();
        }
    }

}
