/*
 * Looks up the anchor strip's RecyclerView by id and assigns it to the view's field, failing if it
 * is missing or not a RecyclerView. unbind clears the field and throws if called a second time.
 */
package com.mia.miababy.module.ownerbrand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.mia.miababy.R;

public class OwnerBrandAnchorView_ViewBinding implements Unbinder {
    private OwnerBrandAnchorView target;

    public OwnerBrandAnchorView_ViewBinding(OwnerBrandAnchorView target, View source) {
        this.target = target;

        target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        OwnerBrandAnchorView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
