/*
 * Shows a product's flash-sale price block: the sale price, a regular or member price, an optional
 * label and, once started, a sales progress bar with a countdown. onDataBound fills these from
 * SecondKillPriceData and its MYSecondKillInfo. The countdown is stopped on detach and restarted
 * on attach. Taps on the commission text open a dialog, and taps elsewhere open the flash-sale
 * page.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYSecondKillInfo;
import com.mia.miababy.model.SecondKillSalePercentInfo;
import com.mia.miababy.module.product.detail.dialog.CommissionDialog;
import com.mia.miababy.module.secondkill.customview.CountdownView;
import com.mia.miababy.module.secondkill.customview.TextProgressBar;
import com.mia.miababy.module.toppick.detail.data.SecondKillPriceData;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class ProductSecondKillItemView extends NewProductItemBaseView implements View.OnClickListener {

    private View layoutView;
    private TextView grouponPriceView;
    private TextView commissionView;

    private TextView markPriceView;

    private View progressLayout;
    private TextProgressBar progressBar;
    private TextView progressTextView;

    private LinearLayout countdownContainer;
    private TextView tipView;
    private CountdownView countdownView;

    private TextView markView;
    private TextView plusMarkPriceView;

    private MYSecondKillInfo secondKillInfo;
    /**
     * Holds SecondKillPriceData.startText and is passed to openSecondKill on tap.
     */
    private String sourceName;

    /**
     * Kept because onClick reads data.remainingText for the commission dialog.
     */
    private SecondKillPriceData data;

    public ProductSecondKillItemView(Context context) {
        super(context);

        layoutView = findViewById(R.id.second_kill_layout);
        grouponPriceView = (TextView) findViewById(R.id.groupon_price);
        commissionView = (TextView) findViewById(R.id.commission_view);

        markPriceView = (TextView) findViewById(R.id.mark_price_view);

        progressLayout = findViewById(R.id.toppick_second_kill_progressbar_layout);
        progressBar = (TextProgressBar) findViewById(R.id.toppick_second_kill_progressbar);
        progressTextView = (TextView) findViewById(R.id.toppick_second_kill_progressbar_text);

        countdownContainer = (LinearLayout) findViewById(R.id.product_detail_second_kill_countdown_container);
        tipView = (TextView) findViewById(R.id.toppick_second_kill_tip);
        countdownView = (CountdownView) findViewById(R.id.toppick_second_kill_countdown_view);

        markView = (TextView) findViewById(R.id.mark_view);
        plusMarkPriceView = (TextView) findViewById(R.id.plus_mark_price_view);
        commissionView.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.toppick_second_kill_item_view;
    }

    @Override
    protected final void onDataBound() {
        // A null item leaves the previous content shown.
        if (this.itemData == null) return;

        this.data = (SecondKillPriceData) this.itemData;
        this.secondKillInfo = this.data.secondKillInfo;
        this.sourceName = data.startText;

        final String priceString = "¥" + NumberFormatter.format2(this.secondKillInfo.active_price);
        // Only the first character, the "¥" sign, is given size 28.
        SpannableString priceTextSpan = new SpanUtils.SpannableBuilder(priceString, 0, 1)
                .setAbsoluteSize(28)
                .build();

        grouponPriceView.setText(priceTextSpan);

        // Plus members see the commission text and the price in plusMarkPriceView when endText is
        // non-empty. Everyone else sees the price in markPriceView. In both cases the price view
        // is hidden when data.price is empty.
        if (UserSession.isPlusMember() && !TextUtils.isEmpty(data.endText)) {
            commissionView.setText(data.endText);
            commissionView.setVisibility(VISIBLE);

            markPriceView.setVisibility(GONE);
            plusMarkPriceView.setText(data.getPriceText());
            plusMarkPriceView.setVisibility(TextUtils.isEmpty(data.price) ? GONE : VISIBLE);

        } else {
            markPriceView.setText(data.getPriceText());
            commissionView.setVisibility(GONE);

            markPriceView.setVisibility(TextUtils.isEmpty(data.price) ? GONE : VISIBLE);
        }

        markView.setText(this.secondKillInfo.label);
        markView.setVisibility(TextUtils.isEmpty(this.secondKillInfo.label) ? GONE : VISIBLE);

        // The progress row appears only once the sale has started. The bar is still updated
        // whenever sale_percent_bar is present.
        progressLayout.setVisibility(this.secondKillInfo.isStart() ? VISIBLE : GONE);
        if (this.secondKillInfo.sale_percent_bar != null) {
            SecondKillSalePercentInfo sale_percent_bar = this.secondKillInfo.sale_percent_bar;
            // salePercent is a fraction and is truncated when scaled. Example: 0.456 * 100 = 45.6,
            // which becomes progress 45.
            final int progress = (int) (sale_percent_bar.salePercent * 100);
            progressBar.setProgress(progress);
            progressTextView.setText(sale_percent_bar.progressText);
        }

        // The whole countdown row is hidden when remaining_title is empty, but the countdown is
        // started anyway.
        countdownContainer.setVisibility(TextUtils.isEmpty(this.secondKillInfo.remaining_title) ? GONE : VISIBLE);
        tipView.setText(this.secondKillInfo.remaining_title);
        // endTime is compared with SystemClock.elapsedRealtime(), so it must be on the same clock
        // base.
        countdownView.start(this.secondKillInfo.endTime - SystemClock.elapsedRealtime());
    }

    @Override
    protected final void updateConfig() {
        super.updateConfig();
        // The background follows config.buttonColor for every theme type.
        layoutView.setBackgroundColor(config.buttonColor);
        // Unlike the notice view, the digits are recolored for every theme type.
        countdownView.setTimeTextColor(config.titleColor);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown while the view is off screen.
        if (countdownView != null) {
            countdownView.stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (this.secondKillInfo != null && commissionView != null) {
            // The remaining time is recomputed on reattach, so time spent detached is counted.
            countdownView.start(this.secondKillInfo.endTime - SystemClock.elapsedRealtime());
        }
    }

    @Override
    public void onClick(View v) {
        // commissionView has its own listener, so its id selects the dialog. Every other view,
        // including this view itself, falls through to the default branch.
        switch (v.getId()) {
            case R.id.commission_view:
                // The dialog is shown only when there is remainingText to display.
                if (!TextUtils.isEmpty(data.remainingText)) {
                    CommissionDialog.show(this.getContext(), data.remainingText);
                }
                break;

            default:
                // Taps are ignored until data has been bound.
                if (this.secondKillInfo != null) {
                    ActivityLauncher.openSecondKill(this.getContext(), this.secondKillInfo.promotion_id, sourceName);
                }
                break;
        }
    }
}
