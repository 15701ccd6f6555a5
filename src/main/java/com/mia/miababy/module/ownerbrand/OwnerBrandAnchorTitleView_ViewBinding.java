/*
 * Assigns the title view's two text fields from the inflated layout and sets them back to null on
 * unbind. It throws if a required view is missing or has the wrong type, or if unbind is called
 * twice.
 */
package com.mia.miababy.module.ownerbrand;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mia.miababy.R;

public class OwnerBrandAnchorTitleView_ViewBinding implements Unbinder {
    private OwnerBrandAnchorTitleView target;

    public OwnerBrandAnchorTitleView_ViewBinding(OwnerBrandAnchorTitleView target, View source) {
        this.target = target;

        target.mTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mMore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.more, "field 'mMore'", TextView.class);
    }

    @Override
    public final void unbind() {
        OwnerBrandAnchorTitleView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated unbind hits the check above.
        this.target = null;

        target.mTitle = null;
        target.mMore = null;
    }
}
