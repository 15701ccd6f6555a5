/*
 * Binds the five child views of a NewPlusShopSingleView to its fields and clears them in unbind(),
 * following the ButterKnife Unbinder contract. The single view's constructor reaches this class
 * through ButterKnife.bind(this), after its layout has been inflated.
 */
package com.mia.miababy.module.plus.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class NewPlusShopSingleView_ViewBinding implements Unbinder {
    private NewPlusShopSingleView target;

    /**
     * A missing id or a view of the wrong type throws here, naming the field in the message.
     */
    public NewPlusShopSingleView_ViewBinding(NewPlusShopSingleView newPlusShopSingleView, View view) {
        this.target = newPlusShopSingleView;
        newPlusShopSingleView.mUserIcon = Utils.findRequiredViewAsType(view, R.id.user_icon, "field 'mUserIcon'", SimpleDraweeView.class);
        newPlusShopSingleView.mUserNameView = Utils.findRequiredViewAsType(view, R.id.user_name, "field 'mUserNameView'", TextView.class);
        newPlusShopSingleView.mContentView = Utils.findRequiredViewAsType(view, R.id.content, "field 'mContentView'", TextView.class);
        newPlusShopSingleView.mImageView = Utils.findRequiredViewAsType(view, R.id.image, "field 'mImageView'", SimpleDraweeView.class);
        // The view under cardView must be a NewPlusShopCardView, because setData calls its
        // setStyle.
        newPlusShopSingleView.mCardView = Utils.findRequiredViewAsType(view, R.id.cardView, "field 'mCardView'", NewPlusShopCardView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        NewPlusShopSingleView newPlusShopSingleView = this.target;
        // A repeated unbind() throws, because target was already cleared the first time.
        if (newPlusShopSingleView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        newPlusShopSingleView.mUserIcon = null;
        newPlusShopSingleView.mUserNameView = null;
        newPlusShopSingleView.mContentView = null;
        newPlusShopSingleView.mImageView = null;
        newPlusShopSingleView.mCardView = null;
    }
}
