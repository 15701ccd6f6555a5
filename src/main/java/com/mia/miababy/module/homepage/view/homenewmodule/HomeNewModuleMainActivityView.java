/*
 * Shows an activity banner made of a background image plus up to two product pictures; tapping the
 * banner opens the activity's app link. setData stores the link, loads the background and hides
 * both product images. It then shows and loads one picture per non-null item in the list.
 */
package com.mia.miababy.module.homepage.view.homenewmodule;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.HomeDailyDiscountInfo;
import com.mia.miababy.model.HomeMainActivityInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class HomeNewModuleMainActivityView extends FrameLayout implements View.OnClickListener {

    SimpleDraweeView mBgImageView;

    /**
     * Two image views, found by the names product_image_0 and product_image_1.
     */
    private SimpleDraweeView[] productImageViews;

    private String appLink;

    public HomeNewModuleMainActivityView(Context context) {
        this(context, null);
    }

    public HomeNewModuleMainActivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNewModuleMainActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_new_module_main_activity_view, this);
        ButterKnife.bind(this);

        setOnClickListener(this);

        productImageViews = new SimpleDraweeView[2];
        for (int i = 0; i < productImageViews.length; i ++) {
            productImageViews[i] = (SimpleDraweeView)findViewById(UiUtils.getIdByName("product_image_" + String.valueOf(i)));
        }
    }

    public void setData(HomeMainActivityInfo data) {
        if (data == null) {
            return;
        }

        this.appLink = data.app_link;

        // With no bgimage, an empty URL string is passed to ImageHelper.
        ImageHelper.display(data.bgimage == null ? "" : data.bgimage.getUrl(), mBgImageView);

        // Hiding every picture first means a shorter or null list leaves no picture from an
        // earlier call visible.
        for (SimpleDraweeView imageView : productImageViews) {
            imageView.setVisibility(GONE);
        }

        if (data.item_list == null || data.item_list.isEmpty()) {
            return;
        }

        // Stops at whichever ends first. A list of five items fills only the two views, and a list
        // of one fills view 0 and leaves view 1 hidden.
        for (int i = 0; i < data.item_list.size() && i < productImageViews.length; i ++) {
            HomeDailyDiscountInfo item = data.item_list.get(i);

            // A null item keeps its slot hidden; later items do not shift forward.
            productImageViews[i].setVisibility(item == null ? GONE : VISIBLE);

            if (item != null) {
                ImageHelper.display(item.pic.getUrl(), productImageViews[i]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(appLink)) {
            ActivityLauncher.openUrl(this.getContext(), appLink);
        }
    }
}
