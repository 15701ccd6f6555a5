/*
 * Looks up the promotion TextView in a layout and assigns it to a MyUserPlusHeaderView field, then
 * clears that field again on unbind. The constructor does the binding, and unbind may run only
 * once.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class MyUserPlusHeaderView_ViewBinding implements Unbinder {
    private MyUserPlusHeaderView target;

    @UiThread
    public MyUserPlusHeaderView_ViewBinding(MyUserPlusHeaderView myUserPlusHeaderView, View view) {
        this.target = myUserPlusHeaderView;
        // A required lookup: if the id is missing or the view is not a TextView, binding fails
        // right away.
        myUserPlusHeaderView.mPlusPromotionEnterView = Utils.findRequiredViewAsType(view, R.id.plusPromotionEnterView, "field 'mPlusPromotionEnterView'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MyUserPlusHeaderView myUserPlusHeaderView = this.target;
        if (myUserPlusHeaderView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target makes a second unbind call hit the exception above.
        this.target = null;
        myUserPlusHeaderView.mPlusPromotionEnterView = null;
    }
}
