/*
 * Shared base for cards with four product images. The constructor looks up the four image slots,
 * title, description, entrance label and background in the layout the base class inflated.
 * bindData runs bindContent and then bindTheme, both empty hooks here for subclasses. setTheme
 * colors the background and entrance label from a theme number, and onContentClick is an empty
 * hook; taps on the view go to a ClickDelegateListener built with this view.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class NewRecommend4ImageBaseView extends NewRecommendBaseView {

    protected SimpleDraweeView[] productImages = new SimpleDraweeView[4];
    protected LinearLayout contentBg;
    protected TextView titleView;
    protected TextView entranceView;
    protected TextView descView;

    public NewRecommend4ImageBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for(int i = 0; i < productImages.length; i++) {
            // Ids are looked up by name, product_image0 to product_image3, so the layout must
            // declare all four names.
            productImages[i] = (SimpleDraweeView) findViewById(UiUtils.getIdByName("product_image" + i));
        }
        contentBg = (LinearLayout) findViewById(R.id.content_bg);
        titleView = (TextView)findViewById(R.id.title_view);
        descView = (TextView)findViewById(R.id.desc_view);
        entranceView = (TextView)findViewById(R.id.entrance_view);
        setOnClickListener(new ClickDelegateListener(this));
    }


    @Override
    protected final void bindData() {
        // The order matters: a subclass's bindTheme can read state that its bindContent has just
        // set.
        super.bindData();
        bindContent();
        bindTheme();
    }

    protected void bindContent() {

    }

    protected void bindTheme() {

    }

    protected void setTheme(int theme) {
        // 0 picks the first pair of colors; every other value, including 1, picks the second pair.
        if (theme == 0) {
            contentBg.setBackgroundColor(0xFFFFE1D6);
            entranceView.setBackgroundColor(0xFFFD9271);
        } else {
            contentBg.setBackgroundColor(0xFFE7EEDE);
            entranceView.setBackgroundColor(0xFFADBB97);
        }
    }

    protected void onContentClick() {

    }

    public NewRecommend4ImageBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.home_new_recommend_4image_base_view;
    }
}
