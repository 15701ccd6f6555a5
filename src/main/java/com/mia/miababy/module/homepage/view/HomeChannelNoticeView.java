/*
 * Rotates a list of short notices through a ViewSwitcher, one line of text at a time. setData
 * replaces the list, resets the position and posts message 0 to NoticeHandler, which receives this
 * view. The two child views come from makeView as SwitcherTextView instances. Each child keeps the
 * notice it shows and passes itself and the outer view to its click listener.
 */
package com.mia.miababy.module.homepage.view;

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
import com.mia.miababy.dto.ChannelBannerDTO;

import java.util.ArrayList;

public class HomeChannelNoticeView extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * Owned copy of the caller's list, so later changes to the caller's list do not affect the
     * rotation.
     */
    ArrayList<ChannelBannerDTO.NoticeInfo> notices = new ArrayList<ChannelBannerDTO.NoticeInfo>();
    /**
     * Position in notices. It is reset to 0 whenever new data arrives.
     */
    int currentIndex = 0;
    Handler handler = new NoticeHandler(this);

    private Animation inAnimation, outAnimation;

    public HomeChannelNoticeView(Context context) {
        this(context, null);
    }

    public HomeChannelNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory immediately builds the ViewSwitcher's two children through makeView, so this
        // must come before any child is used.
        this.setFactory(this);

        this.inAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.headline_switcher_in);
        this.outAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.headline_switcher_out);
    }

    @Override
    public View makeView() {
        return new SwitcherTextView(this.getContext());
    }

    public void setData(ArrayList<ChannelBannerDTO.NoticeInfo> notices){
        // A null list keeps the current notices rotating, while an empty list stops the rotation.
        if (notices == null) return;
        this.notices.clear();
        this.currentIndex = 0;
        this.notices.addAll(notices);

        // Any pending message 0 is dropped first, so replacing the data does not leave two
        // rotation cycles running.
        this.handler.removeMessages(0);
        if(!this.notices.isEmpty()) {
            // A delay of 0 queues the first step at once rather than waiting.
            this.handler.sendEmptyMessageDelayed(0, 0);
        }
    }

    /** 设置滚动到下一个Item的动画效果 */
    public final void applyAnimations() {
        // The animations are set only when they differ, so calling this for every step does not
        // replace them each time.
        if (this.getInAnimation() != this.inAnimation) {
            this.setInAnimation(this.inAnimation);
        }
        if (this.getOutAnimation() != this.outAnimation) {
            this.setOutAnimation(this.outAnimation);
        }
    }

    /**
     * Inner class, so the click listener can be given the enclosing switcher as well as this item.
     */
    class SwitcherTextView extends FrameLayout {

        ChannelBannerDTO.NoticeInfo notice;

        private TextView textView;

        public SwitcherTextView(Context context) {
            super(context);
            textView = new TextView(this.getContext());
            textView.setTextSize(12);
            // Dark grey at full opacity. Text is kept to one line with an ellipsis at the end.
            textView.setTextColor(0xFF333333);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);

            this.addView(textView);
            this.setOnClickListener(new NoticeClickListener(this, HomeChannelNoticeView.this));
        }


        public final void setNotice(ChannelBannerDTO.NoticeInfo notice) {
            // A null notice leaves the previous text and stored notice in place.
            if(notice == null){
                return;
            }
            this.notice = notice;
            textView.setText(notice.content);
        }
    }
}
