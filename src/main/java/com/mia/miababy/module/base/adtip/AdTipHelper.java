/*
 * Adds or removes a floating ad-tip icon on an activity's root content frame. show only adds the
 * icon. updateAdTip first looks the icon up by its fixed id, so it adds at most one when enabling
 * and removes it when disabling. Both methods reach the frame through android.R.id.content and do
 * nothing if that frame is absent.
 */
package com.mia.miababy.module.base.adtip;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mia.miababy.R;

public final class AdTipHelper {

    public static void show(Activity activity,boolean ad_tip_enable){
        if(!ad_tip_enable){
            return;
        }
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        if (content != null) addAdTipView(content);
    }

    private static void addAdTipView(FrameLayout container) {
        AdTipView adTipView = new AdTipView(container.getContext());
        adTipView.setId(R.id.base_ad_tip_id);
        // The icon is sized to wrap its content and pinned to the right edge, centred vertically,
        // so it overlays whatever the activity already shows.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        container.addView(adTipView, lp);
    }

    public static void updateAdTip(Activity activity, boolean enable) {
        if (activity == null) return;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        if (content == null) return;
        // The fixed id set in addAdTipView is how an icon added earlier is found again.
        AdTipView adTipView = (AdTipView) content.findViewById(R.id.base_ad_tip_id);

        if (enable) {
            if (adTipView == null) addAdTipView(content);
        } else {
            if (adTipView != null) content.removeView(adTipView);
        }
    }
}
