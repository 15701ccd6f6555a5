/*
 * ButterKnife binding for WithdrawCashHeaderView. The constructor looks up the balance text and
 * withdraw button by id and assigns them to the view's fields, and unbind clears them again.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class WithdrawCashHeaderView_ViewBinding implements Unbinder {
    private WithdrawCashHeaderView target;

    public WithdrawCashHeaderView_ViewBinding(WithdrawCashHeaderView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is not a TextView, and
        // the quoted field name appears in that error.
        target.mWithDrawTextView = Utils.findRequiredViewAsType(source, R.id.withdraw_price, "field 'mWithDrawTextView'", TextView.class);
        target.mDrawCashBtn = Utils.findRequiredViewAsType(source, R.id.drawcash_btn, "field 'mDrawCashBtn'", TextView.class);
    }

    @Override
    public final void unbind() {
        WithdrawCashHeaderView target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWithDrawTextView = null;
        target.mDrawCashBtn = null;
    }
}
