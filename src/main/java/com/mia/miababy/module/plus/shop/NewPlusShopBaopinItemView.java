/*
 * Shows one sales reward: a cover image, a title, an optional caption, and either a fixed
 * countdown text or a live CountdownView counting to the reward's end, with a join button that
 * opens the reward URL. Each time the timer starts, it recomputes the remaining time from
 * endCountdown against SystemClock.elapsedRealtime. It is started in setData and on reattach, and
 * stopped on detach or when it ends.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusSalesReward;
import com.mia.miababy.module.secondkill.customview.CountdownView;
import com.mia.miababy.utils.ActivityLauncher;

public class NewPlusShopBaopinItemView extends LinearLayout implements View.OnClickListener, CountdownView.CountdownEndListener {

    SimpleDraweeView mProductIconn; // 封面图
    TextView mProductName; // 标题
    TextView mProductDesc; // 按钮上方的文案
    CountdownView mCountdownView;
    TextView mJionBtn;
    TextView mCountDownStr;
    LinearLayout mCountDownLayout;

    private PlusSalesReward salesReward;

    public NewPlusShopBaopinItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.new_plus_shop_baopin_product_item, this);
        ButterKnife.bind(this);
        mJionBtn.setOnClickListener(this);
        this.mCountdownView.setOnCountdownEndListener(this);
    }

    /**
     * A non-empty countdown_str wins over the live timer: the text is shown and the timer layout
     * is GONE.
     */
    public void setData(PlusSalesReward salesReward) {
        this.salesReward = salesReward;
        ImageHelper.display(salesReward.pic_url, mProductIconn);
        mProductName.setText(salesReward.title);

        mProductDesc.setText(salesReward.top_info);
        // INVISIBLE rather than GONE keeps the caption's space in the layout when it has no text.
        mProductDesc.setVisibility(TextUtils.isEmpty(salesReward.top_info) ? View.INVISIBLE : View.VISIBLE);
        if (!TextUtils.isEmpty(salesReward.countdown_str)) {
            mCountDownStr.setVisibility(View.VISIBLE);
            mCountDownStr.setText(salesReward.countdown_str);
            mCountDownLayout.setVisibility(View.GONE);
        } else {
            mCountDownStr.setVisibility(View.GONE);
            mCountDownLayout.setVisibility(View.VISIBLE);
            // endCountdown is compared with elapsedRealtime, so it must be on that clock. For
            // example, an end of 100000 and a current value of 40000 start a 60000ms countdown.
            long time = salesReward.endCountdown - SystemClock.elapsedRealtime();
            this.mCountdownView.startCountdown(time);
        }
    }

    private void stopCountdown() {
        if (null != this.mCountdownView) {
            this.mCountdownView.stopCountdown();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The timer restarts from the time left on reattach, because detaching stopped it.
        // salesReward is read here, so setData must already have run.
        if (null != this.mCountdownView && this.mCountdownView.getVisibility() == View.VISIBLE) {
            long time = salesReward.endCountdown - SystemClock.elapsedRealtime();
            this.mCountdownView.startCountdown(time);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach keeps the timer from running while the view is off screen.
        this.stopCountdown();
    }

    @Override
    public void onClick(View v) {
        // Only the join button uses this listener. An empty URL ignores the tap, and salesReward
        // must be set.
        if (!TextUtils.isEmpty(salesReward.url))
            ActivityLauncher.openUrl(getContext(), salesReward.url);
    }

    @Override
    public final void onCountdownEnd() {
        this.stopCountdown();
    }
}
