/*
 * Base for the recommend-feed cards. bind stores the card model and the animated flag, then calls
 * the bindData hook, which subclasses override to read cardInfo. clickEventId starts at a fixed
 * default and is passed as the first argument of the subclasses' click-tracking calls.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.HomeRecommendCardInfo;

public class HomeRecommendCardBaseView extends LinearLayout {
    private static final int ITEM_SPACING = UiUtils.getDimensionPixelSize(R.dimen.outlet_item_spacing);

    protected int clickEventId;
    protected HomeRecommendCardInfo cardInfo;
    private boolean animated;

    public HomeRecommendCardBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This default stays in use until setClickEventId overrides it.
        this.clickEventId = 2060;
        setOrientation(VERTICAL);
    }

    /**
     * The fields are assigned before bindData runs, so overrides can rely on cardInfo being the
     * new model.
     */
    public final void bind(HomeRecommendCardInfo cardInfo, boolean animated) {
        this.cardInfo = cardInfo;
        this.animated = animated;
        this.bindData();
    }

    protected void bindData() {

    }

    public void setClickEventId(int positionId) {
        this.clickEventId = positionId;
    }
}
