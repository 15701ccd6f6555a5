/*
 * Attaches the four view fields of a RecruitRankMoreView, including the more container and the
 * invite view. The view's constructor gives those two click listeners right after binding, so
 * binding must complete first. Each lookup throws if its ID is absent or has the wrong type.
 * unbind nulls the target first and then each field, and throws if repeated.
 */
package com.mia.miababy.module.plus.recruitactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class RecruitRankMoreView_ViewBinding implements Unbinder {
    private RecruitRankMoreView target;

    public RecruitRankMoreView_ViewBinding(RecruitRankMoreView target, View source) {
        this.target = target;

        target.mMoreIcon = Utils.findRequiredViewAsType(source, R.id.more_icon, "field 'mMoreIcon'", ImageView.class);
        target.mMoreContainer = Utils.findRequiredViewAsType(source, R.id.more_container, "field 'mMoreContainer'", LinearLayout.class);
        target.mInvite = Utils.findRequiredViewAsType(source, R.id.invite, "field 'mInvite'", TextView.class);
        target.mUpdateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'mUpdateTime'", TextView.class);
    }

    @Override
    public final void unbind() {
        RecruitRankMoreView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMoreIcon = null;
        target.mMoreContainer = null;
        target.mInvite = null;
        target.mUpdateTime = null;
    }
}
