/*
 * Shows the fans management screen: a summary header, a sortable title row and a paged list of
 * members. onCreate builds the views, wires the adapter and load-more listener, then starts the
 * data flow with the summary request. loadFans fetches one page per call with the chosen sort
 * order. One loading flag gates every request, so loadData and loadFans do nothing while it is
 * set. The adapter reads the shared items list directly, drawing each PlusMemberItem as a row and
 * any other entry as a full-height empty placeholder.
 */
package com.mia.miababy.module.plus.manager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusFansListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusMemberItem;
import com.mia.miababy.module.plus.PlusBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives sort changes from PlusFansTitleView through onSortClick.
 */
public class FansListActivity extends PlusBaseActivity implements PlusFansTitleView.OnSortClickListener {

    PageLoadingView loadingView;
    private LinearLayout headerContainer;
    PullToRefreshRecyclerView refreshList;
    /**
     * Shared with the adapter: each entry becomes one row, and its runtime type picks the row
     * kind.
     */
    ArrayList<MYData> items = new ArrayList<MYData>();
    FansAdapter adapter;
    int currentPage = 1;
    /**
     * Set before each request; while it is true, loadData and loadFans return at once, so sort
     * clicks or retries made during a request are dropped rather than queued.
     */
    boolean loading;
    boolean noMore;

    MemberManagerHeader header;
    PlusFansTitleView titleView;

    int sortType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.plus_fans_list_activity);
        this.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.plus_mifen_title);
        // 10dp left inset for the back button, converted for the screen density (for example 30px
        // at density 3).
        int padding = UiUtils.dpToPx(10.0F);
        this.mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);
        this.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
        this.mHeader.getTitleTextView().setTextColor(Color.WHITE);
        this.mHeader.setBackgroundColor(0xFF222222);
        this.mHeader.setBottomLineVisible(false);

        loadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        refreshList = (PullToRefreshRecyclerView) this.findViewById(R.id.list);
        // Registers the coordinator layout as the content the loading view manages, and subscribes
        // this activity for refresh events, which arrive in onEventErrorRefresh.
        loadingView.setContentView(this.findViewById(R.id.coordinatorLayout));
        loadingView.subscribeRefreshEvent(this);
        loadingView.showLoading();

        // The header is added in code; its measured height is later subtracted when sizing the
        // empty placeholder.
        header = new MemberManagerHeader(this);
        headerContainer = (LinearLayout) this.findViewById(R.id.headerContainer);
        headerContainer.addView(header);

        titleView = (PlusFansTitleView) this.findViewById(R.id.data_title);
        titleView.setOnSortClickListener(this);


        refreshList.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        adapter = new FansAdapter();
        refreshList.setAdapter(adapter);

        refreshList.setOnLoadMoreListener(new FansListLoadMoreListener(this));

        this.loadData();
    }

    /**
     * Type 1 is the value MemberManagerHeader.bindData tests to choose the fans income title.
     */
    private void loadData() {
        if (loading) return;
        loading = true;
        // 1: fans summary
        PlusApi.requestManagementSummary(1, new FansSummaryCallback(this));
    }

    /**
     * Page and sort are sent as parameters to /memberplus/fansList, and the callback is given both
     * values along with this activity.
     */
    final void loadFans(int page, int sort) {
        if(loading) {
            return;
        }
        loading = true;
        FansListCallback callback = new FansListCallback(this, sort, page);
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("page", page);
        param.put("sort", sort);

        PlusApi.getHost("/memberplus/fansList", PlusFansListDTO.class, callback, param);
    }

    @Override
    public void onSortClick(int orderBy) {
        this.loadFans(1, orderBy);
    }

    /**
     * Retry from the loading view's error state reruns the whole sequence from the summary, not
     * just the list.
     */
    public void onEventErrorRefresh() {
        this.loadData();
    }

    final class FansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type codes: 0 for a member row, 1 for the empty placeholder.
         */
        private final int itemType = 0;
        private final int emptyType = 1;

        @Override
        public final int getItemViewType(int position) {
            MYData data = FansListActivity.this.items.get(position);
            if(data instanceof PlusMemberItem) {
                return itemType;
            }
            return emptyType;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case itemType:
                    return new FansFirstViewHolder(this, new PlusFansListItemView(FansListActivity.this));
                case emptyType:
                    // The placeholder fills the height left below the fixed parts: a 1920px
                    // display minus a 150px title bar, a 500px header and a 100px title row gives
                    // 1170px. Measured heights are 0 until those views have been laid out.
                    int height = UiUtils.getRealDisplayHeight()
                            - mHeader.getMeasuredHeight()
                            - header.getMeasuredHeight()
                            - titleView.getMeasuredHeight();

                    FrameLayout frameLayout = new FrameLayout(FansListActivity.this);
                    frameLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                    ImageView imageView = new ImageView(FansListActivity.this);
                    frameLayout.addView(imageView);
                    // The image spans the whole placeholder; CENTER_INSIDE centres it and only
                    // shrinks it if it is larger than the box.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                    layoutParams.gravity = Gravity.CENTER;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageResource(R.drawable.plus_empty_data_image);
                    return new FansSecondViewHolder(this, frameLayout);
                // Not reached, since getItemViewType returns only 0 or 1.
                default:
                    return null;
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Only member rows need binding; the placeholder is fully built in onCreateViewHolder.
            if(getItemViewType(position) == itemType) {
                ((PlusFansListItemView)holder.itemView).bindData((PlusMemberItem) FansListActivity.this.items.get(position));
            }
        }

        @Override
        public final int getItemCount() {
            return FansListActivity.this.items.size();
        }
    }
}
