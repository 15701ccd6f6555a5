/*
 * Shows a pre-sale price strip with a countdown to the sale start. onDataBound casts itemData to
 * PreSaleData and takes the price pair from buyButton when it is present, otherwise from the
 * item's own fields. It then sets the plus commission and label tags and starts the countdown. The
 * countdown follows window attachment: it is rebuilt from the current clock on attach and stopped
 * on detach, so a reattached view resumes with the right remaining time. updateConfig applies
 * theme colors, with fixed colors for the super factory theme.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYNewGoodsPreSaleInfo;
import com.mia.miababy.module.secondkill.customview.CountdownView;
import com.mia.miababy.module.toppick.detail.data.DiscountItem;
import com.mia.miababy.module.toppick.detail.data.PreSaleData;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.utils.NumberFormatter;

public class ProductNewGoodsPreSaleView extends NewProductItemBaseView {

    RelativeLayout mContentBgView;

    TextView mDiscountTextView;

    TextView mPriceView;
    TextView mMarkPriceView;
    TextView mCommissionView;
    TextView mMarkIconView;

    TextView mCountDownTipView;
    CountdownView mCountDownView;
    TextView mCountDownTextView;

    /**
     * Discount info taken from data.buyButton on each bind; null selects the fallback price
     * fields.
     */
    private DiscountItem priceInfo;

    private PreSaleData data;

    public ProductNewGoodsPreSaleView(Context context) {
        this(context, null);
    }

    public ProductNewGoodsPreSaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductNewGoodsPreSaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.product_new_goods_pre_sale_view;
    }

    @Override
    protected final void onDataBound() {
        data = (PreSaleData) this.itemData;
        // An empty bind returns at once and leaves every view as it was.
        if(data == null) {
            return;
        }

        this.priceInfo = data.buyButton;
        String priceText;
        String markPriceText;
        if(this.priceInfo != null) {
            mDiscountTextView.setText(this.priceInfo.discountText);

            // With buyButton present, discountPrice is the main price and salePrice the
            // struck-through one.
            priceText = "\u00a5" + NumberFormatter.formatPrice(this.priceInfo.discountPrice);
            markPriceText = "\u00a5" + NumberFormatter.formatPrice(this.priceInfo.salePrice);
            mMarkPriceView.setVisibility(TextUtils.isEmpty(this.priceInfo.salePrice) ? View.GONE : View.VISIBLE);
        }else {
            // Without buyButton, the main and mark prices are formatted from data.saleTime and
            // data.saleText.
            priceText = "\u00a5" + NumberFormatter.formatPrice(data.saleTime);
            markPriceText = "\u00a5" + NumberFormatter.formatPrice(data.saleText);
            mMarkPriceView.setVisibility(TextUtils.isEmpty(data.saleText) ? View.GONE : View.VISIBLE);
        }

        // Only range 0 to 1, the leading currency sign, is sized to 36.
        mPriceView.setText(new SpanUtils.SpannableBuilder(priceText, 0, 1).setAbsoluteSize(36).build());
        mMarkPriceView.setText(markPriceText);

        if(UserSession.isPlusMember() && !TextUtils.isEmpty(data.tipText)) {
            mCommissionView.setText(data.tipText);
            mCommissionView.setVisibility(View.VISIBLE);
        }else{
            mCommissionView.setVisibility(View.GONE);
        }

        // The label tag needs both newGoodsPreSaleInfo and a non-empty presale_label.
        if(data.newGoodsPreSaleInfo == null || TextUtils.isEmpty(data.newGoodsPreSaleInfo.presale_label)) {
            mMarkIconView.setVisibility(View.GONE);
        }else{
            mMarkIconView.setVisibility(View.VISIBLE);
            mMarkIconView.setText(data.newGoodsPreSaleInfo.presale_label);
        }

        MYNewGoodsPreSaleInfo preSaleInfo = data.newGoodsPreSaleInfo;
        // Without pre-sale info, the tip text and countdown are left untouched.
        if(preSaleInfo != null) {
            mCountDownTipView.setText(preSaleInfo.sale_start_words);
            this.refreshCountDown();
        }
    }

    @Override
    protected final void updateConfig() {
        super.updateConfig();
        mContentBgView.setBackgroundColor(config.priceColor);
        mCountDownView.setTimeTextColor(config.titleColor);

        if(config.themeType == ThemeStyle.typeSuperFactory){
            // Fixed ARGB ints replace the theme colors here; other themes leave these views'
            // colors unchanged.
            mPriceView.setTextColor(-1724697805);
            mMarkPriceView.setTextColor(-1724697805);
            mCommissionView.setTextColor(-6989824);
            mCommissionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.product_plus_desc_super_icon, 0);
        }
    }

    private void refreshCountDown() {
        // The guards cover a call from onAttachedToWindow before any bind, when data is still
        // null.
        if(mCountDownView == null || data == null || data.newGoodsPreSaleInfo == null) {
            return;
        }
        // endTime must be in milliseconds on the SystemClock.elapsedRealtime clock for this
        // difference to mean the time left.
        long leftTimes = data.newGoodsPreSaleInfo.endTime - SystemClock.elapsedRealtime();
        // One day is 86,400,000 ms, so a leftTimes of 90,000,000 gives days 1 and a remainder of
        // 3,600,000, one hour. The view counts down only that remainder, while the hint carries
        // the day count.
        int days = (int) (leftTimes / (1000 * 60 * 60 * 24));
        long leftTimesExceptFullDays = leftTimes % (1000 * 60 * 60 * 24);

        String countDownHintText;
        // When less than a day is left or the time has passed, days is 0 or less and the fixed
        // hint is used instead of the formatted day string.
        if(days > 0) {
            countDownHintText = this.getContext().getString(R.string.product_detail_new_gooods_count_down_text, days);
        }else {
            countDownHintText = "倒计时";
        }
        // Numeric runs in the hint, such as the day count, are sized to 14dp.
        mCountDownTextView.setText(new SpanUtils.SpannableBuilder(countDownHintText, "\\d+\\.?\\d*").setSizeDp(14).build());

        mCountDownView.start(leftTimesExceptFullDays);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if(mCountDownView != null) {
            // Stopping here ends the ticking while detached; onAttachedToWindow starts it again
            // from the current clock.
            mCountDownView.stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.refreshCountDown();
    }
}
