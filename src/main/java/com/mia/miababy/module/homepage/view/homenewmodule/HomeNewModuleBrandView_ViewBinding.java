/*
 * Binds the brand view's title, subtitle and card fields to views found by id in the given source,
 * and clears them again on unbind.
 */
package com.mia.miababy.module.homepage.view.homenewmodule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class HomeNewModuleBrandView_ViewBinding implements Unbinder {
    private HomeNewModuleBrandView target;

    public HomeNewModuleBrandView_ViewBinding(HomeNewModuleBrandView target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing, and the message names the field.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TextView.class);
        target.mSubTitleView = Utils.findRequiredViewAsType(source, R.id.sub_title_view, "field 'mSubTitleView'", TextView.class);
        target.mCardView = Utils.findRequiredView(source, R.id.card_view, "field 'mCardView'");
    }

    @Override
    public final void unbind() {
        HomeNewModuleBrandView target = this.target;
        // A second unbind throws, because target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mSubTitleView = null;
        target.mCardView = null;
    }
}
