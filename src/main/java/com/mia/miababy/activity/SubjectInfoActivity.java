/*
 * Shows a single group subject looked up by id. onCreate reads the id from a deep link's id
 * parameter or the subjectId extra, sets up the list and loading view, and calls loadSubject.
 * loadSubject posts a JSON body through GroupApi, and SubjectCallback passes the answer to
 * bindSubject. A deleted subject shows an empty state with the author's info; otherwise the
 * subject fills a one-item list. The loading view's retry reaches onEventErrorRefresh, which
 * repeats the request.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.GroupSubjectAdapter2;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.net.JsonRequest;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupSubjectDto;
import com.mia.miababy.fragment.MiYaGroupScrollAnimHelper;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.uiwidget.MYGroupWidgetUserInfo;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SubjectInfoActivity extends BaseActivity {
	private String subjectId = "";
	MYGroupWidgetUserInfo userInfoView;
	CommonHeader subjectHeader;

	GroupSubjectAdapter2 adapter;
	PullToRefreshListView listView;
	PageLoadingView pageLoadingView;

	/**
	 * Runs with the request's DTO, which must be a GroupSubjectDto. It stores subject_info in
	 * subject, then either shows the deleted state or shows content with the subject as the
	 * adapter's only row. In the deleted state the user info bar appears only when the subject has
	 * user_info. A null DTO or missing content leaves the screen unchanged.
	 */
	static void bindSubject(SubjectInfoActivity activity, BaseDTO dto) {
		if (dto != null) {
			GroupSubjectDto subjectDto = (GroupSubjectDto) dto;
			if (subjectDto.content != null && subjectDto.content.subject_info != null) {
				activity.subject = subjectDto.content.subject_info;
				if (subjectDto.content.subject_info.isDelete()) {
					if (activity.subject == null) {
						activity.userInfoView.setVisibility(View.GONE);
					} else if (activity.subject.user_info != null) {
						activity.userInfoView.setVisibility(View.VISIBLE);
						activity.userInfoView.onRefresh(activity.subject, 2);
					}
					activity.pageLoadingView.showEmpty();
					activity.pageLoadingView.setEmptyText(R.string.group_subject_deleted);
				} else {
					activity.userInfoView.setVisibility(View.GONE);
					ArrayList<MYSubject> subjects = new ArrayList<MYSubject>();
					subjects.add(subjectDto.content.subject_info);
					activity.pageLoadingView.showContent();
					activity.adapter.setData(subjects);
					// Posted so the runnable runs only after the list has handled the new data.
					activity.listView.post(new ContentShownRunnable(activity));
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subject_info);

		Intent intent = getIntent();
		Uri uri = intent.getData();
		if (uri != null) {
			this.subjectId = uri.getQueryParameter("id");
		} else {
			this.subjectId = intent.getStringExtra("subjectId");
		}

		listView = (PullToRefreshListView) this.findViewById(R.id.pull_refresh_list);
		pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_loading_view);
		pageLoadingView.setContentView(listView);

		subjectHeader = (CommonHeader) findViewById(R.id.header);
		userInfoView = (MYGroupWidgetUserInfo)this.findViewById(R.id.content_header_layout);
		userInfoView.initView(null);

		subjectHeader.getLeftButton().setOnClickListener(new BackClickListener(this));
		subjectHeader.getRightButton().setVisibility(View.GONE);
		subjectHeader.getTitleTextView().setText(R.string.activity_new_group_subject_detail);

		// Pull-to-refresh is off; reloading happens only through the loading view's retry.
		listView.setPtrEnabled(false);

		adapter = new GroupSubjectAdapter2(this);
		adapter.setMode(1);
		listView.setAdapter(adapter);
		pageLoadingView.subscribeRefreshEvent(this);
		pageLoadingView.showLoading();

		loadSubject();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops list scroll animations while the screen is paused.
		MiYaGroupScrollAnimHelper.clearAnim(listView.getRefreshableView());
	}

	private void loadSubject() {
		String id = this.subjectId;
		Class dtoClass = GroupSubjectDto.class;
		ApiCallback callback = new SubjectCallback(this);
		// The id is sent in a Gson-encoded body, and the callback's success and error listeners
		// receive the response.
		JsonRequest request = new JsonRequest<>("", dtoClass,
				callback.getListener(), callback.getErrorListener());
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("", id);
		request.setBody(GsonUtil.getGson().toJson(params));
		GroupApi.addRequest(request);
	}

	MYSubject subject;

	/**
	 * Closes the screen when no subject has loaded yet or the loaded one is deleted.
	 */
	public final void recordChannel() {
		if (subject == null || subject.isDelete()) {
			this.finish();
		}
	}

	@Override
	protected void onResume() {
		// Asks the adapter to redraw its rows each time the screen resumes.
		if (this.adapter != null)
			this.adapter.notifyDataSetChanged();
		super.onResume();
	}

	public void onEventErrorRefresh() {
		this.loadSubject();
	}

}
