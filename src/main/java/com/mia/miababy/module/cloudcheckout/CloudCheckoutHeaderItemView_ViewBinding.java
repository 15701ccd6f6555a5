/*
 * Connects the header view's tip TextView by id when constructed and clears it in unbind; a second
 * unbind throws instead of clearing again.
 */
package com.mia.miababy.module.cloudcheckout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class CloudCheckoutHeaderItemView_ViewBinding implements Unbinder {
    private CloudCheckoutHeaderItemView target;

    public CloudCheckoutHeaderItemView_ViewBinding(CloudCheckoutHeaderItemView target, View source) {
        this.target = target;

        // Throws at bind time if no view has this id or it is not a TextView, and the quoted field
        // name goes into that error message.
        target.mTotalValueView = Utils.findRequiredViewAsType(source, R.id.top_tips, "field 'mTotalValueView'", TextView.class);
    }

    @Override
    public final void unbind() {
        CloudCheckoutHeaderItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTotalValueView = null;
    }
}
