/*
 * Shows a paged list of daily knowledge subjects fetched for the current user, with
 * pull-to-refresh and load-more. The fragment owns the shared paging state (subjects, page,
 * loading, noMoreData), which TodayRefreshListener, TodayLoadMoreListener and
 * TodaySubjectListCallback read and change. Every request goes through loadSubjects, and the first
 * one starts lazily. The page loading view moves between loading, content, empty and network
 * error.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

@PageTrack
public class ParentingHomeTodayKnowledgeFragment extends BaseFragment {

    /**
     * Subjects from every page loaded so far, in order; the adapter reads this list directly.
     */
    ArrayList<MYSubject> subjects = new ArrayList<>();
    /**
     * Next page to request, starting at 1; the success callback advances it and a refresh resets
     * it to 1.
     */
    int page = 1;
    /**
     * Set while a request is in flight so overlapping refresh, load-more and retry calls are
     * dropped; the callback clears it in its onStart.
     */
    boolean loading;
    boolean noMoreData;

    TodayAdapter adapter;

    private PullToRefreshRecyclerView recyclerView;
    PageLoadingView pageLoadingView;

    public static ParentingHomeTodayKnowledgeFragment newInstance() {
        return new ParentingHomeTodayKnowledgeFragment();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.yuer_knowledge_home_today;
    }

    @Override
    public final void initView(View view) {
        pageLoadingView = (PageLoadingView) view.findViewById(R.id.pageLoading);
        pageLoadingView.subscribeRefreshEvent(this);

        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        pageLoadingView.setContentView(recyclerView);

        adapter = new TodayAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));

        pageLoadingView.showLoading();
    }

    @Override
    public final void initData() {
        recyclerView.setOnRefreshListener(new TodayRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new TodayLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        loadSubjects();
    }

    public void onEventErrorRefresh() {
        loadSubjects();
    }

    /**
     * Requests whatever page is stored in page, so callers set page first (a refresh sets 1);
     * while another request is in flight it returns without sending one.
     */
    final void loadSubjects() {
        if (loading) {
            return;
        }

        loading = true;
        BabyFoodApi.getDailyKnowledge(UserSession.getUserId(), page, new TodaySubjectListCallback(this));
    }


    final class TodayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TodayItemViewHolder(this, new ParentingHomeKnowledgeItem(getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ParentingHomeKnowledgeItem knowledgeItem = (ParentingHomeKnowledgeItem) holder.itemView;
            knowledgeItem.bind(subjects.get(position));
        }

        @Override
        public int getItemCount() {
            return subjects.size();
        }
    }

}
