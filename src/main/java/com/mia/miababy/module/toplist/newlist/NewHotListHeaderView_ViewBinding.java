/*
 * Fills the header view's two TextView fields from the source view when constructed, and nulls
 * them on unbind. Unbinding works once only: it clears its own target first, so a second call
 * throws IllegalStateException.
 */
package com.mia.miababy.module.toplist.newlist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class NewHotListHeaderView_ViewBinding implements Unbinder {
    private NewHotListHeaderView target;

    public NewHotListHeaderView_ViewBinding(NewHotListHeaderView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and it
        // names the quoted field in that error.
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
        target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitleTextView'", TextView.class);
    }

    @Override
    public final void unbind() {
        NewHotListHeaderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTextView = null;
        target.mSubTitleTextView = null;
    }
}
