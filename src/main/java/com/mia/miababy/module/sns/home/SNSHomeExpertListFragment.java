/*
 * Shows one ranking list of experts, chosen by the type given to newInstance, in a vertical
 * RecyclerView behind a loading view. initView wires the loading view, the spacing and the
 * adapter; lazyLoad asks loadPage for the current page, and the answer goes to an
 * ExpertListCallback built with this fragment. The fields page, hasMoreData, loading, experts and
 * loadingView are package-private, so that callback and the ExpertListScrollListener added in
 * initData can share them with the adapter.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.model.MYGroupExpertInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

@PageTrack
public class SNSHomeExpertListFragment extends BaseFragment {

    PageLoadingView loadingView;

    private RecyclerView list;

    /**
     * day：日榜 month：月榜
     */
    private String type;

    // 分页数据
    ArrayList<MYGroupExpertInfo> experts = new ArrayList<>();
    // 下页页码
    int page = 1;
    boolean hasMoreData;
    // 是否正在加载
    boolean loading;

    ExpertListAdapter adapter;

    LinearLayoutManager layoutManager;


    public static SNSHomeExpertListFragment newInstance(String type) {
        SNSHomeExpertListFragment newInstance = new SNSHomeExpertListFragment();
        Bundle args = new Bundle();
        // The type travels in the arguments bundle, which Android keeps when it recreates the
        // fragment; initView reads it back under the same key.
        args.putString("type", type);
        newInstance.setArguments(args);
        return newInstance;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.sns_home_expert_column_list;
    }

    @Override
    public final void initView(View view) {
        type = getArguments().getString("type");

        loadingView = (PageLoadingView) view.findViewById(R.id.pageView);
        loadingView.setEmptyText(R.string.sns_top_empty);
        list = (RecyclerView) view.findViewById(R.id.recyclerView);

        loadingView.setContentView(list);
        loadingView.showLoading();
        list.addItemDecoration(new SpacingItemDecoration(getContext()));

        layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);

        adapter = new ExpertListAdapter();
        list.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        list.addOnScrollListener(new ExpertListScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
        loadPage(page);
    }

    void loadPage(int targetPage) {
        // Only one request runs at a time: while loading is true, further calls are dropped, so
        // whoever handles the response must clear the flag or later pages are never fetched.
        if (loading){
            return;
        }

        loading = true;

        GroupApi.getExpertList(targetPage, type,
                new ExpertListCallback(this));

    }

    private final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingItemDecoration(Context context) {
            super();
            this.spacing = context.getResources().getDimensionPixelSize(R.dimen.px20);
        }

        /**
         * Every item, including the first, gets a gap the size of the px20 dimension above it, and
         * nothing on its sides or below it.
         */
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, spacing, 0, 0);
        }
    }

    final class ExpertListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SNSHomeExpertItem view = new SNSHomeExpertItem(parent.getContext());
            return new ExpertListViewHolder(this, view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SNSHomeExpertItem view = (SNSHomeExpertItem) holder.itemView;
            view.setType(type);
            view.bind(experts.get(position));
        }

        @Override
        public final int getItemCount() {
            return experts == null ? 0 : experts.size();
        }
    }
}
