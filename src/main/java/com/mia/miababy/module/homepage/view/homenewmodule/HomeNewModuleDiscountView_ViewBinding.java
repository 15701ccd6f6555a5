/*
 * Binds the discount card's title image, title, countdown, subtitle and two product tile fields by
 * id in the given source, and clears them on unbind. The layout's product_0 and product_1 must be
 * HomeNewModuleDiscountItemView instances.
 */
package com.mia.miababy.module.homepage.view.homenewmodule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.module.secondkill.customview.CountdownView;

public class HomeNewModuleDiscountView_ViewBinding implements Unbinder {
    private HomeNewModuleDiscountView target;

    public HomeNewModuleDiscountView_ViewBinding(HomeNewModuleDiscountView target, View source) {
        this.target = target;

        target.mTitleImageView = Utils.findRequiredViewAsType(source, R.id.title_image_view, "field 'mTitleImageView'", SimpleDraweeView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TextView.class);
        // The countdown field takes the view with id toppick_second_kill_countdown_view, which
        // must be a CountdownView.
        target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.toppick_second_kill_countdown_view, "field 'mCountdownView'", CountdownView.class);
        target.mSubTitleView = Utils.findRequiredViewAsType(source, R.id.sub_title_view, "field 'mSubTitleView'", TextView.class);
        target.mProductView0 = Utils.findRequiredViewAsType(source, R.id.product_0, "field 'mProductView0'", HomeNewModuleDiscountItemView.class);
        target.mProductView1 = Utils.findRequiredViewAsType(source, R.id.product_1, "field 'mProductView1'", HomeNewModuleDiscountItemView.class);
    }

    @Override
    public final void unbind() {
        HomeNewModuleDiscountView target = this.target;
        // Throws on a second unbind, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, setData or reattaching with a stored sub-module would hit null fields; only
        // onDetachedFromWindow null-checks the countdown.
        target.mTitleImageView = null;
        target.mTitleView = null;
        target.mCountdownView = null;
        target.mSubTitleView = null;
        target.mProductView0 = null;
        target.mProductView1 = null;
    }
}
