/*
 * User search tab of the group search screen. With an empty keyword it shows a ListView whose
 * header holds recent search words and a hot-user section. With a keyword it switches to a paged
 * RecyclerView of search results. initView must run before initData and lazyLoad, since both use
 * the views it finds. Searches go through loadUsers, guarded by the loading flag;
 * UserFilterSearchCallback writes results back into userItems, page and noMore, which the
 * load-more listener reads to fetch the next page.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.mia.commons.widget.FlowLayout;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.cache.SearchHistoryCache;
import com.mia.miababy.dto.MYGroupHotUserSearchDTO;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.search.SearchHistoryItemView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class MYGroupUserFilterFragment extends MYGroupBaseFilterFragment implements View.OnClickListener, AbsListView.OnScrollListener {
    private ListView hotUserList;

    private View historyLayout;
    private FlowLayout recentLayout;
    private View recentlyWordsLayout;

    /**
     * Hot-user section inside the list header; package-visible so HotUserSearchCallback can show
     * or hide it.
     */
    View hotLayout;

    /**
     * Time in milliseconds of the last keyword search actually sent, used to skip keyword changes
     * that arrive less than 300 ms later.
     */
    private long lastSearchTime;

    /**
     * Backs the hot-user ListView: rows map one to one onto hotUsers, and a null list gives zero
     * rows. getItem returns the position, not the user.
     */
    final class HotUserListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return hotUsers == null ? 0 : hotUsers.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A view passed back by the list is reused, so every row must be a
            // MYGroupHotUserItemView.
            if(view == null) {
                view = new MYGroupHotUserItemView(MYGroupUserFilterFragment.this.getActivity());
            }

            MYGroupHotUserItemView itemView = (MYGroupHotUserItemView)view;
            itemView.setUser(hotUsers.get(position));

            return view;
        }
    }

    HotUserListAdapter hotUserAdapter;
    /**
     * Null until HotUserSearchCallback assigns the server list, which replaces the whole field.
     */
    ArrayList<MYUser> hotUsers;

    // 累加用户列表
    final class HotUserRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Every item view shares this adapter as its click listener, and onClick recovers the
            // row from the tag set in onBindViewHolder.
            MYGroupHotUserItemView itemView = new MYGroupHotUserItemView(getActivity());
            itemView.setOnClickListener(this);
            return new HotUserViewHolder(this, itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            MYGroupHotUserItemView itemView = (MYGroupHotUserItemView)viewHolder.itemView;
            itemView.setUser(userItems.get(position));
            // The tag is rewritten on every bind, so a recycled view reports its current row, not
            // the one it was created for.
            itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return userItems.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onClick(View view) {
            // The position from the last bind is used both for the analytics event and to pick the
            // user to open.
            int position = (int)view.getTag();
            EventTracker.onEventMYGroupSearchResultClick(position, "user");
            ActivityLauncher.openUserSpaceDefault(getContext(), userItems.get(position));
        }
    }
    /**
     * Result users gathered across pages; UserFilterSearchCallback clears it when page 1 arrives
     * and appends later pages.
     */
    ArrayList<MYUser> userItems = new ArrayList<MYUser>();
    HotUserRecyclerAdapter userAdapter;


    public static MYGroupUserFilterFragment newInstance() {
        return new MYGroupUserFilterFragment();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_user_filter;
    }

    @Override
    public final void initView(View view) {
        {
            // The header is inflated without a parent and holds the history, recent words and
            // hot-user sections.
            View headerView = LayoutInflater.from(this.getActivity()).inflate(R.layout.mygroup_user_filter_header, null);
            historyLayout = headerView.findViewById(R.id.searchHistoryLayout);
            recentlyWordsLayout = headerView.findViewById(R.id.searchRecentlyWordsLayout);
            View clean_btn = headerView.findViewById(R.id.searchHistoryClean);

            hotLayout = headerView.findViewById(R.id.searchHotLayout);
            recentLayout = (FlowLayout) headerView.findViewById(R.id.searchRecentlyLayout);
            clean_btn.setOnClickListener(this);

            hotUserList = (ListView) view.findViewById(R.id.hotSearchUserList);
            // The header is added before setAdapter and is not selectable. It takes position 0,
            // which is why UserFilterItemClickListener subtracts one.
            hotUserList.addHeaderView(headerView, null, false);
            hotUserAdapter = new HotUserListAdapter();
            hotUserList.setAdapter(hotUserAdapter);
        }

        pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        refreshList = (PullToRefreshRecyclerView) view.findViewById(R.id.list);
        RecyclerView recyclerList = refreshList.getRefreshableView();
        recyclerList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        // The result list sits inside PageLoadingView and starts in the loading state until a
        // search callback calls showContent.
        pageLoadingView.setContentView(refreshList);
        pageLoadingView.showLoading();
        userAdapter = new HotUserRecyclerAdapter();
        refreshList.setAdapter(userAdapter);
    }

    @Override
    public final void initData() {
        pageLoadingView.subscribeRefreshEvent(this);
        hotUserList.setOnItemClickListener(new UserFilterItemClickListener(this));
        hotUserList.setOnScrollListener(this);

        //RecyclerView监听到底部
        refreshList.setOnLoadMoreListener(new UserFilterLoadMoreListener(this));
        refreshList.getRefreshableView().addOnScrollListener(new UserFilterScrollListener(this));
    }

    /**
     * Retries the current keyword at the current page. page only advances on received data, so
     * after a failed first search this asks for page 1 again.
     */
    public void onEventErrorRefresh() {
        loadUsers(keyword, page);
    }

    @Override
    public final void lazyLoad() {
        {
            // The recent words are reread from the user-search history every time lazyLoad runs.
            ArrayList<String>history = SearchHistoryCache.getSearchHistory("user_search_history");
            if(null == history || history.size() == 0) {
                recentlyWordsLayout.setVisibility(View.GONE);
            }else{
                int i;
                // Child views already in recentLayout are reused by index; new ones are created
                // only when the history is longer than the number of children.
                for(i = 0; i < history.size(); ++i) {
                    SearchHistoryItemView item = (SearchHistoryItemView) recentLayout.getChildAt(i);
                    if(item == null) {
                        item = new SearchHistoryItemView(this.getActivity());
                        item.setSearchType(SearchHistoryItemView.SearchType.Recent);
                        item.setOnItemClickListener(this.itemClickListener);
                        recentLayout.addView(item);
                    }
                    item.setText(history.get(i));
                    item.setVisibility(View.VISIBLE);
                }

                // Children beyond the history length are hidden, not removed. Example: with 5
                // children and 3 entries, children 3 and 4 are hidden and can be reused by a
                // later, longer history.
                for(i = history.size(); i < recentLayout.getChildCount(); ++i) {
                    recentLayout.getChildAt(i).setVisibility(View.GONE);
                }
                recentlyWordsLayout.setVisibility(View.VISIBLE);
            }
        }

        // The hot-user request is sent on every lazyLoad, whatever the history holds.
        GroupApi.getHostWithParams("/search/userHotList/", MYGroupHotUserSearchDTO.class, new HotUserSearchCallback(this));
    }




    @Override
    public final void onKeywordChanged(String keyword) {
        // An empty keyword returns to the hot-user list and stores the empty keyword, so any later
        // non-empty keyword differs from it and counts as a change.
        if(TextUtils.isEmpty(keyword)) {
            // Views are switched only once initView has set pageLoadingView; before that only the
            // keyword is stored.
            if(pageLoadingView != null) {
                pageLoadingView.setVisibility(View.GONE);
                hotUserList.setVisibility(View.VISIBLE);
            }
            this.keyword = keyword;
            return;
        }

        if(pageLoadingView != null) {
            pageLoadingView.setVisibility(View.VISIBLE);
            hotUserList.setVisibility(View.GONE);
        }

        // A search is sent only when the keyword differs from the stored one and at least 300 ms
        // have passed since the last sent search. Example: with lastSearchTime at 1000, a change
        // at 1250 is skipped and one at 1300 is sent. The keyword is stored either way.
        if(!keyword.equals(this.keyword)) {
            long currentSearchTime = System.currentTimeMillis();
            if(currentSearchTime - lastSearchTime >= 300) {
                loadUsers(keyword, 1);
                lastSearchTime = currentSearchTime;
            }
        }
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        // Clearing empties the user search history cache and hides the recent-words block; the
        // child views stay in recentLayout for reuse.
        if(v.getId() == R.id.searchHistoryClean) {
            SearchHistoryCache.clearUserSearchHistory();
            recentlyWordsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // A touch scroll or fling on the hot-user list asks the host to reset its search view. The
        // cast requires this fragment to sit in a MYGroupSearchActivity.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            ((MYGroupSearchActivity) getActivity()).resetSearchView();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Drops the call while loading is set. UserFilterSearchCallback.onStart clears the flag, so
     * the guard covers the time until that callback starts.
     */
    final void loadUsers(String kw, int pageIndex) {
        if(loading) {
            return;
        }
        loading = true;
        GroupApi.searchUsers(kw, pageIndex, new UserFilterSearchCallback(this, pageIndex));
    }

    PageLoadingView pageLoadingView;
    PullToRefreshRecyclerView refreshList;
    /**
     * loading guards loadUsers, and noMore is set once a page comes back empty, which stops the
     * load-more listener. page is the next page to request.
     */
    boolean loading, noMore;
    int page = 1;
}
