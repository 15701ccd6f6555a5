/*
 * Shows up to two label images side by side, each opening its label's detail screen when tapped.
 * init inflates the layout, keeps both image views in recImg and fixes them to a 332:210 aspect.
 * setMotherInfo fills the two slots from the list in order.
 */
package com.mia.miababy.uiwidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.util.ActivityNavigator;

import java.util.List;

public class MiYaGroupRecommendHotTag extends FrameLayout {
    private RatioFrescoImageView[] recImg;

    public MiYaGroupRecommendHotTag(Context context) {
        super(context);
        init(context);
    }

    public MiYaGroupRecommendHotTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MiYaGroupRecommendHotTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MiYaGroupRecommendHotTag(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.miya_group_recommend_hot_tag, this);
        recImg = new RatioFrescoImageView[2];
        recImg[0] = (RatioFrescoImageView) findViewById(R.id.recommend_pic0);
        recImg[1] = (RatioFrescoImageView) findViewById(R.id.recommend_pic1);
        recImg[0].setRatio(332.0, 210.0);
        recImg[1].setRatio(332.0, 210.0);
    }

    /**
     * The list must be non-null, and only its first two entries are used. For example, with one
     * entry, slot 0 shows it and slot 1 turns INVISIBLE, keeping its space.
     */
    public void setMotherInfo(List<MYLabel> motherInfoList) {
        int infoSize = motherInfoList.size();
        for (int i = 0;i < 2;i++) {
            if (i >= infoSize) {
                recImg[i].setVisibility(INVISIBLE);
                // Clearing the listener stops a hidden slot from still opening the label it showed
                // before.
                recImg[i].setOnClickListener(null);
            } else {
                recImg[i].setVisibility(VISIBLE);
                // Captured as final so the click listener opens the id of this entry.
                final MYLabel motherInfo = motherInfoList.get(i);
                ImageLoader.loadImage(motherInfo.getPic(), recImg[i]);
                recImg[i].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       ActivityNavigator.openLabelDetail(getContext(),motherInfo.id);
                    }
                });
            }
        }
    }
}
