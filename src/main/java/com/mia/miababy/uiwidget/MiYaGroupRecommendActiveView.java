/*
 * Shows one promotional banner image that opens a link or a list screen when tapped. refreshView
 * stores the banner and loads its picture. The click listener set in init reads that stored
 * banner, so refreshView must run before the first tap.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.miababy.R;
import com.mia.miababy.activity.MIYaGroupActiveListActivity;
import com.mia.miababy.dto.MYGroupActiveGuideDto;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.util.ActivityNavigator;

public class MiYaGroupRecommendActiveView extends FrameLayout {
    private RatioFrescoImageView mActiveImageView;
    /**
     * Set by refreshView and read on every click.
     */
    MYGroupActiveGuideDto.MYBannerInfo mBannerInfo;

    public MiYaGroupRecommendActiveView(Context context) {
        super(context);
        init(context);
    }

    public MiYaGroupRecommendActiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MiYaGroupRecommendActiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.miya_group_recommend_active_view, this);
        mActiveImageView = (RatioFrescoImageView)findViewById(R.id.active_pic);
        // Fixes the image to a 710:260 aspect, the same size that refreshView requests when
        // loading.
        mActiveImageView.setRatio(710.0, 260.0);
        mActiveImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty url is opened through ActivityNavigator. An empty or null url falls
                // back to the activity list screen.
                if (!TextUtils.isEmpty(mBannerInfo.url))
                    ActivityNavigator.openUrl(getContext(), mBannerInfo.url);
                else {
                    getContext().startActivity(new Intent(getContext(), MIYaGroupActiveListActivity.class));
                }
            }
        });
    }

    public void refreshView(MYGroupActiveGuideDto.MYBannerInfo bannerInfo) {
        this.mBannerInfo = bannerInfo;
        ImageLoader.loadImage(mBannerInfo.pic, mActiveImageView, 710, 260);
    }
}
