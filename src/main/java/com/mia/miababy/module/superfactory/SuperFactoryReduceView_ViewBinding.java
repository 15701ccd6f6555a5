/*
 * Binds the list, title and background views of SuperFactoryReduceView by ID and clears them on
 * unbind. The RecyclerView must be bound before the view's constructor sets its layout manager and
 * adapter, which holds because ButterKnife.bind runs first there. A missing or mistyped ID throws
 * during construction.
 */
package com.mia.miababy.module.superfactory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class SuperFactoryReduceView_ViewBinding implements Unbinder {
    private SuperFactoryReduceView target;

    public SuperFactoryReduceView_ViewBinding(SuperFactoryReduceView target, View source) {
        this.target = target;

        target.mItemListView = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'mItemListView'", RecyclerView.class);
        target.mReduceTitle = Utils.findRequiredViewAsType(source, R.id.reduce_title, "field 'mReduceTitle'", TextView.class);
        target.mBgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'mBgImage'", SimpleDraweeView.class);
    }

    @Override
    public final void unbind() {
        SuperFactoryReduceView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Marks the binding as cleared, so a second unbind throws above.
        this.target = null;

        target.mItemListView = null;
        target.mReduceTitle = null;
        target.mBgImage = null;
    }
}
