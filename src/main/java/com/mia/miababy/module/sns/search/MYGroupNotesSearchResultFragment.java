package com.mia.miababy.module.sns.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.NotesBrand;
import com.mia.miababy.model.SortInfo;
import com.mia.miababy.module.search.CategoryMiYaItemView;
import com.mia.miababy.module.search.UniformSpacingDecoration;

import java.util.ArrayList;

/**
 * The notes tab of the group search results: a row of brands to narrow the search and the notes
 * found, two columns, a page at a time.
 */
public class MYGroupNotesSearchResultFragment extends MYGroupBaseSearchResultFragment {

    PageLoadingView pageLoadingView;
    PullToRefreshRecyclerView refreshList;
    RecyclerView brandRecyclerView;
    SubjectListAdapter subjectAdapter;
    BrandFilterAdapter brandAdapter;
    ArrayList<MYSubject> subjects = new ArrayList<>();
    ArrayList<NotesBrand> brands = new ArrayList<>();
    /** Set when a page came back empty: no further page is asked for. */
    boolean hasMore;
    int pageNo = 1;
    boolean loading;
    private String sort = "hot";
    private String brandId;

    public static MYGroupNotesSearchResultFragment newInstance() {
        return new MYGroupNotesSearchResultFragment();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_mygroup_notes_search_result;
    }

    @Override
    public final void initView(View view) {
        this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        this.refreshList = (PullToRefreshRecyclerView) view.findViewById(R.id.list);
        this.brandRecyclerView = (RecyclerView) view.findViewById(R.id.brand_list);
        this.brandRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.brandAdapter = new BrandFilterAdapter();
        this.brandRecyclerView.setAdapter(this.brandAdapter);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        this.refreshList.getRefreshableView().setLayoutManager(layoutManager);
        this.refreshList.getRefreshableView().addItemDecoration(new UniformSpacingDecoration(getContext()));
        this.subjectAdapter = new SubjectListAdapter();
        this.refreshList.setAdapter(this.subjectAdapter);
        this.pageLoadingView.setContentView(this.refreshList);
        this.pageLoadingView.showLoading();
    }

    @Override
    public final void initData() {
        this.refreshList.setOnLoadMoreListener(new NotesLoadMoreListener(this));
        this.refreshList.getRefreshableView().addOnScrollListener(new NotesScrollListener(this));
        this.pageLoadingView.setOnErrorRefreshClickListener(() -> loadPage(1));
    }

    /**
     * The first page shown builds the brand row too; a search asked for before the page has its
     * views waits for this.
     */
    @Override
    public final void lazyLoad() {
        request(this.pageNo, true);
    }

    @Override
    public final void onSearch() {
        this.brandId = null;
        request(1, true);
    }

    @Override
    public final void onSortChanged(int index, SortInfo info) {
        if (this.sortIndex == index) {
            return;
        }
        this.sortIndex = index;
        this.sort = info.order;
        loadPage(1);
    }

    final void loadPage(int page) {
        request(page, false);
    }

    /**
     * Nothing is asked for before there is a keyword and the page has its views; one request at a
     * time, except that a first page goes ahead at once; onRequestStart lets the next go.
     */
    private void request(int page, boolean refresh) {
        if (TextUtils.isEmpty(keyword) || (this.loading && page != 1) || this.pageLoadingView == null) {
            return;
        }
        this.loading = true;
        GroupApi.searchNotes(this.keyword, this.sort, this.brandId, page, new NotesSearchCallback(this, page, refresh));
    }

    final void onRequestStart() {
        this.loading = false;
        this.refreshList.onRefreshComplete();
    }

    final void clearBrandSelection() {
        this.brandId = null;
    }

    /**
     * One notes cell a subject found.
     */
    final class SubjectListAdapter extends RecyclerView.Adapter<NotesFilterViewHolder> {
        @Override
        public final NotesFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NotesFilterViewHolder(this, new CategoryMiYaItemView(parent.getContext()));
        }

        @Override
        public final void onBindViewHolder(NotesFilterViewHolder holder, int position) {
            ((CategoryMiYaItemView) holder.itemView).bindSubject(subjects.get(position));
        }

        @Override
        public final int getItemCount() {
            return subjects.size();
        }
    }

    /**
     * One button a brand; checking one searches again within that brand, unchecking it drops the
     * brand.
     */
    final class BrandFilterAdapter extends RecyclerView.Adapter<NotesViewHolder> {
        @Override
        public final NotesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextCheckButton button = new TextCheckButton(parent.getContext());
            button.setOnBrandButtonCheckChangeListener(item -> {
                brandId = item == null ? null : item.value;
                notifyDataSetChanged();
                loadPage(1);
            });
            return new NotesViewHolder(this, button);
        }

        @Override
        public final void onBindViewHolder(NotesViewHolder holder, int position) {
            NotesBrand brand = brands.get(position);
            ((TextCheckButton) holder.itemView).bind(brand.convert(), position, brand.id != null && brand.id.equals(brandId));
        }

        @Override
        public final int getItemCount() {
            return brands.size();
        }
    }
}
