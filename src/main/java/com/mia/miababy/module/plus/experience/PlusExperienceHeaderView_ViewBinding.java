/*
 * Finds the header's six child views by id, two image views and four text views, and stores them
 * in the header's fields; `unbind` nulls all six. The header calls `ButterKnife.bind(this)` in its
 * constructor right after inflating, so every id here must exist in that inflated layout, or the
 * lookup fails naming the quoted field. Clearing `target` before the fields makes a second
 * `unbind` throw `IllegalStateException`.
 */
package com.mia.miababy.module.plus.experience;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class PlusExperienceHeaderView_ViewBinding implements Unbinder {

    private PlusExperienceHeaderView target;

    public PlusExperienceHeaderView_ViewBinding(PlusExperienceHeaderView target, View source) {
        this.target = target;
        // Two of the lookups expect `SimpleDraweeView`, so an id that resolves to a plain image
        // view of another class fails the type check.
        target.mHeaderIcon = Utils.findRequiredViewAsType(source, R.id.header_icon, "field 'mHeaderIcon'", SimpleDraweeView.class);
        target.mExperienceTag = Utils.findRequiredViewAsType(source, R.id.experience_tag, "field 'mExperienceTag'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mIncome = Utils.findRequiredViewAsType(source, R.id.income, "field 'mIncome'", TextView.class);
        target.mCountDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'mCountDown'", TextView.class);
        target.mRightsImage = Utils.findRequiredViewAsType(source, R.id.rights_image, "field 'mRightsImage'", SimpleDraweeView.class);
    }

    @Override
    public final void unbind() {
        PlusExperienceHeaderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderIcon = null;
        target.mExperienceTag = null;
        target.mName = null;
        target.mIncome = null;
        target.mCountDown = null;
        target.mRightsImage = null;
    }
}
