/*
 * Shows topic search results in a pull-to-refresh list. search() and sort changes reset to page 1
 * and call requestPage, which sends the keyword, order and sort to GroupApi.searchTopics; a
 * callback holding this fragment and the page number takes the response. The adapter builds rows
 * from subjects and hasHeader. The loading view wraps the list, shows loading at start and offers
 * a retry on error.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.SortInfo;
import com.mia.miababy.module.search.SearchResultHeadView;
import com.mia.miababy.module.sns.discuss.SNSDiscussItemView;

import java.util.ArrayList;

public class MYGroupDiscussResultFragment extends MYGroupBaseSearchResultFragment {

    private PullToRefreshRecyclerView listView;

    PageLoadingView loadingView;

    DiscussAdapter adapter;

    /**
     * When true, row 0 is a header with the no-results message, and each subject sits one row
     * below its list index.
     */
    boolean hasHeader;

    /**
     * When true, load-more requests are skipped.
     */
    boolean noMore;

    boolean loading;

    /**
     * The page that retry and loadMore ask for; onSearch and a sort change reset it to 1.
     */
    int page = 1;

    ArrayList<MYSubject> subjects = new ArrayList<>();

    private String order = "hot";

    private String sort = "desc ";

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_mygroup_discuss_search_result;
    }

    public static MYGroupDiscussResultFragment newInstance() {
        return new MYGroupDiscussResultFragment();
    }

    @Override
    public final void onSearch() {
        // Page 1 passes requestPage's in-flight check, so a new search is sent even while a load
        // is running.
        this.page = 1;
        this.requestPage(this.page);
    }

    @Override
    public final void initView(View view) {
        this.loadingView = (PageLoadingView) view.findViewById(R.id.page_loading_view);
        this.listView = (PullToRefreshRecyclerView) view.findViewById(R.id.list);
        this.adapter = new DiscussAdapter();
        this.listView.setAdapter(this.adapter);
        this.listView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getContext()));

        this.loadingView.setContentView(this.listView);
        this.loadingView.setOnErrorRefreshClickListener(this::retry);
        this.loadingView.showLoading();
    }

    private void retry() {
        this.requestPage(this.page);
    }

    @Override
    public final void initData() {
        this.listView.setOnLoadMoreListener(this::loadMore);
    }

    @Override
    public final void lazyLoad() {
        // A search asked for before the page had its views waits for this.
        if (this.keyword != null) {
            this.requestPage(this.page);
        }
    }

    private void loadMore() {
        if (!this.noMore) {
            this.requestPage(this.page);
        }
    }

    @Override
    public final void onSortChanged(int index, SortInfo info) {
        // Picking the sort that is already chosen does nothing.
        if (this.sortIndex == index) {
            return;
        }
        this.sortIndex = index;
        this.page = 1;
        this.order = info.order;
        this.sort = info.sort;
        this.requestPage(this.page);
    }

    private void requestPage(final int page) {
        // Nothing is asked for before the page has its views. Drops a later page asked for while
        // another request is in flight; a first page, which a new search or sort change asks for,
        // goes ahead. Loading is cleared by the callback.
        if (this.loading && page != 1 || this.loadingView == null) {
            return;
        }
        this.loading = true;
        // The requested page goes to the callback along with this fragment.
        GroupApi.searchTopics(this.keyword, order, sort, page, new DiscussListCallback2(this, page));
    }

    final class DiscussAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewGroup v = null;
            // Type 0 is a topic row; any other type is the full-width header.
            if (viewType == 0) {
                v = new SNSDiscussItemView(parent.getContext());
            } else {
                SearchResultHeadView head = new SearchResultHeadView(getContext());
                head.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                head.setHeadContent("暂时没有找到相关话题", SearchResultHeadView.HeadType.Discuss);
                v = head;
            }

            return new DiscussViewHolder(this, v);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (this.getItemViewType(position) == 0) {
                SNSDiscussItemView view = (SNSDiscussItemView) holder.itemView;

                // Shifts the adapter position to a subject index: with the header, row 3 binds
                // subjects[2].
                if (hasHeader) {
                    position -= 1;
                }
                // Only the first subject row hides its top line.
                view.setTopLineVisible(position > 0);
                view.bind(subjects.get(position));
                view.setPosition(position);
            }
        }

        @Override
        public final int getItemViewType(int position) {
            // Only row 0 can be the header, and only when hasHeader is set.
            if (hasHeader && position == 0) {
                return 1;
            }
            return 0;
        }

        @Override
        public final int getItemCount() {
            // The header adds one row: four subjects with the header give five rows.
            return hasHeader ? subjects.size() + 1 : subjects.size();
        }
    }
}
