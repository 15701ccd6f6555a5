/*
 * Shows one user's fans or the users they follow, as chosen by the isFans extra, in a paged
 * pull-to-refresh list. onCreate reads the extras, builds the views and calls recordChannel, which
 * posts a JSON page request unless one is already out. onUsersLoaded appends the reply and
 * switches between list, empty and footer views. Static helpers reset pageIndex, noMoreData and
 * loading from outside the instance.
 */
package com.mia.miababy.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.adapter.FansAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.FollowApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.FansFollowDto;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.network.JsonRequest;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.GsonUtil;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 粉丝和关注列表页面
 */
@SuppressLint("InflateParams")
public class FansFollowActivity extends BaseActivity implements View.OnClickListener {

	FansAdapter followAdapter;

	PullToRefreshListView listView;

	private CommonHeader titleHeader;

	LinearLayout emptyContainer;
	TextView emptyText;
	LinearLayout errorLayout;
	private Button retryButton;
	Button emptyButton;

	int pageIndex = 1;
	private int pageSize = 20;

	/**
	 * 1 lists fans and 0 lists followed users; the extra defaults to 1.
	 */
	int listType;
	boolean loading;
	/**
	 * Starts true and is recomputed from every reply in onUsersLoaded.
	 */
	boolean noMoreData = true;
	String userId;
	LinearLayout footerLayout;
	Button footerButton;

	ArrayList<MYUser> users;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fans_follow_activity);
		this.listType = getIntent().getIntExtra("isFans", 1);
		this.userId = getIntent().getStringExtra("user_id");
		titleHeader = (CommonHeader) findViewById(R.id.common_header);
		emptyText = (TextView) findViewById(R.id.empty_text);
		errorLayout = (LinearLayout) findViewById(R.id.error_layout);
		this.retryButton = (Button) this.errorLayout.findViewById(R.id.retry_button);
		emptyContainer = (LinearLayout) findViewById(R.id.fans_and_follow_empty_container);
		emptyButton = (Button) findViewById(R.id.quit_button);
		listView = (PullToRefreshListView) findViewById(R.id.fans_follow_listview);
		listView.setPtrEnabled(true);
		footerLayout = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_footer_quit, null);
		footerButton = (Button) footerLayout.findViewById(R.id.quit_button);
		// Only the following list gets the footer button.
		if (this.listType == 0) {
			listView.getRefreshableView().addFooterView(footerLayout);
		}
		followAdapter = new FansAdapter();
		listView.setAdapter(followAdapter);
		listView.setVisibility(View.GONE);
		// initHeader runs after listType is read, because it picks the title from it.
		showLoading();
		initHeader();
		this.retryButton.setOnClickListener(this);
		listView.setOnRefreshListener(new FansRefreshListener(this));
		listView.setLoadMoreRemainCount(4);
		listView.setOnLoadMoreListener(new FansLoadMoreListener(this));
		footerButton.setOnClickListener(this);
		emptyButton.setOnClickListener(this);
		recordChannel();
	}

	final void recordChannel() {
		if (loading == true)
			return;
		loading = true;
		// Both branches build the same body of user_id, page and count; only the callback differs.
		if (this.listType == 1) {
			new FollowApi();
			ApiCallback callback = new FansRequestCallback(this);
			JsonRequest request = new JsonRequest<>("", FansFollowDto.class,
					callback.getListener(), callback.getErrorListener());
			HashMap<String, Object> params = new HashMap<>();
			// userId must be a numeric string; Integer.valueOf throws NumberFormatException
			// otherwise, including when the extra is absent.
			params.put("user_id", Integer.valueOf(this.userId));
			params.put("page", this.pageIndex);
			params.put("count", this.pageSize);
			request.setBody(GsonUtil.getGson().toJson(params));
			FollowApi.addRequest(request);
		} else {
			new FollowApi();
			ApiCallback callback = new FollowsRequestCallback(this);
			JsonRequest request = new JsonRequest<>("", FansFollowDto.class,
					callback.getListener(), callback.getErrorListener());
			HashMap<String, Object> params = new HashMap<>();
			params.put("user_id", Integer.valueOf(this.userId));
			params.put("page", this.pageIndex);
			params.put("count", this.pageSize);
			request.setBody(GsonUtil.getGson().toJson(params));
			FollowApi.addRequest(request);
		}
	}

	/**
	 * Sets the page back to 1 and returns that value.
	 */
	static int resetPageIndex(FansFollowActivity activity) {
		activity.pageIndex = 1;
		return 1;
	}

	static void onUsersLoaded(FansFollowActivity activity, ArrayList list) {
		// An empty reply ends paging; later loadMore calls send nothing until clearNoMoreData
		// runs.
		activity.noMoreData = list.size() == 0 || list.isEmpty() || list == null;
		// The footer and empty-state buttons appear only when the viewer is logged in and viewing
		// their own list.
		if (UserSession.isLoggedIn() && UserSession.getUserId().equals(activity.userId)) {
			activity.footerButton.setVisibility(View.VISIBLE);
			activity.footerLayout.setVisibility(View.VISIBLE);
			activity.emptyButton.setVisibility(View.VISIBLE);
		} else {
			activity.footerButton.setVisibility(View.GONE);
			activity.footerLayout.setVisibility(View.GONE);
			activity.emptyButton.setVisibility(View.GONE);
		}
		activity.listView.setVisibility(View.VISIBLE);
		activity.errorLayout.setVisibility(View.GONE);
		activity.emptyText.setVisibility(View.GONE);
		// Page 1 replaces the users and later pages append; the page advances only when users came
		// back, so 20 users on page 1 move pageIndex to 2.
		if (list.size() > 0) {
			if (activity.pageIndex == 1) {
				activity.followAdapter.userList.clear();
			}
			FansAdapter adapter = activity.followAdapter;
			adapter.activity = activity;
			ToastUtil.addAll(adapter.userList, list);
			adapter.notifyDataSetChanged();
			activity.pageIndex++;
		}
		// This is checked after merging, so an empty later page keeps the existing list on screen;
		// only an empty list overall shows the empty text for the current list type.
		if (activity.followAdapter.userList.isEmpty()) {
			if (activity.listType == 1) {
				activity.listView.setVisibility(View.GONE);
				activity.emptyContainer.setVisibility(View.VISIBLE);
				activity.footerButton.setVisibility(View.GONE);
				activity.emptyText.setVisibility(View.VISIBLE);
				activity.emptyText.setText(2131100141);
			} else {
				activity.listView.setVisibility(View.GONE);
				activity.emptyContainer.setVisibility(View.VISIBLE);
				activity.emptyText.setVisibility(View.VISIBLE);
				activity.emptyText.setText(2131100154);
			}
		}
		ToastUtil.updateFooter(activity.noMoreData, activity.followAdapter);
	}

	/**
	 * Always returns false after clearing the end flag.
	 */
	static boolean clearNoMoreData(FansFollowActivity activity) {
		activity.noMoreData = false;
		return false;
	}

	static void loadMore(FansFollowActivity activity) {
		if (!activity.noMoreData) {
			activity.recordChannel();
		}
	}

	/**
	 * Always returns false after clearing the in-flight flag, so recordChannel can send again.
	 */
	static boolean resetLoading(FansFollowActivity activity) {
		activity.loading = false;
		return false;
	}

	@Override
	public final void initHeader() {
		super.initHeader();
		// Any other listType keeps the title set by the base initHeader.
		if (this.listType == 1) {
			titleHeader.getTitleTextView().setText(R.string.my_fans);
		} else if (this.listType == 0) {
			titleHeader.getTitleTextView().setText(R.string.my_following);
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		// footerButton and emptyButton share this id, so both open the find-friends screen.
		case R.id.quit_button:
			ActivityNavigator.startFindFriendsActivity((Context) this);
			break;
		case R.id.retry_button:
			// Hides the error, shows loading, then repeats the request for the current page.
			errorLayout.setVisibility(View.GONE);
			showLoading();
			recordChannel();
			break;
		default:
			break;
		}

	}
}
