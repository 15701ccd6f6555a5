/*
 * Shows a paged list of a user's fans, or of the users they follow, twenty per page. loadData
 * sends one request at a time to UserApi.getFans or getFollowings for the current page, and the
 * loading flag guards it. appendPage merges a returned page, advances page and sets noMore.
 * loadMore calls loadData only while noMore is false. The static helpers take the activity as a
 * parameter, so code outside the instance can change this paging state.
 */
package com.mia.miababy.module.personal.profile;

import android.net.Uri;
import android.os.Bundle;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;

import java.util.ArrayList;

public class FansFollowActivity extends BaseActivity {
    private String userId;
    private boolean isFans;
    PageLoadingView pageLoading;
    PullToRefreshListView listView;
    FansListAdapter adapter;
    boolean loading;
    /**
     * Next page to request, starting at 1; appendPage increments it after each non-empty page.
     */
    int page = 1;
    /**
     * Starts true, so loadMore does nothing until appendPage has stored a non-empty page.
     */
    boolean noMore = true;
    private CommonHeader header;

    /**
     * These helpers set page to 1, noMore to false and loading to false; each returns the value
     * it set.
     */
    static int resetPage(FansFollowActivity activity) {
        activity.page = 1;
        return 1;
    }

    static boolean clearNoMore(FansFollowActivity activity) {
        activity.noMore = false;
        return false;
    }

    static boolean clearLoading(FansFollowActivity activity) {
        activity.loading = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_follow);
        Uri data = getIntent().getData();
        // A deep-link URI takes precedence: its user_id and type query values are used, and only
        // type "fans" selects the fans list; otherwise both come from intent extras, with isFans
        // defaulting to false.
        if (data != null) {
            userId = data.getQueryParameter("user_id");
            String type = data.getQueryParameter("type");
            isFans = "fans".equals(type);
        } else {
            isFans = this.getIntent().getBooleanExtra("isFans", false);
            userId = this.getIntent().getStringExtra("user_id");
        }
        header = (CommonHeader) this.findViewById(R.id.commonHeader);
        listView = (PullToRefreshListView) this.findViewById(R.id.list);
        listView.setPtrEnabled(true);
        ((PullToRefreshHeader) listView.getHeaderView()).setHeaderSlogan(R.string.sns_refresh_header_text);
        pageLoading = (PageLoadingView) this.findViewById(R.id.page_loading);
        pageLoading.setContentView(listView);
        pageLoading.setEmptyText(isFans ? R.string.fanslistempty : R.string.followlistempty);
        adapter = new FansListAdapter();
        listView.setAdapter(adapter);
        this.initTitleBar();
        pageLoading.setOnErrorRefreshClickListener(new FansFollowErrorRefreshListener(this));
        listView.setOnRefreshListener(new FansRefreshListener(this));
        listView.setOnLoadMoreListener(new FansLoadMoreListener(this));
        loadData();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        header.getTitleTextView().setText(this.isFans ? R.string.fans : R.string.miyagroup_follow);
    }

    final void loadData() {
        // Only clearLoading resets this flag in this class, so further calls are dropped until it
        // runs.
        if (loading) {
            return;
        }
        loading = true;
        // The full-page spinner shows only while the list is empty; later pages load behind the
        // rows already shown.
        if (this.adapter.getUsers().isEmpty()) {
            pageLoading.showLoading();
        }
        if (isFans) {
            UserApi.getFans(userId, page, 20, new FansListCallback(this));
        } else {
            UserApi.getFollowings(userId, page, 20, new FansPageCallback(this));
        }
    }

    static void loadMore(FansFollowActivity activity) {
        if (!activity.noMore) {
            activity.loadData();
        }
    }

    // Appends a loaded page of users and updates the page state
    static void appendPage(FansFollowActivity activity, ArrayList list) {
        // Example: page 1 with 20 users clears the old rows, adds the new ones, sets noMore false
        // and moves page to 2; an empty or null page sets noMore true and leaves page and rows
        // unchanged.
        activity.noMore = list == null || list.isEmpty();
        if (list != null && list.size() > 0) {
            if (activity.page == 1) {
                activity.adapter.getUsers().clear();
            }
            activity.adapter.updateUsers(list, activity);
            activity.page++;
        }
        if (activity.adapter.isEmpty()) {
            activity.pageLoading.showEmpty();
            return;
        }
        activity.pageLoading.showContent();
    }
}
