/*
 * Shows one tab of an activity's posts as a two-column staggered grid that pages in more posts as
 * the user scrolls. newInstance stores the activity id and tab type in the arguments. initView
 * builds the grid, initData attaches the load-more and scroll listeners, and lazyLoad reads the
 * arguments and starts the first request. The page counter and the loading and noMoreData flags
 * are shared with ActiveInfoListCallback and ActiveInfoLoadMoreListener.
 */
package com.mia.miababy.module.sns.active;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ActiveApi;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.search.UniformSpacingDecoration;
import com.mia.miababy.module.sns.label.SubjectAdapter;

@PageTrack
public class ActiveInfoFragment extends BaseFragment{

    PageLoadingView pageLoadingView;
	private PullToRefreshRecyclerView recyclerView;
    private StaggeredGridLayoutManager layoutManager;

    SubjectAdapter adapter;
    /**
     * Next page to request; it starts at 1 and ActiveInfoListCallback raises it after each
     * non-empty page.
     */
    int page = 1;
    private String activeId;
    private String type;
    boolean loading;
    boolean noMoreData;

    public static ActiveInfoFragment newInstance(String id, String type) {
    	ActiveInfoFragment instance = new ActiveInfoFragment();
    	Bundle bundle = new Bundle();
    	bundle.putString("ID", id);
    	bundle.putString("TYPE", type);
        instance.setArguments(bundle);
        return instance;
    }

	@Override
	public final void initView(View view) {
        this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
		this.recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        this.pageLoadingView.setContentView(this.recyclerView);

        this.adapter = new SubjectAdapter(getContext());
        this.layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the manager from moving items on its own;
        // ActiveInfoScrollListener recomputes span assignments when the scroll state changes
        // instead.
        this.layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        this.recyclerView.setAdapter(adapter);
        // The 70dp bottom padding with clipToPadding off lets the last row scroll up past the
        // bottom edge while items still draw into that space.
        this.recyclerView.getRefreshableView().setPadding(0, 0, 0, UiUtils.dpToPx(70.0F));
        this.recyclerView.getRefreshableView().setClipToPadding(false);
        this.recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        this.recyclerView.getRefreshableView().addItemDecoration(new UniformSpacingDecoration(getContext()));
        
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.topic_detail_info_fg;
	}

	@Override
	public final void initData() {
		this.recyclerView.setOnLoadMoreListener(new ActiveInfoLoadMoreListener(this));
        this.recyclerView.getRefreshableView().addOnScrollListener(new ActiveInfoScrollListener(this));
	}

	@Override
	public final void lazyLoad() {
		// Arguments are read here, not in initView, so activeId and type are set only once
		// lazyLoad has run; a loadData call before that would request with null values.
		activeId = this.getArguments().getString("ID");
		type = this.getArguments().getString("TYPE");
		
		if("recommend".equals(type)) {
			this.pageLoadingView.setEmptyText(R.string.label_detail_empety);
		}else {
			this.pageLoadingView.setEmptyText(R.string.label_detail_all_empety);
		}
		
		loadData();
	}

    final void loadData() {
    	// Skips the call while a request is pending; ActiveInfoListCallback.onStart clears the
    	// flag.
    	if(this.loading) return;
        this.loading = true;
        ActiveApi.requestActiveSubjects(this.page, this.activeId, this.type, new ActiveInfoListCallback(this));
    }

}
