/*
 * Butterknife binder for MYHealthUserBaseView. The constructor looks up each view by id under the
 * source view and stores it in the matching field of the target. unbind nulls those same fields so
 * the target no longer holds the views. Every lookup is required, so a missing id or a view of the
 * wrong class fails at bind time with the quoted field description. unbind may run only once: the
 * target reference is cleared first, and a second call throws.
 */
package com.mia.miababy.module.sns.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

import www.linwg.org.lib.LCardView;

public class MYHealthUserBaseView_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind; null means the bindings are already cleared.
     */
    private MYHealthUserBaseView target;

    /**
     * source is the root whose subtree must contain every id below; target receives the views.
     */
    public MYHealthUserBaseView_ViewBinding(MYHealthUserBaseView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the requested
        // class, naming the field in the message.
        target.mUserIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", SimpleDraweeView.class);
        target.mUserName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
        target.mWeightTag = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_weight_tag, "field 'mWeightTag'", TextView.class);
        target.mHeightValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.height_value, "field 'mHeightValue'", TextView.class);
        target.mWeightValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.weight_value, "field 'mWeightValue'", TextView.class);
        target.mBMIValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bmi_value, "field 'mBMIValue'", TextView.class);
        target.mCustomContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.custom_content, "field 'mCustomContent'", TextView.class);
        target.mStepValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.step_value, "field 'mStepValue'", TextView.class);
        // The id step_desc feeds mStepLabel; ids and field names do not always match, so follow
        // the id when changing the layout.
        target.mStepLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.step_desc, "field 'mStepLabel'", TextView.class);
        target.mStepBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.step_btn, "field 'mStepBtn'", TextView.class);
        target.mAntyValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.anty_value, "field 'mAntyValue'", TextView.class);
        target.mAntyTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.anty_title, "field 'mAntyTitle'", TextView.class);
        target.mAntyDesc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.anty_desc, "field 'mAntyDesc'", TextView.class);
        // Bound as an LCardView, so the layout's anty_layout must be of that class.
        target.mAntyLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.anty_layout, "field 'mAntyLayout'", LCardView.class);
        target.mAntyIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.anty_icon, "field 'mAntyIcon'", ImageView.class);
        target.mEyeBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.eye_btn, "field 'mEyeBtn'", ImageView.class);
    }

    @Override
    public final void unbind() {
        MYHealthUserBaseView target = this.target;
        // A second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any repeat call is caught by the check above.
        this.target = null;

        // Each field set in the constructor is nulled here, and a new binding must be added to
        // both lists.
        target.mUserIcon = null;
        target.mUserName = null;
        target.mWeightTag = null;
        target.mHeightValue = null;
        target.mWeightValue = null;
        target.mBMIValue = null;
        target.mCustomContent = null;
        target.mStepValue = null;
        target.mStepLabel = null;
        target.mStepBtn = null;
        target.mAntyValue = null;
        target.mAntyTitle = null;
        target.mAntyDesc = null;
        target.mAntyLayout = null;
        target.mAntyIcon = null;
        target.mEyeBtn = null;
    }
}
