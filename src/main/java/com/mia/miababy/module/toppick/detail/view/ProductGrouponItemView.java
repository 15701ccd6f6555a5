/*
 * Renders a group-buy product card in the top-pick detail list. onDataBound reads the bound
 * ProductDetailData2 and fills the mark chips, commission link, prices and sold-count text. It
 * then picks one of two countdown views by groupData.count: a count of 1 uses the notice countdown
 * with two prices, and any other count uses the regular countdown, shown only when less than three
 * days remain. startCountdown and cancelCountdowns together keep at most one countdown running,
 * and detaching from the window stops both. updateConfig applies the theme colors from the base
 * class config.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYProductMark;
import com.mia.miababy.module.product.detail.dialog.CommissionDialog;
import com.mia.miababy.module.secondkill.customview.CountdownView;
import com.mia.miababy.module.toppick.detail.data.ProductDetailData2;
import com.mia.miababy.utils.NumberFormatter;

import java.util.concurrent.TimeUnit;

public class ProductGrouponItemView extends NewProductItemBaseView implements View.OnClickListener {

    private View groupLayout;
    private TextView grouponTagView;
    private FlowLayout markContainer;
    private TextView countdownTipView;
    private CountdownView countdownView;
    private CountdownView noticeCountdownView;
    private TextView grouponPriceView;
    private TextView flashPriceView;
    private TextView commissionView;
    private TextView markPriceView;
    private TextView soldCountView;

    /**
     * Cast copy of the base class itemData, kept so startCountdown and onClick can read it after
     * binding; it stays null until onDataBound runs with data.
     */
    private ProductDetailData2 groupData;

    public ProductGrouponItemView(Context context) {
        super(context);

        // These lookups run right after super(context), so the layout from getContentViewResId
        // must already be in place and must contain every id used here.
        groupLayout = findViewById(R.id.group_layout);
        grouponTagView = (TextView) findViewById(R.id.toppick_groupon_tag);
        markContainer = (FlowLayout) findViewById(R.id.groupon_mark_container);
        // Limits the mark chips to a single row, spaced 5 dp apart.
        markContainer.setMaxLines(1);
        markContainer.setHorizontalSpacing(UiUtils.dpToPx(5));
        countdownTipView = (TextView) findViewById(R.id.item_groupon_countdown_tip);
        countdownView = (CountdownView) findViewById(R.id.item_groupon_countdown_view);
        noticeCountdownView = (CountdownView)findViewById(R.id.item_groupon_notice_count_down);
        grouponPriceView = (TextView) findViewById(R.id.groupon_price);
        flashPriceView = (TextView) findViewById(R.id.groupon_flash_price);
        commissionView = (TextView) findViewById(R.id.commission_view);
        markPriceView = (TextView) findViewById(R.id.mark_price_view);
        soldCountView = (TextView) findViewById(R.id.toppick_groupon_sold_count);

        // Only the commission text is clickable here; onClick reads groupData, so the tap relies
        // on data having been bound.
        commissionView.setOnClickListener(this);
    }

    @Override
    protected final void onDataBound() {
        // No data leaves every view as the previous bind left it, including any running countdown.
        if (itemData == null) {
            return;
        }

        this.groupData = (ProductDetailData2) itemData;

        // Chips are rebuilt on every bind, so a recycled card never keeps marks from earlier data;
        // a null or empty list leaves the row empty.
        markContainer.removeAllViews();
        if (groupData.marks != null && !groupData.marks.isEmpty()) {
            for (MYProductMark mark : groupData.marks) {
                TextView tv = new TextView(getContext());
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(11);
                tv.setBackgroundResource(R.drawable.toppick_groupon_mark_bg);
                tv.setText(mark.name);
                markContainer.addView(tv);
            }
        }

        // The commission link appears only for plus members with a non-empty itemFullName, but its
        // text is set either way.
        boolean isShowCommissionMark = UserSession.isPlusMember() && !TextUtils.isEmpty(this.groupData.itemFullName);
        commissionView.setText(groupData.itemFullName);
        commissionView.setVisibility(isShowCommissionMark ? View.VISIBLE : View.GONE);

        String price = "¥" + NumberFormatter.format3(groupData.priceText);
        markPriceView.setText(price);
        // The market price line is hidden for count 1 and whenever priceText is empty; otherwise
        // it shows the yen sign plus the format3 value.
        markPriceView.setVisibility(groupData.count != 1&&!TextUtils.isEmpty(groupData.priceText) ? View.VISIBLE : View.GONE);

        // count == 1 switches the whole card to the notice layout; startCountdown runs the same
        // test to pick which view ticks, so the two checks must agree.
        if (groupData.count == 1) {
            this.countdownTipView.setText(groupData.brandName);
            // countdownEnd is treated as seconds; multiplying by 1000L in long arithmetic gives
            // epoch milliseconds to compare with the clock.
            long ts = groupData.countdownEnd * 1000L;
            long now = System.currentTimeMillis();
            noticeCountdownView.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.GONE);
            // A zero or past end time stops any earlier countdown at zero; the notice countdown
            // view still stays visible.
            if (ts > 0L && ts > now) {
                // Example: an end time 90000 ms from now starts the notice countdown at 90000.
                long countdown = ts - now;
                startCountdown(countdown);
            } else {
                startCountdown(0);
                this.countdownTipView.setText(groupData.brandName);
            }
            flashPriceView.setVisibility(View.VISIBLE);
            grouponTagView.setText(groupData.id);
            String count = "¥" + groupData.factoryName;
            // The builder gets the range 0 to 1, just the leading yen sign of count, for the
            // size-28 bold style.
            SpannableString spannableString = new SpanUtils.SpannableBuilder(count, 0, 1).setAbsoluteSize(28).setStyle(Typeface.BOLD).build();
            grouponPriceView.setText(spannableString);
            String groupPrice = "拼团价：¥" + groupData.name;
            // Here the range 0 to 5 covers the five-character label including its yen sign, so the
            // price after it keeps the default look.
            SpannableString spannableString1 = new SpanUtils.SpannableBuilder(groupPrice, 0, 5).setAbsoluteSize(28).setStyle(Typeface.BOLD).build();
            flashPriceView.setText(spannableString1);
        } else {
            flashPriceView.setVisibility(View.GONE);
            grouponTagView.setText(groupData.id);
            String count = "¥" + groupData.name;
            SpannableString spannableString = new SpanUtils.SpannableBuilder(count, 0, 1).setAbsoluteSize(28).setStyle(Typeface.BOLD).build();
            grouponPriceView.setText(spannableString);
            // An empty brandName means the card shows a countdown or the ended text; a non-empty
            // one only sets brandName as the tip and leaves both countdown views as they were.
            if (TextUtils.isEmpty(groupData.brandName)) {
                boolean showCountdown = false;
                long ts = groupData.countdownEnd * 1000L;
                long now = System.currentTimeMillis();
                noticeCountdownView.setVisibility(View.GONE);
                if (ts > 0L && ts > now) {
                    // Example: 2.5 days left divides down to 2 whole days, under 3, so the
                    // countdown shows; exactly 3 days gives 3 and hides it.
                    long countdown = ts - now;
                    // the countdown is only shown when fewer than three days remain
                    showCountdown = (int) (countdown / TimeUnit.DAYS.toMillis(1)) < 3;
                    countdownView.setVisibility(showCountdown ? View.VISIBLE : View.GONE);
                    if (showCountdown) {
                        this.countdownTipView.setText("距本场结束");
                        startCountdown(countdown);
                    }
                } else {
                    // An expired or missing end time shows the ended text and stops any earlier
                    // countdown at zero, without changing countdownView visibility.
                    startCountdown(0);
                    this.countdownTipView.setText(R.string.product_detail_groupon_end);
                }
            } else {
                this.countdownTipView.setText(groupData.brandName);
            }
        }

        // An empty shareDesc hides the sold-count line.
        this.soldCountView.setVisibility(TextUtils.isEmpty(this.groupData.shareDesc) ? View.GONE : View.VISIBLE);
        this.soldCountView.setText(this.groupData.shareDesc);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.toppick_groupon_item_view;
    }

    @Override
    protected final void updateConfig() {
        super.updateConfig();
        // lineColor paints the group layout background and titleColor the regular countdown
        // digits; the notice countdown keeps its own colors.
        this.groupLayout.setBackgroundColor(this.config.lineColor);
        this.countdownView.setTimeTextColor(this.config.titleColor);
    }

    /**
     * Both views are cancelled first so a rebind never leaves two countdowns ticking; a duration
     * of 0 is how callers stop the chosen view at zero.
     */
    private void startCountdown(long countdown) {
        this.cancelCountdowns();
        if (groupData.count == 1) {
            noticeCountdownView.start(countdown);
        } else {
            this.countdownView.start(countdown);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both countdowns once the card leaves the window so they do not keep ticking off
        // screen.
        this.cancelCountdowns();
    }

    private void cancelCountdowns() {
        if (this.countdownView != null) this.countdownView.cancel();
        if (this.noticeCountdownView != null) this.noticeCountdownView.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commission_view: {
                // nameAdded is the dialog content; when it is empty the tap does nothing.
                if (!TextUtils.isEmpty(groupData.nameAdded)) {
                    CommissionDialog.show(getContext(), groupData.nameAdded);
                }
                break;
            }
        }
    }
}
