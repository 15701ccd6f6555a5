/*
 * Shows the member management screen: the shared summary header, a fixed column title and a paged
 * list of members. onCreate builds the views and adapter, then calls loadData, which asks for the
 * type-2 summary; loadMembers fetches one page of /memberplus/memberList per call. Both go through
 * one loading flag, so a call made while it is set returns without effect. Rows reuse
 * PlusFansListItemView with no sort option, and any non-member entry in items becomes an
 * empty-data image sized to the leftover screen height.
 */
package com.mia.miababy.module.plus.manager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusMemberManagerListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusMemberItem;
import com.mia.miababy.module.plus.PlusBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class MemberManagerListActivity extends PlusBaseActivity {

    PageLoadingView loadingView;
    private LinearLayout headerContainer;
    PullToRefreshRecyclerView refreshList;
    /**
     * Read directly by the adapter; entry order is display order.
     */
    ArrayList<MYData> items = new ArrayList<MYData>();
    MemberAdapter adapter;
    int currentPage = 1;
    /**
     * Guards both loadData and loadMembers; while it is true, retries and page requests are
     * ignored.
     */
    boolean loading;
    boolean noMore;

    MemberManagerHeader header;
    /**
     * Kept only so its measured height can be subtracted when sizing the empty placeholder.
     */
    private View dataTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.plus_member_list_activity);
        this.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.plus_member_title);
        int padding = UiUtils.dpToPx(10.0F);
        this.mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);
        this.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
        this.mHeader.getTitleTextView().setTextColor(Color.WHITE);
        this.mHeader.setBackgroundColor(0xFF222222);
        this.mHeader.setBottomLineVisible(false);

        loadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        refreshList = (PullToRefreshRecyclerView) this.findViewById(R.id.list);
        // Registers the coordinator layout with the loading view and subscribes this activity for
        // the refresh events handled in onEventErrorRefresh.
        loadingView.setContentView(this.findViewById(R.id.coordinatorLayout));
        loadingView.subscribeRefreshEvent(this);
        loadingView.showLoading();

        // Same header class as the fans screen; which income title it shows depends on the summary
        // type it is later bound with.
        header = new MemberManagerHeader(this);
        headerContainer = (LinearLayout) this.findViewById(R.id.headerContainer);
        headerContainer.addView(header);

        dataTitle = this.findViewById(R.id.member_data_title);

        refreshList.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        adapter = new MemberAdapter();
        refreshList.setAdapter(adapter);

        refreshList.setOnLoadMoreListener(new MemberLoadMoreListener(this));

        this.loadData();
    }

    /**
     * Type 2 selects the member summary; in MemberManagerHeader any type other than 1 shows the
     * member income title.
     */
    private void loadData() {
        if (loading) return;
        loading = true;
        // 2: member summary
        PlusApi.requestManagementSummary(2, new MemberSummaryCallback(this));
    }

    /**
     * Error retry restarts from the summary request.
     */
    public void onEventErrorRefresh() {
        this.loadData();
    }

    /**
     * Only the page number is sent; unlike the fans list there is no sort parameter. The callback
     * receives the page along with this activity.
     */
    final void loadMembers(int page) {
        if(loading) {
            return;
        }
        loading = true;
        MemberListCallback callback = new MemberListCallback(this, page);
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("page", page);

        PlusApi.getHost("/memberplus/memberList", PlusMemberManagerListDTO.class, callback, param);
    }

    final class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int itemType = 0;
        private final int emptyType = 1;

        @Override
        public final int getItemViewType(int position) {
            // Entries that are not PlusMemberItem take the empty type, whatever their class.
            MYData data = MemberManagerListActivity.this.items.get(position);
            if(data instanceof PlusMemberItem) {
                return itemType;
            }
            return emptyType;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case itemType:
                    return new MemberListItemViewHolder(this, new PlusFansListItemView(MemberManagerListActivity.this));
                case emptyType:
                    // Placeholder height is what remains below the fixed views, e.g. 2340px
                    // display minus 168px title bar, 540px header and 120px column title gives
                    // 1512px; before layout, measured heights are 0.
                    int height = UiUtils.getRealDisplayHeight()
                            - mHeader.getMeasuredHeight()
                            - header.getMeasuredHeight()
                            - dataTitle.getMeasuredHeight();

                    FrameLayout frameLayout = new FrameLayout(MemberManagerListActivity.this);
                    frameLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                    ImageView imageView = new ImageView(MemberManagerListActivity.this);
                    frameLayout.addView(imageView);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                    layoutParams.gravity = Gravity.CENTER;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageResource(R.drawable.plus_empty_data_image);
                    return new MemberListFooterViewHolder(this, frameLayout);
                // Not reached, since getItemViewType returns only 0 or 1.
                default:
                    return null;
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The empty placeholder carries no data, so only member rows are bound.
            if(getItemViewType(position) == itemType) {
                ((PlusFansListItemView)holder.itemView).bindData((PlusMemberItem) MemberManagerListActivity.this.items.get(position));
            }
        }

        @Override
        public final int getItemCount() {
            return MemberManagerListActivity.this.items.size();
        }
    }
}
