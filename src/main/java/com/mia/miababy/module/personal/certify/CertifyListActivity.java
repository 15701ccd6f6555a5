/*
 * Lists the user's ID cards in a pull-to-refresh RecyclerView, backed by PageLoadingView loading,
 * empty and error states. The "id" extra is passed to CertifyApi.loadIdCardList, and "showtype"
 * becomes each CertifyItem's mode. A single CertifyListItemListener handles every row. While
 * loading is true, loadList returns without sending a new request. needRefresh defers a reload to
 * the next onResume.
 */
package com.mia.miababy.module.personal.certify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.CertifyApi;
import com.mia.miababy.model.IDcard;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

public class CertifyListActivity extends BaseActivity {

	String certifyId;
	ArrayList<IDcard> certifyList = new ArrayList<IDcard>();
	boolean loading;
	PullToRefreshRecyclerView recyclerView;
	CertifyAdapter adapter;
	PageLoadingView pageLoadingView;
	boolean needRefresh;
	private int showType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.certify_list_activity);
		certifyId = getIntent().getStringExtra("id");
		showType = getIntent().getIntExtra("showtype", 0);
		initTitleBar();
		pageLoadingView = (PageLoadingView) findViewById(R.id.page_loading_view);
		recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.recycler_view);
		adapter = new CertifyAdapter();
		recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
		recyclerView.getRefreshableView().addItemDecoration(new CertifyListItemDecoration(this));
		recyclerView.getRefreshableView().setAdapter(adapter);
		CertifyEmptyView emptyView = new CertifyEmptyView(this);
		emptyView.setOnAddClickListener(new AddCertifyClickListener(this));
		pageLoadingView.setEmptyView(emptyView);
		pageLoadingView.setContentView(recyclerView);
		pageLoadingView.showLoading();
		// Clears the shared selection so the first bind can choose the default or selected card
		// again.
		CertifyItem.selectedIndex = -1;
		Intent i = new Intent();
		i.putExtra("id", certifyId);
		// Presets RESULT_OK with the incoming id, so leaving without choosing still returns it.
		setResult(Activity.RESULT_OK, i);

		pageLoadingView.setOnErrorRefreshClickListener(new CertifyListErrorRefreshListener(this));
		recyclerView.setPtrEnabled(true);
		recyclerView.setOnRefreshListener(new CertifyListRefreshListener(this));
		loadList();
	}

	final void loadList () {
		// Skips a new request while one is pending.
		if(loading) return;
		loading = true;
		CertifyApi.loadIdCardList(certifyId, new CertifyListCallback(this));
	}

	@Override
	public void initTitleBar() {
	    super.initTitleBar();
		mHeader.getTitleTextView().setText("实名认证");
		mHeader.getRightButton().setText("添加");
		mHeader.getRightButton().setOnClickListener(new AddCertifyLimitClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needRefresh) {
			needRefresh = false;
			loadList();
		}
	}

	/**
	 * Created with the activity instance, before onCreate, and shared by every row the adapter
	 * builds.
	 */
	private final CertifyItem.CertifyItemListener itemListener = new CertifyListItemListener(this);

	public final class CertifyAdapter extends RecyclerView.Adapter {

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new CertifyItemViewHolder(this, new CertifyItem(
					CertifyListActivity.this, showType, itemListener));
		}

		/**
		 * Rows are only built as CertifyItem in onCreateViewHolder, so the cast holds.
		 */
		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			((CertifyItem) holder.itemView).bind(certifyList.get(position), position);
		}

		@Override
		public final int getItemCount() {
			return certifyList.size();
		}

	}
}
