/*
 * Finds the title text, the title row and the recycler view by id in a source view and assigns
 * them to the video strip's fields. unbind sets those fields back to null and throws if the
 * binding was already cleared.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class HomeChannelVideoView_ViewBinding implements Unbinder {
    private HomeChannelVideoView target;

    public HomeChannelVideoView_ViewBinding(HomeChannelVideoView target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if the id is missing or the view is not of
        // the given type.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TextView.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        HomeChannelVideoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any later unbind fail the check above.
        this.target = null;

        target.mTitleView = null;
        target.mTitleLayout = null;
        target.mRecyclerView = null;
    }
}
