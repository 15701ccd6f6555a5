/*
 * Shows a group-buy panel: a title, a price with enlarged digits, either a discount label or a
 * struck-through original price, advantage labels, a countdown and a tip. bindData fills each part
 * from GrouponData and starts a GrouponCountDownTimer when no fixed countdown text is given. The
 * timer is cancelled on each rebind and when the view leaves the window. Tapping the discount
 * label opens the group-buy rules dialog.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductMark;
import com.mia.miababy.module.product.detail.data.GrouponData;
import com.mia.miababy.module.product.detail.dialog.GrouponRuleDialog;
import com.mia.miababy.utils.NumberFormatter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ItemGrouponView extends ProductItemBaseView implements View.OnClickListener {

    private GrouponData groupon;

    private TextView titleView;
    private TextView priceView;
    private DeleteLineTextView originalPriceView;
    private TextView discountView;
    private TextView advantageView;
    /**
     * Package-private so the countdown timer, which is handed this view, can reach it.
     */
    TextView countdownView;
    private GrouponCountDownTimer timer;
    private TextView tipView;

    public ItemGrouponView(Context context) {
        super(context);
        this.titleView = (TextView) findViewById(R.id.grouon_title_view);
        this.priceView = (TextView) findViewById(R.id.grouon_price);
        this.originalPriceView = (DeleteLineTextView) findViewById(R.id.grouon_original_price);
        this.discountView = (TextView) findViewById(R.id.grouon_discount);
        this.advantageView = (TextView) findViewById(R.id.grouon_advantage);
        this.countdownView = (TextView) findViewById(R.id.grouon_countdown);
        this.tipView = (TextView) findViewById(R.id.grouon_tip);

        discountView.setOnClickListener(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.item_product_detail_groupon_layout;
    }

    @Override
    protected final void bindData() {
        if (data == null) return;
        groupon = (GrouponData) data;

        this.titleView.setText(groupon.title);
        this.priceView.setText(getPrice());

        // With no discount text, the original price shows instead unless its formatted value is
        // empty; with discount text, the original price is hidden. Both texts are set either way.
        if (TextUtils.isEmpty(groupon.discountText)) {
            this.discountView.setVisibility(View.GONE);
            this.originalPriceView.setVisibility(TextUtils.isEmpty(NumberFormatter.format(groupon.originalPrice)) ? View.GONE : View.VISIBLE);
        } else {
            this.discountView.setVisibility(View.VISIBLE);
            this.originalPriceView.setVisibility(View.GONE);

        }

        discountView.setText(groupon.discountText);
        originalPriceView.setText(ResourceStrings.getString(R.string.product_price_prefix) + NumberFormatter.format(groupon.originalPrice));

        // Advantage names are joined with no separator, so marks A and B become AB.
        this.advantageView.setVisibility(TextUtils.isEmpty(getGrouponAdvantage()) ? View.GONE : View.VISIBLE);
        advantageView.setText(getGrouponAdvantage());

        // Stops any timer left from an earlier bind before a new one may start.
        cancelTimer();
        if (TextUtils.isEmpty(groupon.countdownText)) {
            // endTime is in seconds and is turned into milliseconds here. day is the number of
            // whole days left: 12.5 days remaining gives 12, which hides the countdown, and
            // anything under 10 days shows it. A past end time gives a negative day, so the
            // countdown shows.
            long endTime = groupon.endTime * 1000L;
            long currentTime = System.currentTimeMillis();
            long time_span = endTime - currentTime;
            int day = (int) (time_span / 86400000L);

            this.countdownView.setVisibility(day < 10 ? View.VISIBLE : View.GONE);

            // A zero or past end time shows the fixed ended text instead of running a timer.
            if (endTime <= 0 || endTime <= currentTime) {
                countdownView.setText(R.string.miaoshale);
            } else {
                cancelTimer();
                this.timer = new GrouponCountDownTimer(this, time_span);
                this.timer.start();
            }
        } else {
            // With fixed countdown text, the view's visibility is left as it was.
            countdownView.setText(groupon.countdownText);
        }

        tipView.setVisibility(TextUtils.isEmpty(groupon.tipText) ? View.GONE : View.VISIBLE);
        tipView.setText(groupon.tipText);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown once the view leaves the window so it no longer ticks on a detached
        // view.
        cancelTimer();
    }

    private void cancelTimer() {
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.grouon_discount:
                // No rule text means no dialog.
                if (TextUtils.isEmpty(groupon.ruleText)) return;
                GrouponRuleDialog.showRule(getContext(), groupon.ruleText);
                break;
        }
    }


    private String getGrouponAdvantage() {
        if (groupon.advantages != null && !groupon.advantages.isEmpty()) {
            StringBuffer stringBuffer = new StringBuffer();
            for (MYProductMark mark : groupon.advantages) {
                stringBuffer.append(mark.name);
            }
            return stringBuffer.toString();
        }
        return "";
    }

    private SpannableString getPrice() {
        String price = ResourceStrings.getString(R.string.product_price_prefix) + NumberFormatter.format(groupon.price);
        SpannableString spannableString = new SpannableString(price);
        // Enlarges only the first run of digits with an optional decimal part. For a formatted
        // price of 59.90, the span covers 59.90 and leaves a non-digit prefix at normal size. If
        // nothing matches, the string is returned unstyled.
        Matcher matcher = Pattern.compile("\\d+\\.?\\d*").matcher(price);
        if (matcher.find()) {
            int textSize = getResources().getDimensionPixelSize(R.dimen.product_detail_groupon_price_text_size);
            spannableString.setSpan(new AbsoluteSizeSpan(textSize), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
