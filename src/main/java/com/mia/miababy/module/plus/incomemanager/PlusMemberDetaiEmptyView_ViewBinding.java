/*
 * ButterKnife binding for PlusMemberDetaiEmptyView: the constructor looks up tv_invite in the
 * source view and assigns it to tvInvite, and unbind clears that field.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class PlusMemberDetaiEmptyView_ViewBinding implements Unbinder {
    private PlusMemberDetaiEmptyView target;

    public PlusMemberDetaiEmptyView_ViewBinding(PlusMemberDetaiEmptyView target, View source) {
        this.target = target;

        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    }

    @Override
    public final void unbind() {
        PlusMemberDetaiEmptyView target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInvite = null;
    }
}
