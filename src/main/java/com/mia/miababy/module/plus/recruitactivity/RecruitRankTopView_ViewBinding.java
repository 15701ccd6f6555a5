/*
 * Fills the nine view fields of a RecruitRankTopView, three per slot, from its inflated layout,
 * and nulls them again on unbind. The lookups run in the order second, first, third slot. Each is
 * an independent search by ID, so that order has no effect on the result.
 */
package com.mia.miababy.module.plus.recruitactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class RecruitRankTopView_ViewBinding implements Unbinder {
    private RecruitRankTopView target;

    /**
     * If any of the nine IDs is missing from source or belongs to another view type, Butter Knife
     * throws an IllegalStateException naming the field, so the whole binding fails at
     * construction.
     */
    public RecruitRankTopView_ViewBinding(RecruitRankTopView target, View source) {
        this.target = target;

        target.mSecondUserIcon = Utils.findRequiredViewAsType(source, R.id.second_user_icon, "field 'mSecondUserIcon'", SimpleDraweeView.class);
        target.mSecondUserName = Utils.findRequiredViewAsType(source, R.id.second_user_name, "field 'mSecondUserName'", TextView.class);
        target.mSecondRecruitNum = Utils.findRequiredViewAsType(source, R.id.second_recruit_num, "field 'mSecondRecruitNum'", TextView.class);
        target.mFirstUserIcon = Utils.findRequiredViewAsType(source, R.id.first_user_icon, "field 'mFirstUserIcon'", SimpleDraweeView.class);
        target.mFirstUserName = Utils.findRequiredViewAsType(source, R.id.first_user_name, "field 'mFirstUserName'", TextView.class);
        target.mFirstRecruitNum = Utils.findRequiredViewAsType(source, R.id.first_recruit_num, "field 'mFirstRecruitNum'", TextView.class);
        target.mThirdUserIcon = Utils.findRequiredViewAsType(source, R.id.third_user_icon, "field 'mThirdUserIcon'", SimpleDraweeView.class);
        target.mThirdUserName = Utils.findRequiredViewAsType(source, R.id.third_user_name, "field 'mThirdUserName'", TextView.class);
        target.mThirdRecruitNum = Utils.findRequiredViewAsType(source, R.id.third_recruit_num, "field 'mThirdRecruitNum'", TextView.class);
    }

    @Override
    public final void unbind() {
        // Unbinding works only once: target is read and cleared first, and a second call throws
        // instead of nulling the fields again.
        RecruitRankTopView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSecondUserIcon = null;
        target.mSecondUserName = null;
        target.mSecondRecruitNum = null;
        target.mFirstUserIcon = null;
        target.mFirstUserName = null;
        target.mFirstRecruitNum = null;
        target.mThirdUserIcon = null;
        target.mThirdUserName = null;
        target.mThirdRecruitNum = null;
    }
}
