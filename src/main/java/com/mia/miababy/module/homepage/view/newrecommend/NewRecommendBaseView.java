/*
 * Base for recommendation cards. The constructor inflates a white card and puts either an inflated
 * layout or a view built by the subclass inside it. setData stores the card info and calls
 * bindData, which subclasses override to draw it.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.HomeRecommendCardInfo;

import www.linwg.org.lib.LCardView;

public class NewRecommendBaseView extends FrameLayout {

    protected int clickEventId = 2060;
    protected HomeRecommendCardInfo cardInfo;

    public NewRecommendBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LCardView topLevelView = (LCardView) inflate(context, R.layout.home_new_recommend_base_view, null);
        topLevelView.setCardBackgroundColor(Color.WHITE);
        addView(topLevelView);
        // This runs inside the base constructor, so overrides run before the subclass's own fields
        // are initialized and must not depend on them. A non-zero layout id takes priority over
        // getContentView.
        int layoutResId = getContentViewResId();
        View contentView;
        if (layoutResId != 0) {
            contentView = inflate(context, layoutResId, null);
        }  else {
            contentView = getContentView();
        }
        if (contentView != null) {
            topLevelView.addView(contentView);
        }
    }

    public void setData(HomeRecommendCardInfo data) {
        cardInfo = data;
        bindData();
    }

    public void setClickEventId(int  clickEventId) {
        this.clickEventId = clickEventId;
    }

    protected void bindData() {

    }

    protected View getContentView() {
        return null;
    }

    protected int getContentViewResId() {
        return 0;
    }
}
