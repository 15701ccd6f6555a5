/*
 * ButterKnife binding for CalendarBannerView: the constructor looks up five required views by id
 * in the given root and assigns them to the target's fields, and unbind clears those fields. Each
 * binding can be unbound once; a second call throws.
 */
package com.mia.miababy.module.promotioncalendar;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class CalendarBannerView_ViewBinding implements Unbinder {
    private CalendarBannerView target;

    public CalendarBannerView_ViewBinding(CalendarBannerView target, View resource) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the quoted field name appears in that error.
        target.mBannerView = Utils.findRequiredViewAsType(resource, R.id.banner, "field 'mBannerView'", SimpleDraweeView.class);
        target.mTimeTextView = Utils.findRequiredViewAsType(resource, R.id.time, "field 'mTimeTextView'", TextView.class);
        target.mOprationBtn = Utils.findRequiredViewAsType(resource, R.id.btn, "field 'mOprationBtn'", TextView.class);
        target.mOprationBtnLayout = Utils.findRequiredViewAsType(resource, R.id.btn_layout, "field 'mOprationBtnLayout'", RelativeLayout.class);
        target.mTitleView = Utils.findRequiredViewAsType(resource, R.id.title, "field 'mTitleView'", TextView.class);
    }

    @Override
    public final void unbind() {
        CalendarBannerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first marks the binding as cleared, so a later unbind hits the
        // IllegalStateException above.
        this.target = null;

        target.mBannerView = null;
        target.mTimeTextView = null;
        target.mOprationBtn = null;
        target.mOprationBtnLayout = null;
        target.mTitleView = null;
    }
}
