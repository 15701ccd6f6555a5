/*
 * Connects HomeNewModuleSubsidySingleView's six view fields to views in its inflated layout by
 * resource id, and clears them again on unbind. ButterKnife.bind(this) in the view's constructor
 * creates it with the view as both target and source. As a result, the lookups search the view's
 * own children.
 */
package com.mia.miababy.module.homepage.view.homenewmodule;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class HomeNewModuleSubsidySingleView_ViewBinding implements Unbinder {
    private HomeNewModuleSubsidySingleView target;

    /**
     * Each findRequiredViewAsType throws if the id is missing from the layout or the view has
     * another type, so a layout change fails at construction rather than at first use.
     */
    public HomeNewModuleSubsidySingleView_ViewBinding(HomeNewModuleSubsidySingleView target, View source) {
        this.target = target;
        target.mBgIconView = Utils.findRequiredViewAsType(source, R.id.bg_icon_view, "field 'mBgIconView'", SimpleDraweeView.class);
        target.mTitleImageView = Utils.findRequiredViewAsType(source, R.id.title_image_view, "field 'mTitleImageView'", SimpleDraweeView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TextView.class);
        target.userIconContainer = Utils.findRequiredViewAsType(source, R.id.user_icon_container, "field 'userIconContainer'", FrameLayout.class);
        target.mUserNumView = Utils.findRequiredViewAsType(source, R.id.user_num_view, "field 'mUserNumView'", TextView.class);
        target.mUserCountContainer = Utils.findRequiredViewAsType(source, R.id.user_count_container, "field 'mUserCountContainer'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        // The target reference is cleared before the fields, so a second unbind finds null and
        // throws instead of running twice.
        HomeNewModuleSubsidySingleView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBgIconView = null;
        target.mTitleImageView = null;
        target.mTitleView = null;
        target.userIconContainer = null;
        target.mUserNumView = null;
        target.mUserCountContainer = null;
    }
}
