/*
 * Shows a pull-to-refresh list of community posts, loaded lazily and fed through RecommandAdapter.
 * initView wires the adapter, a vertical layout manager and a PageLoadingView subscribed to this
 * fragment's refresh events; lazyLoad reads the type argument, and both it and onEventErrorRefresh
 * end in loadData, which the loading flag keeps to one request at a time. The adapter picks a row
 * view per entry of the items list, and the fragment stops the shared video player when it becomes
 * hidden.
 */
package com.mia.miababy.module.plus.shop;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.NewPlusCommunityInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.uiwidget.FooterView;

import java.util.ArrayList;

@PageTrack
public class PlusShopRecommandFragment extends BaseFragment {

    /**
     * Value of the "type_id" argument: 0 selects community request kind 1 and first-row card style
     * 1; any other value selects kind 2 and style 3.
     */
    private int type;
    ArrayList<MYData> items = new ArrayList<MYData>();
    /**
     * Set when a request starts; while true, loadData returns without sending another request.
     */
    boolean loading;
    private PullToRefreshRecyclerView listView;
    RecommandAdapter adapter;
    PageLoadingView pageView;

    @Override
    public final int getLayoutResId() {
        return R.layout.plus_shop_recommand_list;
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initView(View rootView) {
        listView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.list_view);
        adapter = new RecommandAdapter();
        listView.getRefreshableView().setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.getRefreshableView().setLayoutManager(layoutManager);
        pageView = (PageLoadingView) rootView.findViewById(R.id.page_view);
        pageView.setContentView(listView);
        pageView.subscribeRefreshEvent(this);
        pageView.showLoading();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // currentPlayer is static, so hiding this fragment stops whichever video item last
        // started, even one shown by another page.
        if(!isVisibleToUser && PlusShopVideoItemView.currentPlayer != null) {
            PlusShopVideoItemView.currentPlayer.stop();
        }

    }

    @Override
    public final void lazyLoad() {
        // A missing "type_id" key reads as 0 through Bundle.getInt.
        type = getArguments().getInt("type_id");
        loadData();
    }

    public void onEventErrorRefresh(){
        loadData();
    }

    private void loadData() {
        if (loading) return;
        loading = true;
        // Example: type 0 requests kind 1, while type 3 requests kind 2.
        PlusApi.requestCommunity(type == 0 ? 1 : 2, new PlusShopRecommandCallback(this));
    }

    final class RecommandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            if (items.get(position) instanceof NewPlusCommunityInfo) {
                NewPlusCommunityInfo info = (NewPlusCommunityInfo) items.get(position);
                if (info.imgs != null && !info.imgs.isEmpty()) {
                    if (info.imgs.size() == 1) return 0;
                    if (info.imgs.size() > 1) return 1;
                } else if (info.video_info != null) {
                    return 2;
                }else {
                    return 0;
                }
            } else if (items.get(position) instanceof FooterItem) {
                return 3;
            }
            return 4;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each type gets a fresh view built in code; the holder classes follow the branches of
            // getItemViewType.
            if (viewType == 0) {
                return new PlusShopRecommandItemHolder(this,new NewPlusShopSingleView(getActivity()));
            }else if(viewType == 1) {
                return new PlusShopRecommandTabHolder(this, new NewPlusShopGridView(getActivity()));
            }else if(viewType == 2) {
                return new PlusShopRecommandListHolder(this, new PlusShopVideoItemView(getActivity()));
            }else if(viewType == 3) {
                FooterView footerView = new FooterView(getActivity());
                footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(49)));
                return new FooterHolder(this,footerView);
            }else {
                // The placeholder text is as tall as the list currently measures, so its message
                // is centered in the visible area; before the list is measured this height is 0.
                int height = listView.getMeasuredHeight();
                FrameLayout frameLayout = new FrameLayout(getActivity());
                frameLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView textView = new TextView(getActivity());
                frameLayout.addView(textView);
                textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                textView.setGravity(Gravity.CENTER);
                textView.setText("暂无数据");
                return new EmptyHolder(this,frameLayout);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Types 3 and 4 bind nothing, since their views are fixed at creation.
            int viewType = getItemViewType(position);
            // Card style: position 0 gets 1 when type is 0 and 3 otherwise, the entry just before
            // the last gets 2, the rest 0. With 5 entries, position 3 gets 2; with 2 entries
            // position 0 keeps its first-row style.
            if(viewType == 0) {
                NewPlusCommunityInfo dto = (NewPlusCommunityInfo) items.get(position);
                ((NewPlusShopSingleView)holder.itemView).setData(dto, position == 0 ? type == 0 ? 1 : 3 : position == items.size() - 2 ? 2 : 0);
            }else if(viewType == 1) {
                NewPlusCommunityInfo dto = (NewPlusCommunityInfo) items.get(position);
                ((NewPlusShopGridView)holder.itemView).setData(dto, position == 0 ? type == 0 ? 1 : 3 : position == items.size() - 2 ? 2 : 0);
            }else if(viewType == 2){
                PlusShopVideoItemView view = (PlusShopVideoItemView)holder.itemView;
                NewPlusCommunityInfo dto = (NewPlusCommunityInfo) items.get(position);
                // Same card style rule as the other post types; bind also resets any playback left
                // on the recycled view.
                view.bind(dto, position == 0 ? type == 0 ? 1 : 3 : position == items.size() - 2 ? 2 : 0);
            }
        }

        @Override
        public int getItemCount() {
            // Counts every entry, footer and placeholder entries included.
            return items.size();
        }
    }

    /**
     * Marker entry: its presence in items makes getItemViewType return 3 and shows the footer row.
     */
    final class FooterItem extends MYData{
    }
}
