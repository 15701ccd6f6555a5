/*
 * ButterKnife binding for PlusMyDataItemView: the constructor fills the title, detail button and
 * data container fields from ids in the inflated layout, and unbind sets them to null. Each lookup
 * is required, so a missing id throws at bind time.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class PlusMyDataItemView_ViewBinding implements Unbinder {
    private PlusMyDataItemView target;

    public PlusMyDataItemView_ViewBinding(PlusMyDataItemView target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TextView.class);
        target.mDetailBtnView = Utils.findRequiredViewAsType(source, R.id.detail_btn_view, "field 'mDetailBtnView'", TextView.class);
        target.mDataContainerView = Utils.findRequiredViewAsType(source, R.id.data_container_view, "field 'mDataContainerView'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        PlusMyDataItemView target = this.target;
        // Rejects a second unbind, because the first call has already dropped target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mDetailBtnView = null;
        target.mDataContainerView = null;
    }
}
