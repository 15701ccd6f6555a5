/*
 * Connects PaySuccessFavouriteView to its layout. The constructor stores the RecyclerView with id
 * item_list in mItemListView and fails with an error naming that field if the id is missing or the
 * view has another type. unbind clears the field and may run only once.
 */
package com.mia.miababy.module.shopping.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class PaySuccessFavouriteView_ViewBinding implements Unbinder {
    private PaySuccessFavouriteView target;

    public PaySuccessFavouriteView_ViewBinding(PaySuccessFavouriteView target, View source) {
        this.target = target;

        target.mItemListView = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'mItemListView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        PaySuccessFavouriteView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mItemListView = null;
    }
}
