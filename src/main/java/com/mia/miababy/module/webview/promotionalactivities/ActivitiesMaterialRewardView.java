/*
 * Builds the material reward card: a fixed 196×196 dp vertical layout holding a title and an image
 * view. The poster view calls bindTitle and then loads the reward image itself into the view that
 * bindTitle returns. The poster uses it for reward type 2.
 */
package com.mia.miababy.module.webview.promotionalactivities;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class ActivitiesMaterialRewardView extends LinearLayout {

    private SimpleDraweeView imageView;
    private TextView titleView;

    public ActivitiesMaterialRewardView(Context context) {
        super(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UiUtils.dpToPx(196), UiUtils.dpToPx(196));
        params.setMargins(0, UiUtils.dpToPx(13), 0, 0);
        setLayoutParams(params);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.promotional_activity_reward_bg);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(getContext(), R.layout.promotional_activities_material_reward, this);
        imageView = findViewById(R.id.image_view);
        titleView = findViewById(R.id.title);
    }

    /**
     * Returns the image view rather than loading anything, so the caller decides how to load the
     * image and can track when it finishes.
     */
    public final SimpleDraweeView bindTitle(String title) {
        titleView.setText(title);
        return imageView;
    }
}
