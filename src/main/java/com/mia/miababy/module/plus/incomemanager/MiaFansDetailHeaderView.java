/*
 * Summary header for a fan: it shows the order count, contributed income and a copy text from
 * PlusFansDetailInfo, plus a share link. The link's target URL is carried in the share view's tag,
 * and tapping the share text opens that URL through ActivityLauncher.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.PlusFansDetailInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class MiaFansDetailHeaderView extends FrameLayout implements View.OnClickListener {

    /**
     * 父view
     */
    private FrameLayout shareContainer;

    /**
     * 累计贡献购买
     */
    private TextView buyTotalCount;

    /**
     * 贡献收益
     */
    private TextView contributionIncome;

    /**
     * 文案内容
     */
    private TextView suggest;

    /**
     * 分享文案
     */
    private TextView share;


    private PlusFansDetailInfo info;

    public MiaFansDetailHeaderView(Context context) {
        this(context, null);
    }

    public MiaFansDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiaFansDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views are looked up right after inflating mia_fans_header, so that layout must contain
        // all five ids.
        inflate(getContext(), R.layout.mia_fans_header, this);

        this.buyTotalCount = (TextView) this.findViewById(R.id.buy_total_count);
        this.contributionIncome = (TextView) this.findViewById(R.id.contribution_income);
        this.suggest = (TextView) this.findViewById(R.id.suggest);
        this.share = (TextView) this.findViewById(R.id.share);
        this.shareContainer = (FrameLayout) this.findViewById(R.id.share_container);

        this.share.setOnClickListener(this);
    }

    /**
     * The values are shown exactly as the model gives them, with no formatting. The share view
     * becomes visible only here, so it keeps its layout state until data arrives; its tag is set
     * to info.url for onClick to read.
     */
    public void setData(PlusFansDetailInfo info) {
        this.info = info;
        this.buyTotalCount.setText(info.order_count);
        this.contributionIncome.setText(info.contribution_income);
        this.suggest.setText(info.copy_writing);
        this.share.setText(info.title);
        this.share.setVisibility(VISIBLE);
        this.share.setTag(info.url);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                // Reads the URL from the tag rather than from info, so it opens whatever setData
                // last stored.
                ActivityLauncher.openUrl(getContext(), (String) v.getTag());
                break;
        }
    }
}
