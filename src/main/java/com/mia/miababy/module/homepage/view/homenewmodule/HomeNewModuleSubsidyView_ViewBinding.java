/*
 * Links HomeNewModuleSubsidyView's six view fields to children of its inflated layout by resource
 * id and nulls them on unbind. ButterKnife.bind(this) in the view's constructor builds it with the
 * view as source. The ids bg_icon_view, title_image_view, title_view, user_icon_container,
 * user_num_view and user_count_container must therefore all exist in home_new_module_subsidy_view.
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

public class HomeNewModuleSubsidyView_ViewBinding implements Unbinder {
    private HomeNewModuleSubsidyView target;

    /**
     * findRequiredViewAsType throws when an id is absent or has another type, so a mismatch
     * surfaces while the view is being constructed.
     */
    public HomeNewModuleSubsidyView_ViewBinding(HomeNewModuleSubsidyView target, View source) {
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
        // Nulling the target before the fields means a repeated call hits the null check instead
        // of clearing again.
        HomeNewModuleSubsidyView target = this.target;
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
