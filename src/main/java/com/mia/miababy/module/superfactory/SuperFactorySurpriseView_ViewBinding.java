/*
 * Binds the two banner images and the title of SuperFactorySurpriseView by ID and nulls them on
 * unbind. The banner IDs looked up here are the same ones the view's onClick switches on, so
 * changing an ID means changing both places.
 */
package com.mia.miababy.module.superfactory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class SuperFactorySurpriseView_ViewBinding implements Unbinder {
    private SuperFactorySurpriseView target;

    public SuperFactorySurpriseView_ViewBinding(SuperFactorySurpriseView target, View source) {
        this.target = target;

        target.mLeftBannerView = Utils.findRequiredViewAsType(source, R.id.surprise_left, "field 'mLeftBannerView'", SimpleDraweeView.class);
        target.mRightBannerView = Utils.findRequiredViewAsType(source, R.id.surprise_right, "field 'mRightBannerView'", SimpleDraweeView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TextView.class);
    }

    @Override
    public final void unbind() {
        SuperFactorySurpriseView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A null target marks the binding as cleared; unbinding twice throws.
        this.target = null;

        target.mLeftBannerView = null;
        target.mRightBannerView = null;
        target.mTitleView = null;
    }
}
