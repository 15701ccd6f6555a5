/*
 * A vertical LinearLayout with three slots named first, second and third, each with an icon, a
 * name and a count view. Orientation is set before the layout is inflated into it, and
 * ButterKnife.bind then fills the nine fields.
 */
package com.mia.miababy.module.plus.recruitactivity;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class RecruitRankTopView extends LinearLayout {

    SimpleDraweeView mSecondUserIcon;
    TextView mSecondUserName;
    TextView mSecondRecruitNum;
    SimpleDraweeView mFirstUserIcon;
    TextView mFirstUserName;
    TextView mFirstRecruitNum;
    SimpleDraweeView mThirdUserIcon;
    TextView mThirdUserName;
    TextView mThirdRecruitNum;

    public RecruitRankTopView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.plus_recruit_rank_top_view, this);
        ButterKnife.bind(this);
    }
}
