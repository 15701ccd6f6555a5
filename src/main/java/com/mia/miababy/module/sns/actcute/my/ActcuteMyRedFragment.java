/*
 * Lists the user's rewards in a vertical pull-to-refresh list and shows a formatted total.
 * lazyLoad sets needsRefresh, resets to page 0 and calls loadData, which sends one request at a
 * time through the loading flag to ActcuteMyRedIncomeCallback. RedLoadMoreListener loads only
 * while needsRefresh is set. Refresh and error-retry listeners are attached in initData.
 */
package com.mia.miababy.module.sns.actcute.my;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ActCuteApi;
import com.mia.miababy.model.SubjectRewardInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;

@PageTrack
public class ActcuteMyRedFragment extends BaseFragment {

    private LinearLayout contentLayout;
    private TextView totalText;
    PageLoadingView loadingView;
    PullToRefreshRecyclerView listView;
    RedAdapter adapter;

    /**
     * Backing list for RedAdapter.
     */
    ArrayList<SubjectRewardInfo> rewards = new ArrayList<SubjectRewardInfo>();
    float rewardAmount;

    /**
     * loadData returns early while this is set.
     */
    boolean loading;
    /**
     * Zero-based on first load, unlike the personal list, which starts at 1.
     */
    int pageIndex;
    /**
     * Gate checked by RedLoadMoreListener; lazyLoad sets it.
     */
    boolean needsRefresh;

    @Override
    public int getLayoutResId() {
        return R.layout.actcute_my_red_fragment;
    }

    @Override
    public void initView(View view) {
        contentLayout = (LinearLayout) view.findViewById(R.id.actcute_my_red_contenter);
        totalText = (TextView) view.findViewById(R.id.actcute_my_red_number);
        loadingView = (PageLoadingView) view.findViewById(R.id.pageView);
        listView = (PullToRefreshRecyclerView) view.findViewById(R.id.recycler_view);

        // The loading view wraps the whole content layout, while the empty view is attached to the
        // pull-to-refresh list instead.
        loadingView.setContentView(contentLayout);
        View emptyView = View.inflate(getActivity(), R.layout.actcute_my_red_empty, null);
        listView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setEmptyView(emptyView);

        adapter = new RedAdapter();
        listView.getRefreshableView().setAdapter(adapter);
        listView.setBackgroundColor(Color.WHITE);

        loadingView.showLoading();
    }

    @Override
    public void initData() {
        listView.setPtrEnabled(true);

        listView.setOnLoadMoreListener(new RedLoadMoreListener(this));
        listView.setOnRefreshListener(new ActcuteMyRedRefreshListener(this));
        loadingView.setOnErrorRefreshClickListener(new ActcuteMyRedErrorRetryListener(this));
    }

    @Override
    public void lazyLoad() {
        needsRefresh = true;
        pageIndex = 0;
        this.loadData();
    }

    final void loadData(){
        if(this.loading){
            return;
        }

        this.loading = true;
        ActCuteApi.loadIncome(pageIndex, new ActcuteMyRedIncomeCallback(this));
    }

    /**
     * Formats the total with NumberFormatter.format2 and appends 元. It passes the builder the text
     * and its length minus one, which is the index of that trailing character, and applies an
     * absolute size of 16sp.
     */
    public final void setTotal(float total){
        String money = NumberFormatter.format2(total);
        String text = String.format("%s元", money);
        SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(text, text.length() - 1).setAbsoluteSize(UiUtils.spToPx(16.0F));
        totalText.setText(builder.build());
    }

    final class RedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ActcuteMyRedViewHolder(this, new ActcuteMyRedItem(getActivity()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SubjectRewardInfo data = rewards.get(position);
            ((ActcuteMyRedItem) holder.itemView).bind(data);
        }

        @Override
        public int getItemCount() {
            return rewards.size();
        }

        /**
         * Returns the default type, so every row uses the single ActcuteMyRedItem layout.
         */
        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
    }
}
