/*
 * A ViewSwitcher that rotates text banners; makeView builds each child as a SwitcherTextView.
 * setBanners replaces the list, resets currentIndex and restarts auto switching, which posts
 * message 0 to a SwitchHandler; stopAutoSwitch removes any pending message 0.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import com.mia.miababy.model.TextBannerInfo;

import java.util.ArrayList;

public class HomeAgeIndexEntranceItemView extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    ArrayList<TextBannerInfo> banners = new ArrayList<>();
    /**
     * Position in banners, set back to 0 whenever the list is replaced.
     */
    int currentIndex = 0;
    Handler handler = new SwitchHandler(this);
    AgeIndexClickListener listener;
    private Animation inAnimation;
    private Animation outAnimation;

    public HomeAgeIndexEntranceItemView(Context context) {
        this(context, null);
    }

    public HomeAgeIndexEntranceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFactory(this);
        inAnimation = AnimationUtils.loadAnimation(getContext(), 2130771993);
        outAnimation = AnimationUtils.loadAnimation(getContext(), 2130771994);
    }

    public final void startAutoSwitch() {
        // Removes any pending message first, so repeated starts do not queue duplicate switches.
        stopAutoSwitch();
        if (banners.isEmpty()) {
            return;
        }
        // A delay of 0 lets the first switch run on the handler's next turn.
        handler.sendEmptyMessageDelayed(0, 0);
    }

    public final void setBanners(ArrayList<TextBannerInfo> banners, AgeIndexClickListener listener) {
        // A null list is ignored and keeps the old banners and listener; an empty list clears them
        // and stops switching.
        if (banners == null) {
            return;
        }
        this.listener = listener;
        this.banners.clear();
        currentIndex = 0;
        this.banners.addAll(banners);
        startAutoSwitch();
    }

    public final void stopAutoSwitch() {
        handler.removeMessages(0);
    }

    public final void applyAnimations() {
        // The identity checks skip setting the same animation objects again.
        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }
        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }
    }

    @Override
    public View makeView() {
        return new HomeAgeIndexEntranceItemView$SwitcherTextView(this, getContext());
    }

}
