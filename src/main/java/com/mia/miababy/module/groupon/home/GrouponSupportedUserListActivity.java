/*
 * Lists the users who supported a group purchase, identified by the grouponSonId intent extra.
 * onCreate wires a loading page, a pull-to-refresh list backed by the users array, an empty view
 * and a share button, then calls loadData for the current pageIndex. The refresh, load-more,
 * share-click and list callback objects are each given this activity, and the package-private
 * fields and the showSupportStatus and showEmptyView helpers are left open for them. A retry from
 * the loading page comes back through onEventErrorRefresh.
 */
package com.mia.miababy.module.groupon.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.model.GrouponDetailShareInfo;
import com.mia.miababy.model.GrouponSupportUserInfo;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

public class GrouponSupportedUserListActivity extends BaseActivity {

    private CommonHeader header;
    private FrameLayout contentFrame;

    private String grouponSonId;

    PageLoadingView loadingView;
    private LinearLayout contentList;
    TextView titleView;
    PullToRefreshListView listView;
    LinearLayout emptyView;
    TextView shareButton;

    boolean hasMore;
    /**
     * Page requested by the next loadData call; starts at 1.
     */
    int pageIndex = 1;
    boolean loading;
    long startTime;
    GrouponDetailShareInfo shareInfo;
    /**
     * Backing list that UserAdapter reads directly, so the list shows its contents once the
     * adapter is notified.
     */
    ArrayList<GrouponSupportUserInfo> users = new ArrayList<GrouponSupportUserInfo>();
    UserAdapter userAdapter = new UserAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.groupon_support_user_list);
        this.header = (CommonHeader) this.findViewById(R.id.commonHeader);
        this.loadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        // Registers this activity for the loading page's retry event, which arrives in
        // onEventErrorRefresh.
        this.loadingView.subscribeRefreshEvent(this);
        this.contentFrame = (FrameLayout) this.findViewById(R.id.content);
        // The content frame is handed to the loading view, which controls when it is shown.
        this.loadingView.setContentView(this.contentFrame);
        this.contentList = (LinearLayout) this.findViewById(R.id.contentlist);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.listView = (PullToRefreshListView) this.findViewById(R.id.list);
        this.listView.setPtrEnabled(true);
        this.listView.setAdapter(this.userAdapter);
        this.emptyView = (LinearLayout) this.findViewById(R.id.emptyView);
        this.shareButton = (TextView) this.findViewById(R.id.share);

        this.loadingView.showLoading();
        this.listView.setOnRefreshListener(new SupportedUserRefreshListener(this));
        this.listView.setOnLoadMoreListener(new SupportedUserLoadMoreListener(this));
        this.shareButton.setOnClickListener(new SupportShareClickListener(this));

        // Without the extra this is null, and null is still sent with the request.
        this.grouponSonId = this.getIntent().getStringExtra("grouponSonId");
        this.loadData();
    }

    public void onEventErrorRefresh() {
        this.loadData();
    }

    /**
     * Drops the call while a request is in flight; SupportedUserListCallback.onStart clears the flag.
     */
    final void loadData() {
        if(this.loading) return;
        this.loading = true;
        // Requests the page held in pageIndex for this group.
        GrouponApi.getSupportedUserList(this.grouponSonId, this.pageIndex, new SupportedUserListCallback(this));
    }

    // status 1: running, 2: succeeded, anything else: failed
    void showSupportStatus(int status, String title) {
        // The share button is visible only while the support is running.
        this.shareButton.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        if (status == 1) {
            // Only the running title gets its digit runs colored red; succeeded and failed titles
            // are set as plain text.
            this.titleView.setText(new SpanUtils.SpannableBuilder(title, "(\\d)+").setColor(0xFFFF4A4A).build());
            this.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.groupon_support_running, 0, 0, 0);
            return;
        }
        if (status == 2) {
            this.titleView.setText(title);
            this.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.groupon_support_success, 0, 0, 0);
            return;
        }
        // Any status other than 1 or 2, including 0 or a negative value, is shown as failed.
        this.titleView.setText(title);
        this.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.groupon_support_failed, 0, 0, 0);
    }

    /**
     * The empty view and the list are always toggled opposite to each other, so exactly one of
     * them is visible.
     */
    void showEmptyView(boolean empty) {
        this.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        this.listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    final class UserAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            return users.size();
        }

        @Override
        public final Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // The position serves as the id, so ids follow the position rather than the user.
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            GrouponSupportUserItem view;
            // Rows are only ever created as GrouponSupportUserItem, so the cast on reuse holds.
            if(convertView == null) {
                view = new GrouponSupportUserItem(GrouponSupportedUserListActivity.this);
                convertView = view;
            } else {
                view = (GrouponSupportUserItem) convertView;
            }
            view.bindUserInfo(users.get(position));
            return convertView;
        }
    }
}
