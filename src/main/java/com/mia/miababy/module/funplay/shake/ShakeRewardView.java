/*
 * Scrolls a list of recent rewards as a vertical ticker. Two stacked vertical layouts hold the
 * same number of placeholder rows; one is visible while the other is hidden. Every 3 seconds a
 * handler message fills the hidden layout with the next page of rewards and slides it up into
 * place while the visible one slides up and out, and RewardAnimationListener then hides the old
 * one. Pages advance through the list with wrap-around, so a short list repeats rows.
 */
package com.mia.miababy.module.funplay.shake;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYShakeReward;

import java.util.ArrayList;
import java.util.List;

public class ShakeRewardView extends FrameLayout implements Handler.Callback {

    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    private List<MYShakeReward> rewards;
    private Handler handler;
    /**
     * Placeholder rows per layout; setMaxLine never lets it drop below 5.
     */
    private int maxLine = 5;
    /**
     * Index of the first reward on the next page, kept within 0 to size - 1 by
     * getCurrentFrameData.
     */
    private int frameOffset;
    /**
     * Rows per page, 3 when logged in and maxLine otherwise; it must not exceed the placeholder
     * rows, or fillLayout would get null children.
     */
    private int visibleLines = 5;

    public ShakeRewardView(Context context) {
        this(context, null);
    }

    public ShakeRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.topLayout = new LinearLayout(context);
        this.bottomLayout = new LinearLayout(context);

        this.topLayout.setOrientation(LinearLayout.VERTICAL);
        this.bottomLayout.setOrientation(LinearLayout.VERTICAL);

        this.addView(this.topLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.addView(this.bottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        this.handler = new Handler(this);
    }

    public void setMaxLine(int maxLine) {
        // Each call appends maxLine more rows to both layouts, so it is called once, in
        // ShakeActivity.onCreate, before any data is bound.
        this.maxLine = Math.max(maxLine, 5);
        this.addPlaceholderViews(this.topLayout);
        this.addPlaceholderViews(this.bottomLayout);
    }

    public void setLoginState(boolean loggedIn) {
        this.visibleLines = loggedIn ? 3 : this.maxLine;
        this.startFlipping();
    }

    public void setData(List<MYShakeReward> data) {
        this.rewards = data;
        this.startFlipping();
    }

    public final void stopFlipping() {
        this.handler.removeMessages(0);
    }

    public final void startFlipping() {
        // Cancelling first keeps at most one flip message pending; the top layout shows page one
        // now, and the first flip comes 3 seconds later.
        this.stopFlipping();
        // A null or empty list hides the whole view and leaves no flip scheduled.
        if (this.rewards == null || this.rewards.isEmpty()) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        this.frameOffset = 0;
        this.handler.sendEmptyMessageDelayed(0, 3000);

        this.fillLayout(this.topLayout);
        this.topLayout.setVisibility(View.VISIBLE);
        this.bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The layout not on screen, hidden since the last flip, receives the next page.
        LinearLayout currentLayout = this.topLayout.isShown() ? bottomLayout : topLayout;
        this.fillLayout(currentLayout);

        // The shown layout slides out and the hidden one slides in, so the pair swap roles on each
        // flip.
        this.animateLayout(this.topLayout, !this.topLayout.isShown());
        this.animateLayout(this.bottomLayout, !this.bottomLayout.isShown());

        // Re-posting keeps the cycle going until stopFlipping removes the pending message.
        this.handler.sendEmptyMessageDelayed(0, 3000);
        return true;
    }

    private void animateLayout(View layout, boolean show) {
        // Offsets are fractions of the layout's own height: an incoming layout moves from one
        // height below to its place, and an outgoing one from its place to one height above.
        float fromYDelta = show ? 1f : 0f;
        float toYDelta = show ? 0f : -1f;
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromYDelta, Animation.RELATIVE_TO_SELF, toYDelta);
        animation.setAnimationListener(new RewardAnimationListener(this, layout, show));
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(500);
        layout.setVisibility(View.VISIBLE);
        layout.startAnimation(animation);
    }

    private void fillLayout(LinearLayout layout) {
        List<MYShakeReward> rewards = this.getCurrentFrameData();
        int viewCount = layout.getChildCount();

        for (int i = 0; i < rewards.size(); i++) {
            this.bindReward((TextView)layout.getChildAt(i), rewards.get(i));
        }

        // Rows beyond the page are hidden, e.g. the last 2 of 5 placeholders when 3 rows are
        // shown.
        for (int i = rewards.size(); i < viewCount; i++) {
            layout.getChildAt(i).setVisibility(View.GONE);
        }
    }

    private void bindReward(TextView textView, MYShakeReward reward) {
        textView.setVisibility(View.VISIBLE);

        String text = reward.nickname + " " + reward.reward;
        SpannableString spannableString = new SpannableString(text);
        int redColor = getResources().getColor(R.color.app_color);
        // Only the nickname is coloured with app_color, e.g. the first 3 characters of "Ann 5
        // coupons".
        spannableString.setSpan(new ForegroundColorSpan(redColor), 0, reward.nickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    private List<MYShakeReward> getCurrentFrameData() {
        List<MYShakeReward> result = new ArrayList<>();
        for (int i = 0; i < this.visibleLines; i++) {
            // With 7 rewards and 3 rows, pages cover 0-2, then 3-5, then 6, 0, 1, after which the
            // offset is 9 % 7 = 2; with 2 rewards and 3 rows, one reward appears twice.
            int index = (this.frameOffset + i) % this.rewards.size();
            result.add(this.rewards.get(index));
        }
        this.frameOffset += this.visibleLines;
        this.frameOffset %= this.rewards.size();
        return result;
    }

    private void addPlaceholderViews(LinearLayout layout) {
        for (int i = 0; i < this.maxLine; i++) {
            layout.addView(createItemView());
        }
    }

    private TextView createItemView() {
        TextView textView = new TextView(this.getContext());
        textView.setTextColor(0xff666666);
        textView.setTextSize(13);
        this.getContext();
        textView.setPadding(0, 0, 0, UiUtils.dipToPx(15));
        return textView;
    }

    /**
     * A no-op AnimationListener that lets subclasses such as RewardAnimationListener override only
     * the callbacks they use.
     */
    public static class EmptyAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
