/*
 * Floating recommendation tip on the home page. setData binds an image, description, subtitle and
 * jump URL, but it can only hide the view. showIfNeeded fades the view in at most once per
 * calendar day and arms an 8-second handler message that fades it out again. A tap opens the jump
 * URL, records a click event and fades the view out. Visibility is the shared state: showIfNeeded,
 * hideWithAnimation and handleMessage each check it first, so repeated calls do nothing until that
 * state changes.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.dto.HomeRecommendFloatDTO;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class HomePageRecommendView extends RelativeLayout implements Handler.Callback, View.OnClickListener {

    private TextView descView;
    private TextView subTitleView;
    private SimpleDraweeView imageView;
    private String jumpUrl;
    private View container;
    /**
     * Calls back handleMessage on this view; in this class it carries only the delayed auto-hide
     * message.
     */
    private Handler handler = new Handler(this);

    public HomePageRecommendView(Context context) {
        this(context, null);
    }

    public HomePageRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePageRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.home_new_recomend_view, this);
        container = findViewById(R.id.homepage_recommend_container);
        imageView = (SimpleDraweeView) findViewById(R.id.recommend_image_view);
        descView = (TextView) findViewById(R.id.recommend_desc);
        subTitleView = (TextView) findViewById(R.id.sub_title_view);
        setOnClickListener(this);
    }

    /**
     * A null info or an empty description or image hides the view. After a null info the earlier
     * text and image are left in place and showIfNeeded still reads that old description; an empty
     * description or image clears the bound description.
     */
    public void setData(HomeRecommendFloatDTO.HomeRecommendFloatInfo info) {
        if (info == null) {
            setVisibility(GONE);
            return;
        }
        jumpUrl = info.url;
        String img = info.item_pic;
        String desc = info.recommend_str;
        String subTitle = info.sub_title;
        if(TextUtils.isEmpty(desc) || TextUtils.isEmpty(img)){
            descView.setText(null);
            setVisibility(GONE);
            return;
        }
        ImageHelper.display(img, imageView);
        descView.setText(desc);
        subTitleView.setText(subTitle);
    }

    /**
     * Shows at most once a day: if the saved show time is today (for example saved at 09:00 and
     * called again at 20:00), it returns without showing, and it shows again the next day. It also
     * returns when the bound description is empty, so setData must have run with a description
     * first.
     */
    public final void showIfNeeded() {
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        long lastShowTime = GeneralCache.getHomePageRecommendTip();
        if (DateUtils.isToday(lastShowTime)) {
            return;
        }

        String text = descView.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Message 0 arrives after 8000 ms, and handleMessage then fades the view out if it is
        // still visible.
        handler.sendEmptyMessageDelayed(0, 8000);
        animateVisibility(true);
        GeneralCache.saveHomePageRecommendTip(System.currentTimeMillis());

    }

    public final void hideWithAnimation() {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        animateVisibility(false);
    }

    private void animateVisibility(final boolean show) {
        ObjectAnimator animator;
        if (show) {
            // The view is made visible before the fade-in starts so the alpha change can be seen;
            // the hide path does not change visibility here and passes the flag to the listener
            // attached below.
            setVisibility(View.VISIBLE);
            animator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        } else {
            animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        }
        animator.setDuration(800);
        animator.start();
        animator.addListener(new HideOnAnimationEndListener(this, show));
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (getVisibility() == View.VISIBLE) {
            animateVisibility(false);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only a view with a non-empty URL reacts to taps, and it fades out after opening the URL.
        if (!TextUtils.isEmpty(jumpUrl)) {
            EventTracker.onEventHomeRecommendFloatClick(jumpUrl);
            ActivityLauncher.openUrl(getContext(), jumpUrl);
            hideWithAnimation();
        }
    }

}
