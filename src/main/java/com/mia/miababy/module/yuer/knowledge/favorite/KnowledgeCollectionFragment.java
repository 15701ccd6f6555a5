/*
 * Shows the current UserSession user's collected subjects of one CollectType in a paged
 * pull-to-refresh list. initView reads the type from the arguments and maps it to a request code
 * and an empty text; lazyLoad fetches the first page, and the listeners set in initData trigger
 * refresh and load-more through loadPage. pageIndex, loading and noMoreData are shared with those
 * listeners and the response callback. loadPage sets loading, the callback's onStart clears it,
 * and each non-empty page advances pageIndex. The adapter draws every row with one view type,
 * chosen by collectType.
 */
package com.mia.miababy.module.yuer.knowledge.favorite;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectGroupList;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.personal.favorite.CollectActivity;
import com.mia.miababy.module.sns.discuss.SNSDiscussItemView;
import com.mia.miababy.module.yuer.knowledge.home.ParentingHomeKnowledgeItem;

import java.util.ArrayList;

@PageTrack
public class KnowledgeCollectionFragment extends BaseFragment {

    private PullToRefreshRecyclerView refreshView;
    private CollectionAdapter adapter;
    private ArrayList<MYSubject> subjects = new ArrayList<MYSubject>();
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page and is reset to
     * 1 by a refresh.
     */
    int pageIndex = 1;

    /**
     * True from loadPage until the callback's onStart runs; while set, loadPage and refresh return
     * early.
     */
    boolean loading;
    /**
     * Set by an empty or missing page and cleared by the next non-empty one. While it is set,
     * load-more does nothing, but refresh still works.
     */
    boolean noMoreData;

    private CollectActivity.CollectType collectType;

    private PageLoadingView loadingView;

    /**
     * "3" for KNOWLEDGE and "4" for TOPIC. For any other type it stays null, and loadPage sends
     * that null.
     */
    String collectTypeCode;

    @Override
    public final void initView(View view) {
        // Reads the value that newInstance stored under the same "type" key.
        collectType = (CollectActivity.CollectType) getArguments().getSerializable("type");
        loadingView = (PageLoadingView) view.findViewById(R.id.pageView);
        loadingView.subscribeRefreshEvent(this);

        refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        RecyclerView recyclerView = refreshView.getRefreshableView();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CollectionAdapter();
        recyclerView.setAdapter(adapter);

        if(collectType == CollectActivity.CollectType.KNOWLEDGE) {
            collectTypeCode = "3";
            loadingView.setEmptyText(getString(R.string.yuer_growth_nocollect_brand));
        } else if(collectType == CollectActivity.CollectType.TOPIC) {
            collectTypeCode = "4";
            loadingView.setEmptyText(getString(R.string.yuer_growth_nocollect_topic));
        }
        // The page stays in the loading state until the first response chooses empty, content or
        // network error.
        loadingView.setContentView(refreshView);
        loadingView.showLoading();
    }

    /**
     * Puts the collect type into the arguments so that initView can read it.
     */
    public static KnowledgeCollectionFragment newInstance(CollectActivity.CollectType collectType) {
        KnowledgeCollectionFragment fragment = new KnowledgeCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", collectType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void initData() {
        refreshView.setOnRefreshListener(new CollectionRefreshListener(this));
        refreshView.setOnLoadMoreListener(new CollectionLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        loadPage(collectTypeCode);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.knowledge_collection_fragment;
    }

    /**
     * The type goes to the request together with the current pageIndex. The loading flag makes a
     * second call a no-op until the callback's onStart runs.
     */
    final void loadPage(String type){
        if(loading) {
            return;
        }
        loading = true;
        GroupApi.getCollectedSubjects(UserSession.getUserId(), type, pageIndex, new CollectionResponseCallback());
    }

    /**
     * Response handler for loadPage's request; it reads and updates the fragment's shared paging
     * fields.
     */
    private final class CollectionResponseCallback extends ApiCallbacks.ResponseCallback {
        @Override
        public final void onData(BaseDTO baseDTO) {
            CollectGroupList collectGroupList = (CollectGroupList) baseDTO;
            if(collectGroupList != null && collectGroupList.content != null && collectGroupList.content.collections != null && !collectGroupList.content.collections.isEmpty()) {
                // Page 1 replaces the list, so a pull-to-refresh drops the old items. An empty
                // page 1 clears the list as well.
                if(pageIndex == 1) {
                    subjects.clear();
                }
                subjects.addAll(collectGroupList.content.collections);
                // For example, a non-empty page 1 sets pageIndex to 2, so the next load-more asks
                // for page 2.
                pageIndex++;
                noMoreData = false;
                adapter.notifyDataSetChanged();
            } else {
                // An empty page after page 1 keeps the loaded items and pageIndex; only noMoreData
                // stops further load-more until a refresh.
                noMoreData = true;
                if(pageIndex == 1) {
                    subjects.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            // The page state is judged from the whole list, not just this response, so an empty
            // later page still shows content.
            if(subjects.isEmpty()) {
                loadingView.showEmpty();
            } else {
                loadingView.showContent();
            }
        }

        @Override
        public final void onAlert(BaseDTO baseDTO) {
            // With nothing loaded, an alert shows the network-error page; otherwise the base
            // handling runs and the list stays.
            if(subjects.isEmpty()) {
                loadingView.showNetworkError();
            } else {
                super.onAlert(baseDTO);
            }
        }

        @Override
        public final void onError(VolleyError error) {
            // Same rule for transport errors: full-page error only while the list is empty.
            if(subjects.isEmpty()) {
                loadingView.showNetworkError();
            } else {
                super.onError(error);
            }
        }

        @Override
        public final void onStart() {
            super.onStart();
            // Clearing loading lets loadPage run again. pageIndex is not changed on failure, so a
            // retry asks for the same page.
            loading = false;
        }
    }

    /**
     * Adapter over subjects. getItemViewType gives every position the same type, so one list never
     * mixes the two row kinds.
     */
    final class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_CATEGORY_KNOWLEDGE = 2;
        private static final int TYPE_CATEGORY_COMMUNITY = 1;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // TYPE_CATEGORY_COMMUNITY gets an SNSDiscussItemView; any other type gets a
            // ParentingHomeKnowledgeItem.
            if(viewType == TYPE_CATEGORY_COMMUNITY) {
                return new TopicItemViewHolder(this, new SNSDiscussItemView(getContext()));
            }
            return new KnowledgeItemViewHolder(this, new ParentingHomeKnowledgeItem(getContext()));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast below must match the view that onCreateViewHolder made for the same type,
            // or binding throws.
            int itemViewType = getItemViewType(position);
            MYSubject item = subjects.get(position);
            if(itemViewType == TYPE_CATEGORY_COMMUNITY) {
                ((SNSDiscussItemView) holder.itemView).bind(item);
            } else {
                ((ParentingHomeKnowledgeItem) holder.itemView).bind(item);
            }
        }

        @Override
        public final int getItemCount() {
            return subjects.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // TOPIC maps to 1 (community rows); KNOWLEDGE and any other type map to 2 (knowledge
            // rows).
            return collectType == CollectActivity.CollectType.TOPIC ? TYPE_CATEGORY_COMMUNITY : TYPE_CATEGORY_KNOWLEDGE;
        }

    }
}
