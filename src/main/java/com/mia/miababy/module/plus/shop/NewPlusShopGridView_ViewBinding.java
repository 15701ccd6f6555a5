/*
 * Binds the five child views of a NewPlusShopGridView to its fields and later clears them,
 * following the ButterKnife Unbinder contract. The constructor looks each view up by resource id
 * under the given root and casts it to the field's type; unbind() nulls the same fields and may
 * succeed only once per binding.
 */
package com.mia.miababy.module.plus.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class NewPlusShopGridView_ViewBinding implements Unbinder {
    private NewPlusShopGridView target;

    /**
     * Each typed lookup throws if the id is missing from the layout or the view has another type;
     * the quoted field name only feeds that error message.
     */
    public NewPlusShopGridView_ViewBinding(NewPlusShopGridView newPlusShopGridView, View view) {
        this.target = newPlusShopGridView;
        newPlusShopGridView.mUserIcon = Utils.findRequiredViewAsType(view, R.id.user_icon, "field 'mUserIcon'", SimpleDraweeView.class);
        newPlusShopGridView.mUserNameView = Utils.findRequiredViewAsType(view, R.id.user_name, "field 'mUserNameView'", TextView.class);
        newPlusShopGridView.mContentView = Utils.findRequiredViewAsType(view, R.id.content, "field 'mContentView'", TextView.class);
        newPlusShopGridView.mRecycleView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecycleView'", RecyclerView.class);
        newPlusShopGridView.mCardView = Utils.findRequiredViewAsType(view, R.id.cardView, "field 'mCardView'", NewPlusShopCardView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        NewPlusShopGridView newPlusShopGridView = this.target;
        // A second unbind() finds target already null and throws, so callers must unbind exactly
        // once.
        if (newPlusShopGridView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        newPlusShopGridView.mUserIcon = null;
        newPlusShopGridView.mUserNameView = null;
        newPlusShopGridView.mContentView = null;
        newPlusShopGridView.mRecycleView = null;
        newPlusShopGridView.mCardView = null;
    }
}
