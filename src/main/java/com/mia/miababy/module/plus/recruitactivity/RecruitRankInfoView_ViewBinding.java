/*
 * Fills the four view fields of a RecruitRankInfoView from its inflated layout and clears them on
 * unbind. Each lookup throws if its ID is missing or belongs to another view type. unbind drops
 * the target reference before nulling the fields.
 */
package com.mia.miababy.module.plus.recruitactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class RecruitRankInfoView_ViewBinding implements Unbinder {
    private RecruitRankInfoView target;

    public RecruitRankInfoView_ViewBinding(RecruitRankInfoView target, View source) {
        this.target = target;

        target.mRankingNum = Utils.findRequiredViewAsType(source, R.id.ranking_num, "field 'mRankingNum'", TextView.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", SimpleDraweeView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mRecruitNum = Utils.findRequiredViewAsType(source, R.id.recruit_num, "field 'mRecruitNum'", TextView.class);
    }

    @Override
    public final void unbind() {
        RecruitRankInfoView target = this.target;
        // Guards against a second unbind; a repeat call throws IllegalStateException, so the
        // binding is single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRankingNum = null;
        target.mHeader = null;
        target.mName = null;
        target.mRecruitNum = null;
    }
}
