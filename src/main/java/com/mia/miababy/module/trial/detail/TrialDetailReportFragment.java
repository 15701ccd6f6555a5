/*
 * Report tab of the trial detail page. It pages through the reports for one trial id and shows
 * each as a group card, or a single placeholder row when there are none. initView reads the id
 * from the arguments that newInstance set and starts the first request. initData attaches the
 * load-more and error-retry listeners. page, subjects, loading and refreshing are package-visible,
 * and this fragment is passed to the request callback and both listeners.
 */
package com.mia.miababy.module.trial.detail;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.TrialApi;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.sns.home.MYGroupCardItemView;

import java.util.ArrayList;

@PageTrack
public class TrialDetailReportFragment extends BaseFragment {
    PageLoadingView pageLoadingView;
    private PullToRefreshRecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    TrialDetailReportAdapter adapter;

    /**
     * Set by loadPage; while it is true, further loadPage calls return without sending a request.
     */
    boolean loading;
    boolean refreshing;

    /**
     * Page number sent with the next request; starts at 1.
     */
    int page = 1;
    ArrayList<MYSubject> subjects = new ArrayList<>();
    /**
     * Replaced in initView by the trialID argument.
     */
    private String trialId = "";

    @Override
    public final void initView(View view) {
        // Needs the arguments bundle from newInstance; the key must match the one used there.
        this.trialId = this.getArguments().getString("trialID");
        pageLoadingView = (PageLoadingView) view.findViewById(R.id.pageView);
        pageLoadingView.subscribeRefreshEvent(this);
        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this.getContext());
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        // The decoration adds spacing above every row except the first.
        recyclerView.getRefreshableView().addItemDecoration(new TrialDetailReportItemDecoration());
        adapter = new TrialDetailReportAdapter();
        recyclerView.setAdapter(adapter);
        // The loading view wraps the refreshable list so it can swap in the loading, empty and
        // error states.
        pageLoadingView.setContentView(recyclerView);
        pageLoadingView.setEmptyText(R.string.mymia_coupon_records_empty_text);
        // This tab shows its loading state and requests its first page as soon as its view is
        // built; lazyLoad does nothing.
        pageLoadingView.showLoading();
        this.loadPage();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.trial_detail_product_report;
    }

    @Override
    public final void initData() {
        recyclerView.setOnLoadMoreListener(new TrialReportLoadMoreListener(this));
        pageLoadingView.setOnErrorRefreshClickListener(new TrialReportErrorRefreshListener(this));
    }

    @Override
    public final void lazyLoad() {
    }


    final void loadPage() {
        // Drops the call while a request is pending, so load-more and retry cannot send
        // overlapping requests.
        if(this.loading){ return;}
        this.loading = true;
        // page is read at call time, and the callback receives this fragment.
        TrialApi.getTrialReportList(trialId, page, new TrialReportListCallback(this));
    }

    public static TrialDetailReportFragment newInstance(String trialID) {
        TrialDetailReportFragment instance = new TrialDetailReportFragment();
        Bundle bundle = new Bundle();
        // Stored under trialID, the key that initView reads back.
        bundle.putString("trialID", trialID);
        instance.setArguments(bundle);
        return instance;
    }

    final class TrialDetailReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private TrialDetailReportAdapter() {
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 inflates the placeholder; type 0 creates a full-width group card view.
            if (viewType == 1) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.trial_detail_null_view, parent, false);
                return new TrialReportViewHolder(this, view);
            } else {
                MYGroupCardItemView groupCardItemView = new MYGroupCardItemView(getActivity());
                groupCardItemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                return new TrialReportItemViewHolder(this, groupCardItemView);
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 1) {
                return;
            }
            MYGroupCardItemView itemView = (MYGroupCardItemView) holder.itemView;
            MYSubject item = subjects.get(position);
            // These display flags are set again on every bind, so every card shows the same
            // sections.
            itemView.setShowReputationRating(false);
            itemView.setShowReputationGoods(false);
            itemView.setShowChoiceness(true);
            itemView.bindSubject(item);
        }

        @Override
        public final int getItemCount() {
            // With no subjects the list still has one placeholder row: 0 subjects give 1 row, and
            // 5 give 5 rows.
            return subjects.isEmpty() ? 1 : subjects.size();
        }

        @Override
        public final int getItemViewType(int position) {
            return subjects.isEmpty() ? 1 : 0;
        }
    }

    public final class TrialDetailReportItemDecoration extends RecyclerView.ItemDecoration {
        int spacing;

        public TrialDetailReportItemDecoration() {
            getContext();
            // 7 dp is converted to pixels once and reused for every row.
            spacing = UiUtils.dipToPx(7.0F);
        }

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            // Layout position 0 gets no offset; every other row is pushed down by spacing, which
            // leaves 7 dp gaps between cards.
            int position = parent.getChildLayoutPosition(view);
            if (position != 0) {
                rect.set(0, this.spacing, 0, 0);
            }
        }
    }
}
