/*
 * Shows the winner list for one lottery, whose id comes from the groupon_id intent extra. items
 * holds a mixed list of MYData entries: product info, prize-tier labels and winner users. One
 * adapter renders each entry with a row view chosen by its class. onCreate builds the views,
 * enables pull-to-refresh and starts the first request. loadData is the single path for fetching
 * and is also used for the error refresh.
 */
package com.mia.miababy.module.groupon.free;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.model.GrouponOneFenLabelInfo;
import com.mia.miababy.model.GrouponOnefenRewardProductInfo;
import com.mia.miababy.model.GrouponOnfenRewardUserInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

public class GrouponOneFenRewardListActivity extends BaseActivity {

    PageLoadingView pageView;
    PullToRefreshListView listView;
    RewardAdapter adapter;

    private String grouponId;
    boolean loading;
    /**
     * Heterogeneous rows for RewardAdapter. Every entry must be a product info, a label info or a
     * winner user, because getView casts by type.
     */
    ArrayList<MYData> items = new ArrayList<MYData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.groupon_onefen_reward_list);
        // Passed unchanged to the request. It is null when the extra is absent.
        grouponId = getIntent().getStringExtra("groupon_id");
        initTitleBar();
        mHeader.getTitleTextView().setText("中奖名单");

        pageView = (PageLoadingView) this.findViewById(R.id.page_view);
        listView = (PullToRefreshListView) this.findViewById(R.id.list);
        //列表底部留白
        int padding = UiUtils.dpToPx(50.0F);
        // Adds 50dp of empty space after the last row. Turning clipToPadding off lets rows still
        // draw into that space while scrolling.
        listView.getRefreshableView().setPadding(0, 0, 0, padding);
        listView.getRefreshableView().setClipToPadding(false);

        adapter = new RewardAdapter();
        listView.setAdapter(adapter);
        pageView.setContentView(listView);
        pageView.showLoading();
        pageView.subscribeRefreshEvent(this);

        listView.setPtrEnabled(true);
        listView.setOnRefreshListener(new RewardListRefreshListener(this));
        //请求数据
        this.loadData();
    }

    final void loadData() {
        // Drops the call while a request is in flight, so a pull-to-refresh or error refresh
        // cannot start a second request.
        if(this.loading) return;
        this.loading = true;
        GrouponApi.getWinLotteryGrouponList(grouponId,new RewardListRequestListener(this));
    }

    /**
     * Reloads through loadData, so the same in-flight guard applies.
     */
    public void onEventErrorRefresh() {
        this.loadData();
    }

    final class RewardAdapter extends BaseAdapter {

        /**
         * Two plus one gives the three types 0, 1 and 2 that getItemViewType returns. ListView
         * requires every type to be below getViewTypeCount.
         */
        private final int viewTypeCount = 2;

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            return position;
        }

        @Override
        public final int getItemViewType(int position){
            // Product info maps to 0, label info to 2, and any other MYData to 1, which is drawn
            // as a winner user.
            if(items.get(position) instanceof GrouponOnefenRewardProductInfo) {
                return 0;
            } else if(items.get(position) instanceof GrouponOneFenLabelInfo) {
                return 2;
            }else {
                return 1;
            }
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final int getViewTypeCount() {
            return this.viewTypeCount + 1;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);

            // ListView recycles views per view type, so a non-null convertView is already the
            // class created for this type.
            if(convertView == null){
                switch (viewType) {
                case 0:
                    convertView = new GrouponOneFenRewardProductItemView(GrouponOneFenRewardListActivity.this);
                    break;
                case 1:
                    convertView = new GrouponOneFenRewardUserItemView(GrouponOneFenRewardListActivity.this);
                    break;
                case 2:
                    convertView = new GrouponOneFenRewardLabelItemView(GrouponOneFenRewardListActivity.this);
                }

            }

            // Each cast matches the class tested in getItemViewType for the same position.
            switch (viewType) {
                case 0:
                    ((GrouponOneFenRewardProductItemView) convertView).setData((GrouponOnefenRewardProductInfo) items.get(position));
                    break;
                case 1:
                    ((GrouponOneFenRewardUserItemView) convertView).setData((GrouponOnfenRewardUserInfo) items.get(position));
                    break;
                case 2:
                    ((GrouponOneFenRewardLabelItemView) convertView).setData((GrouponOneFenLabelInfo) items.get(position));
            }
            return convertView;
        }
    }
}
