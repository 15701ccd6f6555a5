/*
 * A page-loading view that shows one subject in a pull-to-refresh list. onfresh stores the
 * subject. If content isn't shown yet, it shows loading and starts a short background delay; on
 * the main thread it then shows content and fills the list, but only if the subject is still
 * current. Otherwise it refreshes the list directly.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.GroupSubjectAdapter2;
import com.mia.miababy.model.MYSubject;
import com.mia.commons.widget.ptr.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 专辑ListView
 * 
 */
public class MYSubjectView extends PageLoadingView {
	private PullToRefreshListView mListview;
	MYSubject mSubject;
	private GroupSubjectAdapter2 mAdapter;

	public MYSubjectView(Context context) {
		super(context);
		findViews();
	}

	public MYSubjectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		findViews();
	}

	/**
	 * 初始化ListView
	 */
	private void initListView() {
		// The cast requires the hosting context to be an Activity.
		mAdapter = new GroupSubjectAdapter2((Activity) getContext());
		mAdapter.setType(1);
		mListview.setAdapter(mAdapter);
	}

	/**
	 * Replaces the adapter data with a one-element list holding mSubject.
	 */
	final void updateData() {
		ArrayList<MYSubject> list = new ArrayList<MYSubject>();
		list.add(mSubject);
		mAdapter.clearData();
		mAdapter.addData(list);
		mAdapter.notifyDataSetChanged();
	}

	public void asyncRequestData() {
		// Skipped when there is no subject or the content is already shown.
		if ((mSubject != null) && (!isContentShow())) {
			new AsyncTask<String, Void, String>() {

				// 短暂延迟后返回专辑id
				@Override
				protected String doInBackground(String... params) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					return params[0];
				}

				// 用主线程更新UI
				@Override
				protected void onPostExecute(String result) {
					// The returned id is compared with the current subject, so a result for a
					// subject replaced by a later onfresh is dropped.
					if (result.equals(mSubject.getId())) {
						showContent();
						updateData();
					}
				}
			}.execute(mSubject.id);
		}
	}

	public void findViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.subject_page, this);
		mListview = (PullToRefreshListView) findViewById(R.id.core_listview);
		// Registers the list as the content that PageLoadingView switches to.
		setContentView(mListview);
		initListView();// 初始化ListView
	}

	public void onfresh(MYSubject sub) {
		mSubject = sub;
		if (!isContentShow()) {
			showLoading();
			asyncRequestData();
		} else {
			updateData();
		}
	}

	public void updateItem() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}
}
