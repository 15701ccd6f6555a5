/*
 * Binds BrandShopDetailHeaderView's twelve view fields from its inflated layout, and unbind nulls
 * them all. The header's constructor calls ButterKnife.bind before touching mPrevious, mNext,
 * mFollow, mBgViewPager and mIndicator, so those listener and adapter calls rely on this running
 * first. findRequiredViewAsType throws when an id is absent or the view has another class, so the
 * layout must contain every id listed, including both switchers. target is cleared before the
 * fields, so a second unbind throws IllegalStateException.
 */
package com.mia.miababy.module.brandshop;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.uiwidget.pageindicator.CirclePageIndicator;

public class BrandShopDetailHeaderView_ViewBinding implements Unbinder {
    private BrandShopDetailHeaderView target;

    public BrandShopDetailHeaderView_ViewBinding(BrandShopDetailHeaderView target, View source) {
        this.target = target;

        target.mBgViewPager = Utils.findRequiredViewAsType(source, R.id.bg_view_pager, "field 'mBgViewPager'", ViewPager.class);
        target.mPrevious = Utils.findRequiredViewAsType(source, R.id.previous, "field 'mPrevious'", ImageView.class);
        target.mNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNext'", ImageView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
        target.mBrandIcon = Utils.findRequiredViewAsType(source, R.id.brand_icon, "field 'mBrandIcon'", SimpleDraweeView.class);
        target.mBrandName = Utils.findRequiredViewAsType(source, R.id.brand_name, "field 'mBrandName'", TextView.class);
        target.mBrandDesc = Utils.findRequiredViewAsType(source, R.id.brand_desc, "field 'mBrandDesc'", TextView.class);
        target.mFollow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'mFollow'", TextView.class);
        target.mFollowNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'mFollowNum'", TextView.class);
        target.mBrandInfoContainer = Utils.findRequiredViewAsType(source, R.id.brand_info_container, "field 'mBrandInfoContainer'", RelativeLayout.class);
        // Both switcher types come from this package, so they need no import. setScale, bindData
        // and the arrow handlers all drive these two fields.
        target.mBgSwitcher = Utils.findRequiredViewAsType(source, R.id.bg_switcher, "field 'mBgSwitcher'", BrandShopSwitcherView.class);
        target.mStorySwitcher = Utils.findRequiredViewAsType(source, R.id.story_switcher, "field 'mStorySwitcher'", BrandShopStorySwitcherView.class);
    }

    @Override
    public final void unbind() {
        BrandShopDetailHeaderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBgViewPager = null;
        target.mPrevious = null;
        target.mNext = null;
        target.mIndicator = null;
        target.mBrandIcon = null;
        target.mBrandName = null;
        target.mBrandDesc = null;
        target.mFollow = null;
        target.mFollowNum = null;
        target.mBrandInfoContainer = null;
        target.mBgSwitcher = null;
        target.mStorySwitcher = null;
    }
}
