/*
 * Plus reward activity center: loads two banner entries through PlusApi.requestPlusActivity with
 * ActivityCenterBannerCallback, and sends taps on them and on the header's right button to other
 * screens. The activity is the click listener for all three views and is subscribed to the loading
 * view's refresh events, and onEventErrorRefresh repeats the load. activityBanner and saleBanner
 * start null, so taps made before data arrives do nothing.
 */
package com.mia.miababy.module.plus.activityreward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.PlusActivityBannerInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;

public class PlusActivityCenterActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout mContentLayout;
    SimpleDraweeView mActivityRewardBanner;
    SimpleDraweeView mSaleRewardBanner;
    SimpleDraweeView mBgBanner;
    PageLoadingView mPageLoadingView;

    PlusActivityBannerInfo activityBanner;
    PlusActivityBannerInfo saleBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.plus_activity_center_layout);

        // Binding must come first, because the lines below use the bound views.
        ButterKnife.bind(this);
        mPageLoadingView.setContentView(mContentLayout);
        mPageLoadingView.setEmptyText("暂无数据");
        mPageLoadingView.subscribeRefreshEvent(this);

        mActivityRewardBanner.setOnClickListener(this);
        mSaleRewardBanner.setOnClickListener(this);
        initTitleBar();
        mHeader.getTitleTextView().setText("Plus奖励活动");
        mHeader.getRightButton().setText("奖励明细");
        mHeader.getRightButton().setOnClickListener(this);

        this.loadData();
    }

    private void loadData() {
        // The progress indicator is shown before the request, and each call sends a fresh request.
        this.showProgressLoading();
        PlusApi.requestPlusActivity(new ActivityCenterBannerCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_reward_banner:
                if (activityBanner != null) {
                    // Type 1 needs a non-empty plus_reward_id to open the sale reward page, and
                    // type 2 opens the new reward list with a null argument; other types, or type
                    // 1 without an id, do nothing.
                    if (activityBanner.type == 1 && !TextUtils.isEmpty(activityBanner.plus_reward_id)) {
                        ActivityLauncher.openPlusSaleReward(this, activityBanner.plus_reward_id);
                    } else if (activityBanner.type == 2) {
                        ActivityLauncher.openPlusActivityRewardNewList(this, null);
                    }
                }
                break;
            case R.id.sale_reward_banner:
                // Follows the same type rules as the activity banner above.
                if (saleBanner != null) {
                    if (saleBanner.type == 1 && !TextUtils.isEmpty(saleBanner.plus_reward_id)) {
                        // 销售活动奖励
                        ActivityLauncher.openPlusSaleReward(this, saleBanner.plus_reward_id);
                    } else if (saleBanner.type == 2) {
                        ActivityLauncher.openPlusActivityRewardNewList(this, null);
                    }
                }
                break;
            case R.id.header_right_btn:
                ActivityLauncher.openPlusRewardDetail(this);
                break;
        }
    }

    public void onEventErrorRefresh() {
        this.loadData();
    }
}
