/*
 * Binds six views of the SuperFactoryHomeActivity layout to the activity's fields and later clears
 * them. The constructor looks up each id under the given source view, checks its type and assigns
 * it to the target. unbind then nulls the same fields and drops its own reference to the target,
 * so it can run only once per binding.
 */
package com.mia.miababy.module.superfactory;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;

public class SuperFactoryHomeActivity_ViewBinding implements Unbinder {
    private SuperFactoryHomeActivity target;

    public SuperFactoryHomeActivity_ViewBinding(SuperFactoryHomeActivity target, View source) {
        this.target = target;

        // Each lookup throws at once, naming the quoted field, if the id is missing under source
        // or the view has another type. A layout change therefore fails here rather than later as
        // a null field.
        target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageLoadingView'", PageLoadingView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", FrameLayout.class);
        target.mCommonHeader = Utils.findRequiredViewAsType(source, R.id.commonHeader, "field 'mCommonHeader'", CommonHeader.class);
        target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'mSearchEditText'", EditText.class);
        target.mBtnTextView = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'mBtnTextView'", ImageView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", PullToRefreshListView.class);
    }

    @Override
    public final void unbind() {
        SuperFactoryHomeActivity target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPageLoadingView = null;
        target.mContentLayout = null;
        target.mCommonHeader = null;
        target.mSearchEditText = null;
        target.mBtnTextView = null;
        target.mListView = null;
    }
}
