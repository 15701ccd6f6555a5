/*
 * Fragment that lists group search results for the keyword held by the host search activity,
 * fetching pages through GroupApi.getHotSubjects. lazyLoad resets paging and asks for the first
 * page. requestData refuses overlapping requests and empty keywords, then gives a new
 * HomeSearchGroupCallback this fragment. Load-more, a scroll listener and a spacing decoration are
 * wired up in initData. onVisible reloads when the host's keyword has changed, and both visibility
 * hooks pass the category id to analytics.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.api.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeSearchGroupFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The package-private fields can be reached by the helper classes in this package that receive
     * this fragment.
     */
    PageLoadingView loadingView;
    StaggeredGridLayoutManager layoutManager;

    RecyclerView recyclerView;
    HomeSearchGroupAdapter adapter;
    View scrollToTopButton;

    boolean isRequesting;
    HomeSearchGroupCallback callback;
    String searchKeyword;
    /**
     * Page numbering starts at 1, the value of FIRST_PAGE.
     */
    int pageIndex = FIRST_PAGE;
    boolean pendingScrollToTop;
    boolean noMoreData;
    public static final int FIRST_PAGE = 1;
    private String pageName = "Page_CategoryDetail";

    public static HomeSearchGroupFragment newInstance() {
        return new HomeSearchGroupFragment();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.search_home_group_fragment;
    }

    @Override
    public final void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.groupRV);
        scrollToTopButton = view.findViewById(R.id.scroll_to_top);
        loadingView = (PageLoadingView) view.findViewById(R.id.page_view);

        loadingView.setEmptyText(R.string.miya_result_empty_text);
        loadingView.setContentView(recyclerView);
        // Two vertical columns. Gap handling is off, so items are not moved between spans after
        // scrolling.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new HomeSearchGroupAdapter(new ArrayList());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Also reached from the scroll-to-top button. The flag is raised before the smooth scroll
     * starts.
     */
    @Override
    public final void onReloadData() {
        pendingScrollToTop = true;
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public final void initData() {
        scrollToTopButton.setOnClickListener(this);
        loadingView.setOnErrorRefreshClickListener(() -> retry());
        int hSpace = UiUtils.dpToPx(5.0F);
        UiUtils.dpToPx(8.0F);
        int bottomSpace = UiUtils.dpToPx(10.0F);
        recyclerView.addItemDecoration(new HomeSearchGroupSpacingDecoration(this, bottomSpace, hSpace));
        adapter.setOnLoadMoreListener(() -> loadMoreIfNeeded(), recyclerView);
        recyclerView.addOnScrollListener(new HomeSearchGroupScrollListener(this));
    }

    private void retry() {
        requestData();
    }

    private void loadMoreIfNeeded() {
        final int itemCount = adapter.getItemCount();
        // One position is returned per span and only the first column's is used. For example, 30
        // items with 27 last visible leaves 3, which is at most 4 and triggers a request unless
        // noMoreData is set.
        int[] lastVisibleItems = layoutManager.findLastVisibleItemPositions(null);
        int lastPostion = lastVisibleItems[0];
        int remainCount = itemCount - lastPostion;
        if (remainCount <= 4 && !noMoreData) {
            requestData();
        }
    }

    @Override
    public final void lazyLoad() {
        pageIndex = FIRST_PAGE;
        noMoreData = false;
        // The answer to a page still on its way is ignored, so the new search is sent at once.
        isRequesting = false;
        // Drops the reference to the previous page's callback.
        callback = null;
        if (getActivity() instanceof HomeSearchProductActivity) {
            searchKeyword = ((HomeSearchProductActivity) getActivity()).getSectionKeyword();
        }
        requestData();
    }

    private void requestData() {
        // A request already in flight blocks a second one, so repeated load-more events send at
        // most one call.
        if (isRequesting) {
            return;
        }
        if (TextUtils.isEmpty(searchKeyword)) {
            return;
        }
        isRequesting = true;
        // The full-page loading view is shown only for a first page with nothing listed, so later
        // pages and refreshes keep the current results on screen.
        if (pageIndex == FIRST_PAGE && adapter.isDataEmpty()) {
            loadingView.showLoading();
        }
        callback = new HomeSearchGroupCallback(this);
        GroupApi.getHotSubjects(searchKeyword, pageIndex, callback);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scroll_to_top) {  //回到顶部
            onReloadData();
        }
    }

    private HashMap<String, Object> getSearchParams() {
        if (getActivity() instanceof HomeSearchProductActivity) {
            return ((HomeSearchProductActivity) getActivity()).getSearchParams();
        }
        return null;
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        // Once detached from its activity, the parameters come from the serialized searchParams
        // argument.
        HashMap<String, Object> map = getActivity() == null ? (HashMap<String, Object>) getArguments().getSerializable("searchParams") : getSearchParams();
        if(map != null && map.get("c_id") != null) {
            Analytics.addPageParamByName(pageName, "id", map.get("c_id"), uuid);
        }
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        HashMap<String, Object> map = null;
        if (getActivity() == null) {
            map = (HashMap<String, Object>) getArguments().getSerializable("searchParams");
        } else {
            map = getSearchParams();
            // Reloads only for a keyword search whose keyword differs from the one last loaded. A
            // null searchKeyword, meaning nothing has loaded yet, is skipped.
            if (getActivity() instanceof HomeSearchProductActivity
                    && searchKeyword != null
                    && ((HomeSearchProductActivity) getActivity()).isKeywordSearch()
                    && !searchKeyword.equals(((HomeSearchProductActivity) getActivity()).getSectionKeyword())) {
                lazyLoad();
            }
        }
        // Analytics are updated only when a category id is present.
        if (map != null && map.get("c_id") != null) {
            Analytics.renamePage(this, pageName, uuid);
            Analytics.addPageParamByName(pageName, "id", map.get("c_id"), uuid);
            Analytics.addPageParamByName(pageName, "type", map.get("c_type"), uuid);
        }
    }

}
