/*
 * Shows a recruiting activity's detail as a paged two-column list that includes a rank section.
 * onCreate requires a logged-in user, reads the activity id from the URI's active_id parameter or
 * from the id extra, and asks for page 1. RecruitCallback receives each page index, and mIsLoading
 * keeps requests from overlapping. fillRankList splits the ranking into a top trio, an
 * always-shown block and an expandable tail. onLoadStateChanged inserts or removes that tail when
 * the section is expanded or collapsed.
 */
package com.mia.miababy.module.plus.recruitactivity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.PlusRecruitDetailDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusRecruitRankInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.search.SearchLoadMoreView;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

/**
 * 招募活动详情页
 */
public class RecruitActivityDetailActivity extends BaseActivity implements RecruitListContract{

    private Unbinder mUnbinder;
    @BindView(R.id.list_root)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.page_loading_view)
    PageLoadingView mPageLoadingView;
    RecruitAdapter mAdapter;
    private GridLayoutManager mLayoutManager;
    PlusRecruitDetailDTO.PlusRecruitDetailInfo mDetailInfo;
    private String mActiveId;
    int mPageIndex = 1;
    boolean mIsFirstLoad;
    boolean mIsLoading;
    /** Set by RecruitCallback when a page brought no products: no further page is asked for. */
    boolean noMoreData;
    /**
     * Count of rows in the list, kept in step with mDataList by fillRankList and
     * onLoadStateChanged.
     */
    int mItemCount;
    ArrayList<MYData> mDataList = new ArrayList<>();// 主列表的所有数据列表
    ArrayList<PlusRecruitRankInfo> mExtraRankList = new ArrayList<>();// 额外的排行榜数据
    ArrayList<PlusRecruitRankInfo> mTopRankList = new ArrayList<>();// 头部的排行榜数据
    /**
     * Index in mDataList where the expandable ranks are inserted; it stays NO_POSITION when the
     * ranking has seven entries or fewer.
     */
    int mInsertPosition = RecyclerView.NO_POSITION;

    /**
     * Ignored while a page is in flight; the callback is told which page it asked for.
     */
    void requestPage(int pageIndex) {
        if (!this.mIsLoading) {
            this.mIsLoading = true;
            PlusApi.requestProAwardInfo(mActiveId, pageIndex, new RecruitCallback(this, pageIndex));
        }
    }

    /**
     * Empties all three lists and sets the insert position back to -1, the value of
     * RecyclerView.NO_POSITION, so a later fillRankList starts from nothing.
     */
    void resetData() {
        mDataList.clear();
        mExtraRankList.clear();
        mTopRankList.clear();
        mItemCount = 0;
        mInsertPosition = -1;
    }

    // 前三名放入头部，第4到7名直接显示，其余作为可展开的额外数据
    void fillRankList() {
        // With fewer than three ranks no rank rows are added, but mItemCount is still refreshed.
        // With 10 ranks, indexes 0-2 go to mTopRankList and a section row is added. Indexes 3-6
        // follow, mInsertPosition is set right after them, 7-9 are kept in mExtraRankList, and a
        // closing section row is added. With 5 ranks, indexes 3-4 are added and nothing is held
        // back.
        if (mDetailInfo.rank_list != null && mDetailInfo.rank_list.size() >= 3) {
            int size = mDetailInfo.rank_list.size();
            mTopRankList.clear();
            mTopRankList.addAll(mDetailInfo.rank_list.subList(0, 3));
            mDataList.add(new RankSectionItem(this, 0));
            if (size > 7) {
                mDataList.addAll(mDetailInfo.rank_list.subList(3, 7));
                // Counts any rows already in mDataList as well, so the tail lands directly after
                // rank index 6.
                mInsertPosition = mDataList.size();
                mExtraRankList.addAll(mDetailInfo.rank_list.subList(7, size));
            } else {
                mDataList.addAll(mDetailInfo.rank_list.subList(3, size));
            }
            mDataList.add(new RankSectionItem(this, 1));
        }
        mItemCount = mDataList.size();
    }

    @Override
    public final void onLoadStateChanged(boolean isExpand) {
        if (isExpand) {
            // With no held-back ranks there is nothing to insert and nothing is refreshed.
            if (mInsertPosition == RecyclerView.NO_POSITION) {
                return;
            }

            //插入到指定位置
            mItemCount += mExtraRankList.size();
            mDataList.addAll(mInsertPosition, mExtraRankList);
        } else {
            //从mDataList里移除
            mItemCount -= mExtraRankList.size();
            // Each held-back rank removes the first PlusRecruitRankInfo in mDataList that has the
            // same rank value; a rank not found removes nothing.
            for (PlusRecruitRankInfo item : mExtraRankList) {
                for (int i = 0; i < mDataList.size();) {
                    MYData data = mDataList.get(i);
                    boolean isRemove = (data instanceof PlusRecruitRankInfo) && ((PlusRecruitRankInfo) data).rank == item.rank;
                    if (isRemove) {
                        mDataList.remove(i);
                        break;
                    } else {
                        i++;
                    }
                }
            }
        }

        // Full refresh, because rows are added or removed in the middle of the list.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recruit_detail_activity);
        mUnbinder = ButterKnife.bind(this);
        initTitleBar();

        mAdapter = new RecruitAdapter(this, mDataList);
        mListView.setAdapter(mAdapter);
        mLayoutManager = new GridLayoutManager(this, 2);
        mListView.getRefreshableView().setLayoutManager(mLayoutManager);

        mPageLoadingView.setContentView(mListView);
        mPageLoadingView.showLoading();
        mPageLoadingView.setOnErrorRefreshClickListener(new RetryClickListener(this));

        //加载更多
        mAdapter.setLoadMoreView(new SearchLoadMoreView());
        mAdapter.setOnLoadMoreListener(new LoadMoreListener(this), mListView.getRefreshableView());

        mLayoutManager.setSpanSizeLookup(new RecruitSpanSizeLookup(this));
        mListView.getRefreshableView().addItemDecoration(new RecruitItemDecoration(this));
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(4);
        // The list is set up before this check, but without a login the login screen opens and
        // this activity finishes before any request is sent.
        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.openLogin(com.mia.commons.AppContext.getContext());
            finish();
            return;
        }
        Uri uri = getIntent().getData();
        // A data URI takes precedence; the id extra is read only when there is none.
        mActiveId = uri != null ? uri.getQueryParameter("active_id") : getIntent().getStringExtra("id");
        requestPage(1);
    }

    @Override
    protected void onDestroy() {
        // Unbinds the ButterKnife views before the base class tears down.
        mUnbinder.unbind();
        super.onDestroy();
    }
}
