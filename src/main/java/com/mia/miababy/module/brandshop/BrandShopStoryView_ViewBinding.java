/*
 * Looks up the story image and text by id and stores them in the view's fields, failing with an
 * exception that names the field if either is absent or of another type. unbind nulls both fields
 * and throws IllegalStateException if it is called a second time.
 */
package com.mia.miababy.module.brandshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class BrandShopStoryView_ViewBinding implements Unbinder {
    private BrandShopStoryView target;

    public BrandShopStoryView_ViewBinding(BrandShopStoryView target, View source) {
        this.target = target;

        target.mStoryImage = Utils.findRequiredViewAsType(source, R.id.story_image, "field 'mStoryImage'", ImageView.class);
        target.mStoryText = Utils.findRequiredViewAsType(source, R.id.story_text, "field 'mStoryText'", TextView.class);
    }

    @Override
    public final void unbind() {
        BrandShopStoryView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStoryImage = null;
        target.mStoryText = null;
    }
}
