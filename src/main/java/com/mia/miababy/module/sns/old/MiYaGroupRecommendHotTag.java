/*
 * A FrameLayout showing up to two label images side by side, each opening its label when tapped.
 * Every constructor inflates the same layout and binds the two images at the same aspect ratio.
 * setMotherInfo then fills the slots in list order.
 */
package com.mia.miababy.module.sns.old;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.uiwidget.RatioFrescoImageView;
import com.mia.miababy.utils.image.ImageLoader;

import java.util.List;

public class MiYaGroupRecommendHotTag extends FrameLayout {

    private RatioFrescoImageView[] tagImages;

    public MiYaGroupRecommendHotTag(Context context) {
        super(context);
        this.initView(context);
    }

    public MiYaGroupRecommendHotTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public MiYaGroupRecommendHotTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    @TargetApi(21)
    public MiYaGroupRecommendHotTag(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.miya_group_recommend_hot_tag, this);
        // The view always has exactly two slots, left and right.
        this.tagImages = new RatioFrescoImageView[2];
        this.tagImages[0] = (RatioFrescoImageView) this.findViewById(R.id.left_tag_image);
        this.tagImages[1] = (RatioFrescoImageView) this.findViewById(R.id.right_tag_image);

        // Both images are given the same 332 by 210 ratio.
        this.tagImages[0].setRatio(332.0, 210.0);
        this.tagImages[1].setRatio(332.0, 210.0);
    }

    /**
     * vos must not be null. Only the first two labels are used. Example: with one label, the left
     * image shows it and the right image becomes invisible, keeping its space. The right image
     * also loses its click listener, so the old label cannot be opened.
     */
    public void setMotherInfo(List<MYLabel> vos) {
        int labelCount = vos.size();
        for (int i = 0; i < 2; i++) {
            if (i >= labelCount) {
                this.tagImages[i].setVisibility(View.INVISIBLE);
                this.tagImages[i].setOnClickListener(null);
            } else {
                this.tagImages[i].setVisibility(View.VISIBLE);
                MYLabel vo = vos.get(i);
                ImageLoader.display(vo.getPic(), this.tagImages[i]);
                this.tagImages[i].setOnClickListener(new HotTagClickListener(this, vo));
            }
        }

    }
}
