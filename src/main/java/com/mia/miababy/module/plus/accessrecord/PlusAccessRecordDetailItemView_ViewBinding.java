/*
 * ButterKnife binding for the detail list item: the constructor finds the avatar, name, visit
 * amount and order amount views by id under source and assigns them to the item's fields, and
 * unbind clears those fields. findRequiredViewAsType fails when a view is missing or has another
 * type.
 */
package com.mia.miababy.module.plus.accessrecord;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class PlusAccessRecordDetailItemView_ViewBinding implements Unbinder {
    private PlusAccessRecordDetailItemView target;

    public PlusAccessRecordDetailItemView_ViewBinding(PlusAccessRecordDetailItemView target, View source) {
        this.target = target;

        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", SimpleDraweeView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mVisitAmount = Utils.findRequiredViewAsType(source, R.id.visit_amount, "field 'mVisitAmount'", TextView.class);
        target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'mOrderAmount'", TextView.class);
    }

    @Override
    public final void unbind() {
        PlusAccessRecordDetailItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a second unbind hits the check above and throws.
        this.target = null;

        target.mHeader = null;
        target.mName = null;
        target.mVisitAmount = null;
        target.mOrderAmount = null;
    }
}
