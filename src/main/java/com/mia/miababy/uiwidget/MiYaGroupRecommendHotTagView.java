/*
 * Wraps MiYaGroupRecommendHotTag with a title and a bottom divider whose visibility the caller
 * toggles. setMotherInfo passes the list straight through to the inner tag view, which needs a
 * non-null list.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYLabel;

import java.util.List;

public class MiYaGroupRecommendHotTagView extends FrameLayout {
    private View mTitle;
    private View mBottomLine;
    private MiYaGroupRecommendHotTag mTag;

    public MiYaGroupRecommendHotTagView(Context context) {
        super(context);
        init(context);
    }

    public MiYaGroupRecommendHotTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MiYaGroupRecommendHotTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.miya_group_recommend_hot_tag_view, this);
        mTag = (MiYaGroupRecommendHotTag) findViewById(R.id.hot_tag);
        mTitle = findViewById(R.id.recommend_title);
        mBottomLine = findViewById(R.id.bottom_divider);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden divider takes no space; the title toggle below
     * works the same way.
     */
    public void setBottomLineVisibility(boolean isVisible) {
        mBottomLine.setVisibility(isVisible?VISIBLE:GONE);
    }

    public void setMotherInfo(List<MYLabel> motherInfoList) {
        mTag.setMotherInfo(motherInfoList);
    }

    public void setTitleVisibility(boolean isVisible) {
        mTitle.setVisibility(isVisible?VISIBLE:GONE);
    }
}
