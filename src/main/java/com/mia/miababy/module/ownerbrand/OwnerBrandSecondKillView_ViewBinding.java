/*
 * Assigns OwnerBrandSecondKillView's list and spacer fields from the ids list and divider under
 * the source view, throwing if either is missing; unbind nulls both and refuses a second call.
 */
package com.mia.miababy.module.ownerbrand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class OwnerBrandSecondKillView_ViewBinding implements Unbinder {
    private OwnerBrandSecondKillView target;

    public OwnerBrandSecondKillView_ViewBinding(OwnerBrandSecondKillView target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
        // The spacer needs no cast, so it is fetched as a plain View.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    }

    @Override
    public final void unbind() {
        OwnerBrandSecondKillView target = this.target;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        this.target = null;

        target.mRecyclerView = null;
        target.mDivider = null;
    }
}
