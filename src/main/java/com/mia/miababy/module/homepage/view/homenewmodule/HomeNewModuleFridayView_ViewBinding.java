/*
 * Assigns the background, title image, title text and subtitle fields of the Friday module view
 * from its inflated layout, and clears them on unbind. The three product tiles are found by name
 * in the view's constructor instead. A missing id fails the lookup with the quoted field
 * description, and a second unbind throws.
 */
package com.mia.miababy.module.homepage.view.homenewmodule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class HomeNewModuleFridayView_ViewBinding implements Unbinder {

    private HomeNewModuleFridayView target;

    public HomeNewModuleFridayView_ViewBinding(HomeNewModuleFridayView target, View source) {
        this.target = target;

        target.mBgIconView = Utils.findRequiredViewAsType(source, R.id.bg_icon_view, "field 'mBgIconView'", SimpleDraweeView.class);
        target.mTitleImageView = Utils.findRequiredViewAsType(source, R.id.title_image_view, "field 'mTitleImageView'", SimpleDraweeView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TextView.class);
        target.mSubTitleView = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitleView'", TextView.class);
    }

    @Override
    public final void unbind() {
        HomeNewModuleFridayView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a later unbind fails at the check above.
        this.target = null;

        target.mBgIconView = null;
        target.mTitleImageView = null;
        target.mTitleView = null;
        target.mSubTitleView = null;
    }
}
