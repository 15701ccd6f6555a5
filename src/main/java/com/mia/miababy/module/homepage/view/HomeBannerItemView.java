/*
 * Shows one banner slide: a picture with a title and subtitle, whose text and colours come from a
 * banner record. setData fills the views and hides both titles. playAnimation then slides the
 * title in from the left and the subtitle in from the right while both fade in. The three view
 * fields are filled by ButterKnife.bind in the constructor through HomeBannerItemView_ViewBinding,
 * so they are null until that runs.
 */
package com.mia.miababy.module.homepage.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.utils.AppUtils;

public class HomeBannerItemView extends FrameLayout {
    /**
     * Package-private rather than private so the generated binding class can assign these fields.
     */
    SimpleDraweeView mImageView;
    TextView mTitleView;
    TextView mSubTitleView;

    public HomeBannerItemView(Context context) {
        this(context, null);
    }

    public HomeBannerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBannerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_page_banner_view, this);
        // Must run after inflate, because the binding looks up the ids inside the inflated layout.
        ButterKnife.bind(this);
    }

    public void setData(MYBannerData data) {
    	// A null record leaves the previous slide's content in place.
    	if (data == null) return;
        ImageHelper.display(data.image_url, mImageView);
        mTitleView.setText(data.main_title);
        // An unparsable or missing colour string falls back to white, the second argument.
        mTitleView.setTextColor(AppUtils.parseColor(data.main_color, Color.WHITE));
        mSubTitleView.setText(data.sub_title);
        mSubTitleView.setTextColor(AppUtils.parseColor(data.sub_color, Color.WHITE));
        // The titles start hidden so that playAnimation can reveal them instead of showing them at
        // once.
        mTitleView.setVisibility(View.INVISIBLE);
        mSubTitleView.setVisibility(View.INVISIBLE);
    }

    public final void playAnimation() {
        // Guards against a call after the binding has been unbound and the fields cleared.
        if(mTitleView == null || mSubTitleView == null) {
            return;
        }

        mTitleView.setVisibility(INVISIBLE);
        mSubTitleView.setVisibility(INVISIBLE);

        ObjectAnimator leftToCenter, fadeInLeft, rightToCenter, fadeInRight;

        // Offsets are in pixels: the title starts 200 px left of its place and the subtitle 200 px
        // right, and both end at 0.
        leftToCenter = ObjectAnimator.ofFloat(mTitleView, "translationX", new float[]{-200,0});
        fadeInLeft = ObjectAnimator.ofFloat(mTitleView, "alpha", new float[]{0,1});

        rightToCenter = ObjectAnimator.ofFloat(mSubTitleView, "translationX", new float[]{200,0});
        fadeInRight = ObjectAnimator.ofFloat(mSubTitleView, "alpha", new float[]{0,1});

        // All four animators run together for 1000 ms. This method leaves both views INVISIBLE, so
        // any change of visibility is left to the listener, which receives this view.
        AnimatorSet set = new AnimatorSet();
        set.addListener(new TitleAnimatorListener(this));
        set.play(leftToCenter).with(fadeInLeft).with(fadeInRight).with(rightToCenter);
        set.setDuration(1000);
        set.start();
    }
}
