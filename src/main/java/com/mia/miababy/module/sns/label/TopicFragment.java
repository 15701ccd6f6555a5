/*
 * Lists the subjects of one topic and tab type in a two-column staggered grid that loads page by
 * page. newInstance stores the id and type as arguments; lazyLoad reads them, picks the empty
 * message and requests the first page. TopicLoadMoreListener also calls loadPage, and
 * SubjectListCallback fills the adapter, advances page and sets reachedEnd.
 */
package com.mia.miababy.module.sns.label;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.SubjectApi;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.search.UniformSpacingDecoration;

@PageTrack
public class TopicFragment extends BaseFragment {

    private String topicId;
    private String type;

    /**
     * These fields are package-private so SubjectListCallback and TopicLoadMoreListener can read
     * and change them.
     */
    PageLoadingView loadingView;
    private PullToRefreshRecyclerView recyclerView;
    boolean reachedEnd;
    boolean loading;
    SubjectAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;

    /**
     * The next page to request. It starts at 1 and grows only after a non-empty page.
     */
    int page = 1;

    public static TopicFragment newInstance(String topicId, String type){
        TopicFragment fragment = new TopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ID", topicId);
        bundle.putString("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.topic_detail_info_fg;
    }


    @Override
    public void initView(View view) {
        loadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);

        loadingView.setContentView(recyclerView);

        this.adapter = new SubjectAdapter(this.getContext());
        this.layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, StaggeredScrollListener invalidates span assignments whenever the
        // scroll state changes.
        this.layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.getRefreshableView().setPadding(0, 0, 0, UiUtils.dpToPx(70.0f));
        // A 70dp bottom padding with clipping turned off lets the last items scroll up through the
        // padding instead of being cut off at it.
        this.recyclerView.getRefreshableView().setClipToPadding(false);
        this.recyclerView.getRefreshableView().setLayoutManager(this.layoutManager);
        this.recyclerView.getRefreshableView().addItemDecoration(new UniformSpacingDecoration(this.getContext()));
    }

    @Override
    public void initData() {
        this.recyclerView.setOnLoadMoreListener(new TopicLoadMoreListener(this));
        this.recyclerView.getRefreshableView().addOnScrollListener(new StaggeredScrollListener(this));
    }

    @Override public void lazyLoad() {
        // The arguments are read here, so the fragment must be created through newInstance.
        this.topicId = getArguments().getString("ID");
        this.type = getArguments().getString("TYPE");

        // Only "recommend" gets its own empty message; every other type uses the full-list
        // message.
        if ("recommend".equals(this.type)) {
            this.loadingView.setEmptyText(R.string.label_detail_empety);
        } else  {
            this.loadingView.setEmptyText(R.string.label_detail_all_empety);
        }

        loadPage();
    }

    final void loadPage() {
        // Returns without a request while loading is set, and sets loading before calling the API.
        if (this.loading) return;
        this.loading = true;
        SubjectApi.getSubjectList(this.topicId, this.type, this.page, new SubjectListCallback(this));
    }

}
