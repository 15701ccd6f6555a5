/*
 * The ButterKnife binding for SearchTopBrandView. The constructor finds the title and brand image
 * in the source view and assigns them to the target's fields, and unbind clears them.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and the quoted field
 * name goes into that error.
 */
package com.mia.miababy.module.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class SearchTopBrandView_ViewBinding implements Unbinder {
    private SearchTopBrandView target;
    public SearchTopBrandView_ViewBinding(SearchTopBrandView target, View source) {
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mBrandImage = Utils.findRequiredViewAsType(source, R.id.brand_image, "field 'mBrandImage'", SimpleDraweeView.class);
    }

    @Override
    public final void unbind() {
        SearchTopBrandView target = this.target;
        // unbind can run only once: the target is cleared after the first call, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitle = null;
        target.mBrandImage = null;
    }
}
