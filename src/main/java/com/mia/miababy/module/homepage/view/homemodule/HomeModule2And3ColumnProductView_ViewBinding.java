/*
 * Finds the left, right and third-column product views and the third-column gap by id in a source
 * view, and assigns them to the target's fields. unbind sets them back to null and may run only
 * once.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class HomeModule2And3ColumnProductView_ViewBinding implements Unbinder {
    private HomeModule2And3ColumnProductView target;

    public HomeModule2And3ColumnProductView_ViewBinding(HomeModule2And3ColumnProductView target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field when the id is missing or the view is not
        // a HomeModuleColumnProductView.
        target.mLeftView = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'mLeftView'", HomeModuleColumnProductView.class);
        target.mRightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'mRightView'", HomeModuleColumnProductView.class);
        // The gap is stored as a plain View, so only its presence is checked.
        target.mThreeColumnGap = Utils.findRequiredView(source, R.id.three_column_gap, "field 'mThreeColumnGap'");
        target.mThreeColumnView = Utils.findRequiredViewAsType(source, R.id.three_column_view, "field 'mThreeColumnView'", HomeModuleColumnProductView.class);
    }

    @Override
    public final void unbind() {
        HomeModule2And3ColumnProductView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this, a second unbind call fails the null check above.
        this.target = null;

        target.mLeftView = null;
        target.mRightView = null;
        target.mThreeColumnGap = null;
        target.mThreeColumnView = null;
    }
}
