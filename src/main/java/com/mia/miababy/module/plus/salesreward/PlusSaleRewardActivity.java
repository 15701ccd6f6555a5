/*
 * Screen for one sales-reward promotion. It reads the promotion id, shows a loading page around a
 * pull-to-refresh list, and requests the reward data through PlusApi. The list's rows are built by
 * RewardAdapter from items and rewardInfo. Sharing to WeChat or Moments reuses the saved image
 * path in shareUrl when there is one; otherwise it renders a PlusRewardShareView and lets
 * ShareResultCallback handle the saved file. Pull-to-refresh and the error-retry button both go
 * through loadData(), which shares the isLoading flag with the request callback.
 */
package com.mia.miababy.module.plus.salesreward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.dto.PlusSaleRewardDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ShareDialog;

import java.util.ArrayList;

public class PlusSaleRewardActivity extends BaseActivity implements ShareDialog.OnShareClickListener {

    PullToRefreshListView listView;
    PageLoadingView loadingView;

    String shareUrl;
    private String activityId;
    ArrayList<MYData> items = new ArrayList<MYData>();
    boolean isLoading;
    PlusSaleRewardDTO rewardInfo;
    RewardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_sale_reward_activity);
        // An id in the opening URI's query wins over an intent extra. If neither has one,
        // activityId stays null and the request is sent with null.
        if (this.getIntent().getData() != null) {
            this.activityId = this.getIntent().getData().getQueryParameter("id");
        } else {
            this.activityId = this.getIntent().getStringExtra("id");
        }
        this.initTitleBar();

        this.mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        this.mHeader.getRightButton().setPadding(0,0, UiUtils.dpToPx(10f),0);
        this.mHeader.getRightButton().setOnClickListener(new SaleRewardShareClickListener(this));
        // The share button starts hidden, and its click listener is already attached.
        this.mHeader.getRightButton().setVisibility(View.GONE);

        this.loadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView) this.findViewById(R.id.list);
        this.adapter = new RewardAdapter();
        this.listView.setAdapter(adapter);

        // The loading page wraps the list and shows its spinner until the request callback changes
        // its state.
        this.loadingView.setContentView(this.listView);
        this.loadingView.showLoading();
        this.loadingView.setOnErrorRefreshClickListener(new SaleRewardErrorRetryListener(this));
        this.listView.setPtrEnabled(true);
        this.listView.setOnRefreshListener(new SaleRewardRefreshListener(this));
        this.loadData();
    }

    final void loadData() {
        // This drops calls made while a request is in flight, for example a refresh fired during
        // the first load. Nothing in this method clears the flag, so loads stay blocked until it
        // is set back to false.
        if (isLoading) {
            return;
        }
        this.isLoading = true;
        PlusApi.requestPromotionReward(activityId, new SaleRewardRequestCallback(this));
    }

    /**
     * New reward totals make an image rendered for an earlier answer stale: the next share renders
     * the image again.
     */
    final void updateTotalProfile() {
        this.shareUrl = null;
    }

    @Override
    public void onShareToWechatClick() {
        // An empty shareUrl means no image is saved for the current data, so a new one is
        // rendered. The false flag picks a WeChat chat; Moments passes true.
        if (TextUtils.isEmpty(shareUrl)) {
            this.shareWithImage(false);
            return;
        }
        ShareHelper.shareImageFileDefault(shareUrl, "", false);
    }

    @Override
    public void onShareToMomentsClick() {
        if (TextUtils.isEmpty(shareUrl)) {
            this.shareWithImage(true);
            return;
        }
        ShareHelper.shareImageFileDefault(shareUrl, "", true);
    }

    /**
     * 使用图片分享
     */
    private void shareWithImage(boolean isMoment) {
        this.showProgressLoading(getString(R.string.downloading), false);
        PlusRewardShareView shareView = new PlusRewardShareView(this);
        // The share view is never added to the screen; populate() measures and saves it on its
        // own. This reads rewardInfo.content, so it needs a loaded response.
        shareView.populate(rewardInfo.content, new ShareResultCallback(this, isMoment));
    }

    /**
     * Maps each entry in items to one of four row kinds. An ItemTypeData with itemType 0 to 2
     * picks the image, info or instruction row. Any other item or type falls back to the
     * activities row.
     */
    final class RewardAdapter extends BaseAdapter {
        final PlusSaleRewardActivity activity = PlusSaleRewardActivity.this;

        private final int typeImage = 0;
        private final int typeInfo = 1;
        private final int typeInstruction = 2;
        private final int typeActivities = 3;
        /**
         * ListView needs the type count to be larger than every value getItemViewType returns (0
         * to 3 here) to recycle rows by type.
         */
        private final int typeCount = 4;

        @Override
        public final int getViewTypeCount() {
            return this.typeCount;
        }

        @Override
        public final int getItemViewType(int position) {
            Object item = PlusSaleRewardActivity.this.items.get(position);
            if (item instanceof ItemTypeData) {
                switch (((ItemTypeData) item).itemType) {
                    case 0:
                        return typeImage;
                    case 1:
                        return typeInfo;
                    case 2:
                        return typeInstruction;
                    case 3:
                    default:
                        return typeActivities;
                }
            }
            return typeActivities;
        }

        @Override
        public final int getCount() {
            return PlusSaleRewardActivity.this.items.size();
        }

        @Override
        public final Object getItem(int position) {
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            // A new row view is made only when there is nothing to recycle. Because recycling is
            // keyed by view type, a recycled convertView always has the class that the cast below
            // expects.
            if (convertView == null) {
                switch (type) {
                    case typeImage:
                        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                        SimpleDraweeView draweeView = new SimpleDraweeView(PlusSaleRewardActivity.this);
                        draweeView.setLayoutParams(params);
                        convertView = draweeView;
                        break;
                    case typeInfo:
                        convertView = new PlusRewardInfoView(PlusSaleRewardActivity.this);
                        break;
                    case typeInstruction:
                        convertView = new PlusRewardInstructionView(PlusSaleRewardActivity.this);
                        break;
                    case typeActivities:
                        convertView = new PlusRewardActivitiesInstructionView(PlusSaleRewardActivity.this);
                        break;
                    default:
                        break;
                }
            }
            switch (type) {
                case typeImage:
                    final SimpleDraweeView draweeView = (SimpleDraweeView) convertView;
                    // The picture is loaded again on every bind, and SaleRewardImageCallback gets
                    // the target view. Every row kind reads rewardInfo.content, so rows must not
                    // exist before the data has arrived.
                    ImageHelper.loadBitmapWithCallback(rewardInfo.content.pic, new SaleRewardImageCallback(this, draweeView));
                    break;
                case typeInfo:
                    PlusRewardInfoView infoView = (PlusRewardInfoView) convertView;
                    infoView.bindData(activityId, rewardInfo.content);
                    break;
                case typeInstruction:
                    PlusRewardInstructionView instructionView = (PlusRewardInstructionView) convertView;
                    instructionView.bindInfo(rewardInfo.content);
                    break;
                case typeActivities:
                    PlusRewardActivitiesInstructionView activitiesView = (PlusRewardActivitiesInstructionView) convertView;
                    String desc = rewardInfo.content.explain;
                    activitiesView.mDesc.setText(desc);
                    break;
                default:
                    break;
            }
            return convertView;
        }
    }

    /**
     * A list entry that only carries a row kind, using the same 0 to 3 values that getItemViewType
     * switches on.
     */
    final class ItemTypeData extends MYData {
        public int itemType;

        public ItemTypeData(int itemType) {
            super();
            this.itemType = itemType;
        }
    }
}
