/*
 * Shows a recruit activity header: a banner, either a fixed time text or a countdown, and three
 * number fields. bindData fills the views and keeps the rule text and poster URL; tapping the rule
 * label opens one dialog, created on the first tap and refreshed with the latest values
 * afterwards.
 */
package com.mia.miababy.module.plus.recruitactivity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.dto.PlusRecruitDetailDTO;
import com.mia.miababy.module.groupon.home.GrouponSupportCountDownView;

public class RecruitActivityDetailHeaderView extends RelativeLayout implements View.OnClickListener {

    SimpleDraweeView mBanner;
    TextView mRule;
    TextView mActivityTime;
    GrouponSupportCountDownView mCountDown;
    TextView mRecruitNum;
    TextView mCurrentRanking;
    TextView mPrevious;

    private String mActRule;
    private String mPosterUrl;
    private RecruitRuleDialog mRuleDialog;

    public RecruitActivityDetailHeaderView(Context context) {
        super(context);

        inflate(this.getContext(), R.layout.plus_recruit_activity_header, this);
        // ButterKnife.bind must follow inflate so the bound views exist; the listener calls below
        // need them non-null.
        ButterKnife.bind(this);

        this.mRule.setOnClickListener(this);
        this.mCountDown.setCountDownFinishListener(new CountDownEndListener(this));
        this.mCountDown.setPrefix("\u8ddd\u6d3b\u52a8\u7ed3\u675f\u0020"); // 距活动结束
    }

    public final void bindData(PlusRecruitDetailDTO.PlusRecruitDetailInfo data) {
        // Null data leaves every view as it was.
        if (data == null) {
            return;
        }

        this.mActRule = data.act_rule;
        this.mPosterUrl = data.poster_url;
        // The aspect ratio is set before loading so the banner is sized to the picture.
        if (data.banner != null && data.banner.pic != null) {
            this.mBanner.setAspectRatio(data.banner.pic.getAspectRatio());
            ImageHelper.display(data.banner.pic.getUrl(), this.mBanner);
        }

        // A non-empty time text wins; otherwise a positive remaining_time starts the countdown,
        // and zero or less shows the fixed text below.
        if (!TextUtils.isEmpty(data.act_time)) {
            this.mActivityTime.setVisibility(View.VISIBLE);
            this.mActivityTime.setText(data.act_time);
            this.mCountDown.setVisibility(View.GONE);
        } else {
            if (data.remaining_time > 0) {
                this.mCountDown.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the time view's space in the layout while the
                // countdown shows.
                this.mActivityTime.setVisibility(View.INVISIBLE);
                this.mCountDown.start(data.startTime, data.remaining_time);
            } else {
                this.mActivityTime.setVisibility(View.VISIBLE);
                this.mCountDown.setVisibility(View.GONE);
                this.mActivityTime.setText("\u6d3b\u52a8\u5df2\u7ed3\u675f");
            }
        }

        // Null or empty values show as "0".
        this.mRecruitNum.setText(TextUtils.isEmpty(data.recruit_num) ? "0" : data.recruit_num);
        this.mCurrentRanking.setText(TextUtils.isEmpty(data.ranking_now) ? "0" : data.ranking_now);
        this.mPrevious.setText(TextUtils.isEmpty(data.distance_before) ? "0" : data.distance_before);
    }

    @Override
    public void onClick(View v) {
        if(v == this.mRule) {
            // The dialog is built once and updated afterwards, so values from a later bindData
            // reach it.
            if(this.mRuleDialog == null) {
                this.mRuleDialog = new RecruitRuleDialog(this.getContext(), this.mActRule, this.mPosterUrl);
            } else {
                this.mRuleDialog.updateContent(this.mActRule, this.mPosterUrl);
            }
            this.mRuleDialog.show();
        }
    }
}
