/*
 * Shows one open groupon: the starter's avatar and nickname, the slogan, the success count and a
 * live countdown to its end. bind records the data, turns the server's remaining seconds into a
 * fixed end point on the elapsedRealtime clock and starts a one-second countdown. Detaching
 * cancels the timer, and reattaching restarts it from whatever time remains, so no ticks run while
 * the view is detached. Tapping the row loads that sub-group's group list with the stored source
 * tag.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYGrouponModularInfo;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.module.product.list.ProductPurchaseHelper;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.utils.TimeUtils;

public class ItemGrouponTipItemView extends FrameLayout implements View.OnClickListener{

    ImageView iconView;
    private TextView nameView;
    private TextView sloganView;
    private TextView numView;
    private TextView endTimeView;
    private View gapView;
    private View goGrouponView;
    private View lineView;

    /**
     * At most one timer is live, because startCountdown cancels the previous one before creating a
     * new one.
     */
    private GrouponCountDownTimer countDownTimer;
    private MYGrouponModularInfo.UserSubGroupInfo subGroupInfo;
    private String sourceTag;
    private ThemeStyle theme;
    /**
     * Measured on the boot-based elapsedRealtime clock, so changing the wall clock does not shift
     * the end.
     */
    private long endAtMillis;

    public ItemGrouponTipItemView(Context context) {
        this(context, null);
    }

    public ItemGrouponTipItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemGrouponTipItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, R.layout.product_detail_item_groupon_tip_user_view, this);

        iconView = (ImageView) this.findViewById(R.id.product_detail_groupon_tip_user_icon);
        nameView = (TextView) this.findViewById(R.id.product_detail_groupon_tip_user_name);
        sloganView = (TextView) this.findViewById(R.id.product_detail_groupon_tip_slogan);
        numView = (TextView) this.findViewById(R.id.product_detail_groupon_tip_num);
        endTimeView = (TextView) this.findViewById(R.id.product_detail_groupon_tip_end_time);
        gapView = this.findViewById(R.id.gap);
        goGrouponView = this.findViewById(R.id.product_detail_groupon_tip_go_groupon);
        lineView = this.findViewById(R.id.line_view);

        this.setOnClickListener(this);
    }

    public final void bind(MYGrouponModularInfo.UserSubGroupInfo subGroupInfo, String sourceTag){
        this.subGroupInfo = subGroupInfo;
        this.sourceTag = sourceTag;

        // Without user_info, the avatar and name are left as they were.
        if(subGroupInfo.user_info != null){
            ImageHelper.loadBitmapWithCallback(subGroupInfo.user_info.icon, new GrouponTipImageCallback(this));
            nameView.setText(subGroupInfo.user_info.nickname);
        }

        sloganView.setText(subGroupInfo.short_name);
        numView.setText(subGroupInfo.groupon_success_person);
        // The 1000L factor keeps the product in long arithmetic, so large second counts cannot
        // overflow an int.
        this.endAtMillis = SystemClock.elapsedRealtime() + subGroupInfo.groupon_end_time * 1000L;

        // The countdown starts at once, even if the view is not yet attached; onAttachedToWindow
        // will later cancel it and start a new one.
        this.updateCountdown();
    }

    public final void hideSlogan(){
        this.sloganView.setVisibility(View.GONE);
        this.gapView.setVisibility(View.GONE);
    }

    private void updateCountdown(){
        // Guards against an attach that happens before any bind.
        if (this.subGroupInfo == null){
            return;
        }
        // The server time is in seconds; for example 90 becomes 90000 ms from bind, and the
        // countdown runs for whatever part of it is still left.
        long endTime = this.endAtMillis - SystemClock.elapsedRealtime();
        // An end that has already passed shows the ended text and starts no timer.
        if(endTime <= 0){
            endTimeView.setText(R.string.product_detail_groupon_end);
        }
        else{
            this.startCountdown(endTime);
        }
    }

    @Override
    public void onClick(View v) {
        if(this.subGroupInfo != null){
            new ProductPurchaseHelper(getContext(), this.sourceTag).loadGroupList(this.subGroupInfo.groupon_son_id);
        }
    }

    private void startCountdown(long millisInFuture) {
        // Without this cancel, a rebind or reattach would leave two timers writing to the same
        // end-time text.
        this.cancelCountdown();
        this.countDownTimer = new GrouponCountDownTimer(millisInFuture);
        this.countDownTimer.start();
    }

    private void cancelCountdown(){
        if(this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    public final void hideLine() {
        this.lineView.setVisibility(View.GONE);
    }

    public void setTheme(ThemeStyle theme) {
        this.theme = theme;
        if(this.theme != null){
            ((GradientDrawable)this.goGrouponView.getBackground().mutate()).setColor(this.theme.lineColor);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-attaching resumes from the time still left until the end point set at bind.
        this.updateCountdown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks while the view is detached. endAtMillis is kept, so the remaining time
        // is correct when the view returns.
        this.cancelCountdown();
    }

    private final class GrouponCountDownTimer extends CountDownTimer {

        public GrouponCountDownTimer(long millisInFuture) {
            // Calls onTick every 1000 ms until the given time runs out, then calls onFinish.
            super(millisInFuture, 1000);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            MYRemainTime time = TimeUtils.toRemainTime(millisUntilFinished);
            // The remaining milliseconds become hour, minute and second values for the format
            // string. The digit pattern and the gray color go to SpanUtils' builder for the digit
            // runs.
            endTimeView.setText(new SpanUtils.SpannableBuilder(getContext().getString(R.string.product_detail_groupon_tip_remain_time, time.hour, time.minute, time.second), "\\d+", (byte) 0).setColor(Color.GRAY).build());
        }

        @Override
        public final void onFinish() {
            ItemGrouponTipItemView.this.endTimeView.setText(R.string.product_detail_groupon_end);
        }

    }


}
