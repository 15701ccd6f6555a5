/*
 * Shows group user search results for the current keyword in a pull-to-refresh list with paging.
 * lazyLoad and onSearch start loads through loadUsers. UserSearchResultCallback fills users and
 * advances page, and the load-more listener asks for that page until noMore is set. The list
 * starts in the loading state inside PageLoadingView, which also carries the empty-result text.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.SortInfo;

import java.util.ArrayList;

public class MYGroupUserSearchResultFragment extends MYGroupBaseSearchResultFragment {
    private PullToRefreshListView resultList;
    PageLoadingView pageLoadingView;
    /**
     * Rows map one to one onto users; getItem returns the position rather than the user.
     */
    final class SearchUserListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return users.size();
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
            // A reused row must be a MYGroupHotUserItemView, the same item view the hot-user lists
            // use.
            if(view == null) {
                view = new MYGroupHotUserItemView(MYGroupUserSearchResultFragment.this.getActivity());
            }

            MYGroupHotUserItemView itemView = (MYGroupHotUserItemView)view;
            itemView.setUser(users.get(position));

            return view;
        }
    }

    SearchUserListAdapter adapter;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_mygroup_user_search_result;
    }

    @Override
    public final void initView(View view) {
        pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        resultList = (PullToRefreshListView) view.findViewById(R.id.list);
        pageLoadingView.setEmptyText(R.string.search_result_empty_text);
        pageLoadingView.setContentView(resultList);
        pageLoadingView.showLoading();
        adapter = new SearchUserListAdapter();
        resultList.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        resultList.setOnLoadMoreListener(new UserSearchResultLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        // Loads the stored page, which is 1 unless earlier results have advanced it.
        this.loadUsers(page);
    }

    @Override
    public final void onSortChanged(int index, SortInfo sort) {

    }

    @Override
    public final void onSearch() {
        // A new search always restarts at page 1, which loadUsers lets through even while another
        // request is pending.
        loadUsers(1);
    }



    /**
     * Calls made while a request is in flight are dropped, except for a first page, which a new
     * search asks for. UserSearchResultCallback.onStart resets loading.
     */
    void loadUsers(int pageIndex) {
        if(loading && pageIndex != 1) {
            return;
        }
        loading = true;
        GroupApi.searchUsers(keyword, pageIndex, new UserSearchResultCallback(this, pageIndex));
    }

    boolean loading, noMore;

    /**
     * Next page to request; UserSearchResultCallback sets it to the loaded page plus one.
     */
    int page = 1;
    ArrayList<MYUser> users = new ArrayList<MYUser>();
}
