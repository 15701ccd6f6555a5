/*
 * A LinearLayout for one ranking row. The constructor inflates the rank info layout into itself,
 * then ButterKnife.bind fills the four view fields through the generated binding class.
 */
package com.mia.miababy.module.plus.recruitactivity;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class RecruitRankInfoView extends LinearLayout {

    TextView mRankingNum;
    SimpleDraweeView mHeader;
    TextView mName;
    TextView mRecruitNum;

    public RecruitRankInfoView(Context context) {
        super(context);
        inflate(getContext(), R.layout.plus_recruit_rank_info_item, this);
        ButterKnife.bind(this);
    }
}
