/*
 * Fills the four view fields of NewsPushContentView from a view hierarchy by id, and clears them
 * again on unbind. A required-view lookup throws an exception naming the field when an id is
 * missing or has the wrong type, and unbind may run only once per binding.
 */
package com.mia.miababy.module.base.notificationbar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class NewsPushContentView_ViewBinding implements Unbinder {
    private NewsPushContentView target;

    public NewsPushContentView_ViewBinding(NewsPushContentView target, View source) {
        this.target = target;

        target.mNewsImageView = Utils.findRequiredViewAsType(source, R.id.news_image_view, "field 'mNewsImageView'", SimpleDraweeView.class);
        target.mNewsTitleView = Utils.findRequiredViewAsType(source, R.id.news_title_view, "field 'mNewsTitleView'", TextView.class);
        target.mArrow = Utils.findRequiredView(source, R.id.news_push_arrow, "field 'mArrow'");
        target.mNewsContentView = Utils.findRequiredViewAsType(source, R.id.news_content_view, "field 'mNewsContentView'", TextView.class);
    }

    @Override
    public final void unbind() {
        NewsPushContentView target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNewsImageView = null;
        target.mNewsTitleView = null;
        target.mArrow = null;
        target.mNewsContentView = null;
    }
}
