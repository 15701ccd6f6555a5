/*
 * A rotating one-line headline for plus reward entries, built on a two-child ViewSwitcher whose
 * children are SwitcherTextView instances created by makeView. setRewards copies the list, resets
 * the position and posts message 0 to RewardSwitchHandler. The handler binds the next entry and
 * advances every 3 seconds while there is more than one entry. Taps on a child go through
 * SwitcherClickListener to the registered RewardClickListener.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.mia.miababy.R;
import com.mia.miababy.model.MyMiaPageInfo;

import java.util.ArrayList;

public class MyPlusRewardEntranceItemView extends ViewSwitcher implements ViewSwitcher.ViewFactory  {

    /**
     * The view's own copy of the caller's list. The handler reads it by index, so it must be
     * non-empty whenever a message is pending.
     */
    ArrayList<MyMiaPageInfo.PlusRewardInfo> rewardList = new ArrayList<>();
    RewardClickListener rewardListener;
    private Animation inAnimation;
    private Animation outAnimation;
    /**
     * The number of switches performed; the handler takes it modulo the list size to pick the
     * entry.
     */
    int currentIndex = 0;
    Handler switchHandler = new RewardSwitchHandler(this);

    public MyPlusRewardEntranceItemView(Context context) {
        this(context, null);
    }

    public MyPlusRewardEntranceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory makes the switcher create its two children right away, which the handler
        // relies on when it reads child 1.
        setFactory(this);
        this.inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.headline_switcher_in);
        this.outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.headline_switcher_out);
    }

    @Override
    public View makeView() {
        return new SwitcherTextView(getContext());
    }


    public final void setRewards(ArrayList<MyMiaPageInfo.PlusRewardInfo> list, RewardClickListener listener) {
        // A null list leaves the current list, listener and any pending switch untouched.
        if (list == null) {
            return;
        }
        this.rewardListener = listener;
        this.rewardList.clear();
        this.currentIndex = 0;
        this.rewardList.addAll(list);
        // Removing pending switches before posting prevents two timers running at once. An empty
        // list leaves none scheduled, so the handler never takes a modulo by zero.
        this.switchHandler.removeMessages(0);
        if (!this.rewardList.isEmpty()) {
            this.switchHandler.sendEmptyMessageDelayed(0, 0L);
        }
    }

    public final void updateAnimations() {
        // Called by the handler before each animated switch; the first display of a list uses
        // setDisplayedChild and does not call this.
        if (this.getInAnimation() != this.inAnimation) {
            this.setInAnimation(this.inAnimation);
        }

        if (this.getOutAnimation() != this.outAnimation) {
            this.setOutAnimation(this.outAnimation);
        }

    }

    class SwitcherTextView extends FrameLayout {
        private TextView textView = new TextView(this.getContext());
        MyMiaPageInfo.PlusRewardInfo rewardInfo;

        public SwitcherTextView(Context context) {
            super(context);
            this.textView.setTextSize(13.0F);
            this.textView.setTextColor(-4023518);
            this.textView.setMaxLines(1);
            this.textView.setEllipsize(TextUtils.TruncateAt.END);
            this.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(R.drawable.mymia_plus_promotion_arrow), null);
            this.textView.setCompoundDrawablePadding(4);
            this.addView(this.textView);
            this.setOnClickListener(new SwitcherClickListener(this, MyPlusRewardEntranceItemView.this));
        }

        public final void bind(MyMiaPageInfo.PlusRewardInfo info) {
            // A null entry leaves the previous text and rewardInfo in place.
            if (info != null) {
                this.rewardInfo = info;
                this.textView.setText(this.rewardInfo.plus_reward_text);
            }
        }
    }

    public interface RewardClickListener {
        void onRewardClick(MyMiaPageInfo.PlusRewardInfo rewardInfo);
    }
}
