/*
 * Binds only the background image field of the activity banner view and clears it on unbind; the
 * product images are found in the view's constructor. A missing id fails the lookup, and a second
 * unbind throws.
 */
package com.mia.miababy.module.homepage.view.homenewmodule;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class HomeNewModuleMainActivityView_ViewBinding implements Unbinder {

    private HomeNewModuleMainActivityView target;

    public HomeNewModuleMainActivityView_ViewBinding(HomeNewModuleMainActivityView target, View source) {
        this.target = target;

        target.mBgImageView = Utils.findRequiredViewAsType(source, R.id.bg_image_view, "field 'mBgImageView'", SimpleDraweeView.class);
    }

    @Override
    public final void unbind() {
        HomeNewModuleMainActivityView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the field is nulled, so a repeated unbind fails at the check.
        this.target = null;

        target.mBgImageView = null;

    }
}
