/*
 * Shows a member's detail page: it reads a user id from its arguments, puts three
 * MemberDetailItemView rows inside a PageLoadingView, and asks PlusApi for the member detail. The
 * reply goes to a MemberDetailRequestListener that holds this fragment. loadData is the single
 * entry point for the first load, the error-retry button and re-showing the fragment. The loading
 * flag stops overlapping requests, and an empty id shows the empty view instead of sending a
 * request. When the fragment is hidden it calls its OnRefreshListener so the host can reload.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.module.base.BaseFragment;

/**
 * 会员详情
 */
public class MemberDetailFragment extends BaseFragment implements PageLoadingView.OnErrorRefreshClickListener {
    private String userId;

    LinearLayout contentLayout;
    PageLoadingView pageLoadingView;
    /**
     * Set when a request starts; while it is true, loadData returns at once, so repeated triggers
     * don't send a second request.
     */
    boolean loading;

    @Override
    public final int getLayoutResId() {
        return R.layout.member_detail_fragment;
    }

    @Override
    public final void initView(View rootView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.userId = bundle.getString("userId");
        }
        contentLayout = (LinearLayout) rootView.findViewById(R.id.container);
        pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.page_loading);

        // The page loader shows this view instead of the rows when no user id was passed.
        PlusMemberDetaiEmptyView emptyView = new PlusMemberDetaiEmptyView(this.getContext());

        pageLoadingView.setContentView(contentLayout);
        pageLoadingView.setEmptyView(emptyView);
        pageLoadingView.showLoading();
        pageLoadingView.setOnErrorRefreshClickListener(this);

        //添加三行布局
        for (int i = 0; i < 3; i++) {
            // There are always three rows, added before any data arrives; nothing in this class
            // fills them.
            MemberDetailItemView view = new MemberDetailItemView(getContext());
            contentLayout.addView(view);
        }

        loadData();
    }

    /**
     * The in-flight check comes first, so a blank id seen while a request runs is ignored rather
     * than switching to the empty view.
     */
    private void loadData() {
        if (loading) return;
        if (TextUtils.isEmpty(this.userId)) {
            pageLoadingView.showEmpty();
            return;
        }
        loading = true;
        requestDetail();
    }

    private void requestDetail() {
        PlusApi.requestMemberDetail(this.userId, new MemberDetailRequestListener(this));
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void lazyLoad() {
    }

    /**
     * Passes userId in the argument Bundle under "userId", which initView reads back; a null or
     * empty id ends in showEmpty when loading.
     */
    public static MemberDetailFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        MemberDetailFragment fragment = new MemberDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //联动刷新
            loadData();
        } else {
            this.refreshListener.onRefresh();
        }
    }

    private OnRefreshListener refreshListener;
    public interface OnRefreshListener {
        void onRefresh();
    }
    public final void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onErrorRefreshClick() {
        loadData();
    }
}
