/*
 * Shows one channel's subjects as a paged, pull-to-refresh list, with an optional banner on top.
 * loadSubjects starts a request, and MaterialListCallback fills subjects, nextPage and noMoreData.
 * The requesting flag lets only one request run at a time, and the load-more, refresh and retry
 * listeners all go through loadSubjects. When a banner is present, SubjectListAdapter shifts
 * subject positions by one, and it shows a placeholder row while no subjects are loaded.
 */
package com.mia.miababy.module.sns.home.material;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.GroupPluschannelDto;
import com.mia.miababy.model.ChannelInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.sns.home.MYGroupCardItemView;

import java.util.ArrayList;
import java.util.List;

@PageTrack
public class MaterialListFragment extends BaseFragment {
    PageLoadingView loadingView;
    private PullToRefreshRecyclerView recyclerView;
    private MYGroupDiscoverBannerItem bannerItem;
    SubjectListAdapter adapter;

    List<MYSubject> subjects = new ArrayList<>();
    /**
     * Page to fetch on load-more; MaterialListCallback sets it to the answered page plus one.
     */
    int nextPage = 0;
    /**
     * Becomes true when a response brings no subjects, which stops load-more until a non-empty
     * response clears it.
     */
    boolean noMoreData;
    /**
     * Set by loadSubjects and cleared in MaterialListCallback.onStart.
     */
    boolean requesting;

    private int channelId;
    /**
     * Set only by newInstance; a non-null value makes initView create the banner.
     */
    private GroupPluschannelDto pluschannel;

    private LinearLayoutManager layoutManager;

    @Override
    public final int getLayoutResId() {
        return R.layout.sns_home_material_list;
    }

    @Override
    public final void initView(View view) {
        channelId = getArguments().getInt("channel_id");
        loadingView = (PageLoadingView) view.findViewById(R.id.page_loading_view);
        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        recyclerView.getRefreshableView().addItemDecoration(new SpacingDecoration());
        adapter = new SubjectListAdapter();
        recyclerView.setAdapter(adapter);

        loadingView.setContentView(recyclerView);
        // The adapter decides on its extra banner row by checking bannerItem, not pluschannel.
        if(pluschannel != null){
            bannerItem = new MYGroupDiscoverBannerItem(getContext());
        }

        loadingView.showLoading();
    }

    @Override
    public final void initData() {
        loadingView.setOnErrorRefreshClickListener(new MaterialErrorRetryListener(this));
        recyclerView.setOnLoadMoreListener(new MaterialLoadMoreListener(this));
        recyclerView.setOnRefreshListener(new MaterialRefreshListener(this));
    }

    @Override
    public final void lazyLoad() {
        this.loadSubjects(1);
    }

    void loadSubjects(int page){
        if(this.requesting) return;

        this.requesting = true;
        // The page number is passed into the callback so it can tell whether to replace the list
        // or append to it.
        GroupApi.getMaterialChannel(channelId, page, new MaterialListCallback(this, page));
    }

    /**
     * Only channel_id goes into the arguments; pluschannel is kept in a field.
     */
    public static BaseFragment newInstance(ChannelInfo channelInfo, GroupPluschannelDto pluschannel) {
        MaterialListFragment fragment = new MaterialListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("channel_id", channelInfo.channel_id);
        fragment.setArguments(bundle);
        fragment.pluschannel = pluschannel;
        return fragment;
    }

    final class SubjectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every banner row reuses the single bannerItem view.
            if (viewType == 2) {
                return new BannerViewHolder(this, bannerItem);
            }

            if (viewType == 1) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.trial_detail_null_view, parent, false);
                return new EmptyViewHolder(this, view);
            }


            MYGroupCardItemView itemView = new MYGroupCardItemView(getContext());
            itemView.setShowTitleOnly(true);
            itemView.setShowPraise(false);
            itemView.setNeedShowTime(true);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new CardViewHolder(this, itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(holder.getItemViewType() == 2) {
                // bannerItem is non-null here only because pluschannel was non-null when initView
                // ran.
                bannerItem.bindData(pluschannel.content.text_banner, pluschannel.content.pic_banner);
            }

            if (holder.getItemViewType() == 0) {
                // With a banner, row 0 is the banner, so row 3 shows subjects.get(2).
                int realPosition = bannerItem != null ? position - 1 : position;
                ((MYGroupCardItemView)holder.itemView).bindSubject(subjects.get(realPosition));
            }
        }

        @Override
        public final int getItemCount() {
            // With a banner, an empty list gives 2 rows (banner plus placeholder), and otherwise
            // there is one row per subject plus one, so 5 subjects give 6 rows. Without a banner,
            // the count is 1 or the number of subjects.
            if(bannerItem != null){
                return subjects.isEmpty() ? 2 : subjects.size() + 1;
            }

            return subjects.isEmpty() ? 1 : subjects.size();
        }

        // 2: banner header, 1: empty placeholder, 0: subject card
        @Override
        public final int getItemViewType(int position) {
            if (bannerItem != null && position == 0) {
                return 2;
            }

            // While subjects is empty, every non-banner row is the placeholder.
            return subjects.isEmpty() ? 1 : 0;
        }

        @Override
        public final long getItemId(int position) {
            // Ids follow positions, not subjects.
            return position;
        }
    }

    final class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing = UiUtils.dpToPx(10.0F);
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every row gets 10dp of space below it, and only the row at position 0 also gets 10dp
            // above.
            int top = layoutManager.getPosition(view) == 0 ? spacing : 0;
            outRect.set(0, top, 0, spacing);
        }
    }
}
