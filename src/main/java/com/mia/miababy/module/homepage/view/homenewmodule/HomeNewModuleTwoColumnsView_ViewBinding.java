/*
 * Binds HomeNewModuleTwoColumnsView's two container fields to content_view and
 * single_column_container in its layout and clears them on unbind; a missing or mistyped id throws
 * while the view is constructed.
 */
package com.mia.miababy.module.homepage.view.homenewmodule;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class HomeNewModuleTwoColumnsView_ViewBinding implements Unbinder {
    private HomeNewModuleTwoColumnsView target;

    public HomeNewModuleTwoColumnsView_ViewBinding(HomeNewModuleTwoColumnsView target, View source) {
        this.target = target;
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", LinearLayout.class);
        target.mSingleColumnContainer = Utils.findRequiredViewAsType(source, R.id.single_column_container, "field 'mSingleColumnContainer'", FrameLayout.class);
    }

    @Override
    public final void unbind() {
        // The target is nulled first, so a second unbind fails the null check instead of clearing
        // again.
        HomeNewModuleTwoColumnsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mContentView = null;
        target.mSingleColumnContainer = null;
    }
}
