/*
 * One tab of the reward list: a pull-to-refresh RecyclerView of ActivityRewardItem cards, paged
 * from the server by activity id and tab type. newInstance stores the tab index and the id as
 * arguments. initView reads them and sets up the views, with an empty state that differs by tab.
 * initData attaches the retry, refresh and load-more listeners, and lazyLoad requests page 1. Page
 * results arrive through RewardListCallback together with their page number; the rewards list,
 * currentPage, noMore and loading are shared with the adapter and the listeners.
 */
package com.mia.miababy.module.plus.activityreward.list;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.PlusSalesReward;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@PageTrack
public class PlusActivityRewardFragment extends BaseFragment {

    PullToRefreshRecyclerView listView;
    private LinearLayoutManager layoutManager;
    RewardAdapter adapter;
    PageLoadingView loadingView;
    private TextView emptyText;

    /**
     * The adapter's backing list. Positions 0 to size-1 are cards, and the optional footer sits at
     * position size.
     */
    List<PlusSalesReward> rewards = new ArrayList<PlusSalesReward>();
    private int rewardType;
    private String activityId;

    /**
     * Pages start at 1; noMore also decides whether the footer row is shown.
     */
    int currentPage;
    boolean noMore;
    /**
     * Set by loadPage; while it is true, every loadPage call is ignored, so the request's callback
     * has to clear it.
     */
    boolean loading;

    /**
     * pos is the tab index and becomes rewardType, so the tab order decides which list type each
     * page requests.
     */
    public static PlusActivityRewardFragment newInstance(int pos, String activityId) {
        PlusActivityRewardFragment fragment = new PlusActivityRewardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", pos);
        bundle.putString("id", activityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void initView(View view) {
        this.rewardType = getArguments().getInt("type");
        this.activityId = getArguments().getString("id");

        loadingView = (PageLoadingView)view.findViewById(R.id.pageView);
        loadingView.subscribeRefreshEvent(this);
        listView = (PullToRefreshRecyclerView)view.findViewById(R.id.recyclerView);
        // The byte argument only selects the package-visible constructor; its value is never used.
        adapter = new RewardAdapter((byte) 0);
        listView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this.getContext());
        listView.getRefreshableView().setLayoutManager(layoutManager);
        listView.getRefreshableView().addItemDecoration(new SpaceItemDecoration((byte) 0));

        loadingView.setContentView(listView);

        // Type 0, the first tab, keeps the standard empty view with custom text. Any other type
        // hides the empty image and puts a drawable above the text instead.
        if(this.rewardType == 0){
            loadingView.setEmptyText("还没有内容哦~┑(￣Д￣)┍");
        }else{
            this.emptyText = (TextView)loadingView.getEmptyView().findViewById(R.id.page_view_empty_text);
            loadingView.getEmptyView().findViewById(R.id.page_view_empty_image).setVisibility(View.GONE);

            Drawable drawable = this.getResources().getDrawable(R.drawable.activity_reward_empty_bg);
            // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to
            // its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            emptyText.setCompoundDrawables(null, drawable, null, null);
            emptyText.setCompoundDrawablePadding(UiUtils.dpToPx(10.0F));
            emptyText.setText("暂时未获得奖励,继续加油吧!");
        }
        loadingView.showLoading();
        this.currentPage = 1;
    }

    @Override
    public final void initData() {
        loadingView.setOnErrorRefreshClickListener(new ErrorRefreshListener(this));
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnLoadMoreListener(new LoadMoreListener(this));
        listView.setPtrEnabled(true);
    }

    @Override
    public final void lazyLoad() {
        // Every lazy load starts again from page 1.
        this.loadPage(1);
    }

    void loadPage(int pageNum) {
        if(loading) return;
        loading = true;
        // The page number travels with the callback, so the reply is tied to the page that was
        // requested.
        PlusApi.requestSaleIncentivesList(this.activityId, this.rewardType, pageNum, new RewardListCallback(this, pageNum));
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.plus_reward_fragment;
    }

    private final class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int padding = UiUtils.dpToPx(3.0F);

        private SpaceItemDecoration() {
        }

        SpaceItemDecoration(byte b) {
            this();
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int index = parent.getLayoutManager().getPosition(view);
            // Every item gets 3 dp on the left and right, and only position 0 also gets 9 dp on
            // top. Example: position 0 gets (3 dp, 9 dp, 3 dp, 0), and position 2 gets (3 dp, 0, 3
            // dp, 0).
            outRect.set(padding, index == 0 ? UiUtils.dpToPx(9.0F) : 0, padding, 0);
        }
    }

    final class RewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private RewardAdapter() {
        }

        RewardAdapter(byte b) {
            this();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // view type 1 is the closing footer line
            if (viewType == 1) {
                TextView footer = new TextView(getActivity());
                footer.setText("- 年轻妈妈 品质生活 -" );
                footer.setTextColor(Color.parseColor("#999999"));
                footer.setTextSize(12.0F);
                footer.setGravity(Gravity.CENTER);
                footer.setPadding(0, UiUtils.dpToPx(40.0F), 0, UiUtils.dpToPx(55.0F));
                footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new AdapterItemViewHolder(this, footer);
            }
            // Every view type other than 1 gets a new card; it is later rebound to whichever
            // reward its position holds.
            return new AdapterHeaderViewHolder(this, new ActivityRewardItem(getActivity()));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
            // Footer holders carry no data. Rebinding a card also resets its expansion layout
            // through bindReward.
            if ( viewHolder.getItemViewType() != 1) {
                ((ActivityRewardItem) viewHolder.itemView).bindReward(rewards.get(pos));
            }
        }

        @Override
        public final int getItemCount() {
            // When noMore is set, one extra row after the rewards holds the footer; with 5
            // rewards that is 6 rows and position 5 is the footer.
            if (noMore) {
                return rewards.size() + 1;
            }
            return rewards.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // Every card position falls back to the adapter's default type, 0.
            if (noMore && position == rewards.size()) return 1;
            return super.getItemViewType(position);
        }
    }
}
