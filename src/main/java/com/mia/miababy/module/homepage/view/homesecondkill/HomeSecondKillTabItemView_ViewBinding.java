/*
 * ButterKnife binding for HomeSecondKillTabItemView. The constructor finds time_text, desc_text
 * and root_view in the source view and assigns them to the target's fields, failing if any one is
 * missing. unbind sets those fields back to null.
 */
package com.mia.miababy.module.homepage.view.homesecondkill;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

/**
 * View Binding
 */

public class HomeSecondKillTabItemView_ViewBinding implements Unbinder {
    private HomeSecondKillTabItemView target;

    public HomeSecondKillTabItemView_ViewBinding(HomeSecondKillTabItemView target, View source) {
        this.target = target;

        target.mTimeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeText'", TextView.class);
        target.mDescText = Utils.findRequiredViewAsType(source, R.id.desc_text, "field 'mDescText'", TextView.class);
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    }

    @Override
    public final void unbind() {
        HomeSecondKillTabItemView target = this.target;
        // A second unbind throws, because target is cleared after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTimeText = null;
        target.mDescText = null;
        target.mRootView = null;
    }
}
