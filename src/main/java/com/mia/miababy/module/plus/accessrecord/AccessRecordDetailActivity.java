/*
 * Paged list of visiting members with their visit and order counts. onCreate binds the views
 * through ButterKnife, attaches MemberAdapter over memberList, wires error-retry and load-more,
 * and requests page 1. loadPage is guarded by isRequesting, and FansTraceCallback receives each
 * page. The static finishRequest and reload let callbacks and listeners clear the guard or start
 * over from page 1. The view bindings are released in onDestroy.
 */
package com.mia.miababy.module.plus.accessrecord;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusAccessRecordMemberInfo;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

public class AccessRecordDetailActivity extends BaseActivity {

    private Unbinder unbinder;
    PageLoadingView mPageLoadingView;
    View mContentLayout;
    PullToRefreshListView mListView;

    MemberAdapter adapter;
    int page = 1;
    /**
     * True while a request is in flight; loadPage ignores calls until finishRequest clears it.
     */
    boolean isRequesting;
    boolean isRefreshing;
    /**
     * Declared as MYData, but getView casts every element to PlusAccessRecordMemberInfo, so only
     * that type may be added.
     */
    ArrayList<MYData> memberList = new ArrayList<MYData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_access_record_detail_activity);
        this.unbinder = ButterKnife.bind(this);

        adapter = new MemberAdapter();
        mListView.setAdapter(adapter);
        mPageLoadingView.setContentView(mContentLayout);
        mPageLoadingView.showLoading();
        mPageLoadingView.setOnErrorRefreshClickListener(new DetailRefreshListener(this));
        mListView.setOnLoadMoreListener(new DetailLoadMoreListener(this));

        this.loadPage(1);
    }

    final class MemberAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return memberList.size();
        }

        @Override
        public final Object getItem(int position) {
            // Returns the position itself, not the member; code that needs the member reads
            // memberList.
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new item view is built only when there is none to reuse, and
            // every field is rewritten on each bind.
            if(null == convertView) {
                convertView = new PlusAccessRecordDetailItemView(AccessRecordDetailActivity.this);
            }

            PlusAccessRecordDetailItemView itemView = (PlusAccessRecordDetailItemView)convertView;
            PlusAccessRecordMemberInfo member = (PlusAccessRecordMemberInfo)memberList.get(position);
            ImageHelper.display(member.member_icon, itemView.mHeader);
            itemView.mName.setText(member.nickname);
            // The counts are turned into strings first, because setText with a bare int would be
            // read as a resource id.
            itemView.mVisitAmount.setText("" + member.pv);
            itemView.mOrderAmount.setText("" + member.order_cnt);
            return convertView;
        }
    }

    final void loadPage(int page) {
        if(isRequesting) return;
        isRequesting = true;
        // The callback is given the same page number as the request.
        PlusApi.requestVisitDetail(page, new FansTraceCallback(this, page));
    }

    @Override
    protected void onDestroy() {
        // Unbinding sets the bound view fields to null, so anything that reaches them after this
        // finds null.
        this.unbinder.unbind();
        super.onDestroy();
    }

    // Clears the in-flight flag; always returns false
    static boolean finishRequest(AccessRecordDetailActivity activity) {
        activity.isRequesting = false;
        return false;
    }

    static void reload(AccessRecordDetailActivity activity) {
        activity.loadPage(1);
    }
}
