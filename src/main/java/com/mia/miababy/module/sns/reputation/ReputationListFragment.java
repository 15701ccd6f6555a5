/*
 * Paged list for one item, showing reviews when the "type" argument is "reputation" and materials
 * for any other value. lazyLoad reads the arguments, and loadData requests the current page from
 * PublishApi or PlusApi. Tag selection and the error refresh both restart at page one through
 * loadData. The requesting flag blocks overlapping calls, and requestSerial lets
 * ReputationListCallback drop replies to requests that a newer one has replaced. Each non-empty
 * page is appended and advances pageIndex; for reviews, page one also builds a header with score
 * and tags.
 */
package com.mia.miababy.module.sns.reputation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.analytics.api.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.PublishApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReputationDto;
import com.mia.miababy.module.base.BaseFragment;

/**
 * 口碑和物料列表
 */
public class ReputationListFragment extends BaseFragment implements ReputationHeaderView.TagSelectListener {

    /**
     * Eight dp, used both as the gap between rows and as the list's bottom padding, so the last
     * row keeps the same gap.
     */
    private static final int dividerHeight = UiUtils.dpToPx(8);

	private ReputationListAdapter adapter;

    private PageLoadingView pageLoadingView;
	private PullToRefreshListView listView;

    private String type;
    private String itemId;
    private String tagId;

	/**
	 * Set in loadData and cleared in the current callback's onStart. While it is true, loadData
	 * returns at once.
	 */
	private boolean requesting;
	/**
	 * Incremented for each request. Every callback captures the value when it is created and
	 * ignores its events once a newer request has moved the counter on.
	 */
	private int requestSerial;
	/**
	 * Next page to request, starting at 1. It advances after each non-empty page and resets to 1
	 * on a tag change or an error refresh.
	 */
	int pageIndex = 1;
    /**
     * Set when a page comes back empty, and cleared after a non-empty page or a tag change.
     */
    boolean reachedEnd;

    private ContentLoadedListener contentLoadedListener;

    /**
     * The values are stored as fragment arguments and read back only in lazyLoad.
     */
    public static ReputationListFragment newInstance(String type, String itemId, String tagId) {
        ReputationListFragment fragment = new ReputationListFragment();

        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("item_id", itemId);
        args.putString("tag_id", tagId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.reputation_list;
    }

    @Override
    public final void initView(View view) {
        this.listView = (PullToRefreshListView)view.findViewById(R.id.listView);

        this.pageLoadingView = (PageLoadingView)view.findViewById(R.id.pageView);
        this.pageLoadingView.setEmptyText(R.string.sns_reputation_empty);
        this.pageLoadingView.setContentView(this.listView);

        this.listView.getRefreshableView().setDividerHeight(dividerHeight);
        this.listView.getRefreshableView().setPadding(0, 0, 0, dividerHeight);
        // With clip-to-padding off, rows scroll through the bottom padding instead of being cut at
        // it.
        this.listView.getRefreshableView().setClipToPadding(false);
        this.listView.setPtrEnabled(true);

        this.adapter = new ReputationListAdapter(this.getContext());
        this.adapter.setTagClickListener(this);
        this.listView.setAdapter(this.adapter);

        this.pageLoadingView.showLoading();
    }

    @Override
    public final void initData() {
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.listView.setOnRefreshListener(new ReputationRefreshListener(this));
        this.listView.setOnLoadMoreListener(new ReputationLoadMoreListener(this));
    }

    public final void setOnContentLoadedListener(ContentLoadedListener listener) {
        this.contentLoadedListener = listener;
    }

    @Override
    public final void lazyLoad() {
        this.type = this.getArguments().getString("type");
        this.itemId = this.getArguments().getString("item_id");
        this.tagId = this.getArguments().getString("tag_id");

        // Without an item id no request is made, and the empty text names reviews or materials
        // according to the type.
        if(TextUtils.isEmpty(this.itemId)) {
            this.pageLoadingView.setEmptyText("reputation".equals(this.type)
                    ? R.string.sns_reputation_not_exist : R.string.sns_material_not_exist);
            this.pageLoadingView.showEmpty();
        }else {
            loadData();
        }
    }

    /**
     * Restarts at page one. Unlike onTagSelected, it leaves requesting and reachedEnd unchanged,
     * so it does nothing while a request is in flight.
     */
    public void onEventErrorRefresh() {
        this.pageIndex = 1;
        this.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The tab parameter is recorded both on resume while visible and whenever the fragment
        // becomes visible.
        if (getUserVisibleHint()) {
            Analytics.addPageParam(this, "tab", "reputation".equals(this.type)
                    ? "reputation" : "material", uuid);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            Analytics.addPageParam(this, "tab", "reputation".equals(this.type)
                    ? "reputation" : "material", uuid);
        }
    }

    @Override
    public final void onTagSelected(String tagId) {
        this.pageIndex = 1;
        this.reachedEnd = false;
        this.tagId = tagId;
        // Clearing requesting lets the new tag's request start even while an old one is in flight.
        // The serial bump in loadData then makes the old callback ignore its reply.
        this.requesting = false;
        this.loadData();
    }

    final void loadData() {
        if(requesting) {
            return;
        }
        requesting = true;
        requestSerial++;

        // Only the review request sends tagId; the material request is paged by item and page
        // alone.
        if("reputation".equals(this.type)) {
            PublishApi.getKoubeiByItem(itemId, pageIndex, tagId, new ReputationListCallback());
        }else {
            PlusApi.requestFineMaterial(itemId, pageIndex, new ReputationListCallback());
        }
    }

    private final class ReputationListCallback extends ApiCallbacks.ResponseCallback<ReputationDto> {

        /**
         * Initialised when the callback is created inside loadData, just after requestSerial was
         * incremented, so it matches only the newest request.
         */
        private final int serial = requestSerial;

        @Override
        public final void onSuccess(BaseDTO baseDTO) {
            if(serial != requestSerial) {
                return;
            }
            ReputationDto.ReputationWrapper wrapper = ((ReputationDto)baseDTO).content;
            // A missing or empty later page marks the end but keeps the items already shown; an
            // empty first page clears them but keeps the header, so another tag can be chosen.
            if(wrapper == null || wrapper.koubei_info == null || wrapper.koubei_info.isEmpty()) {
                if(pageIndex == 1) {
                    Object header = adapter.getCount() > 0 ? adapter.getItem(0) : null;
                    adapter.clearItems();
                    if(header instanceof ReputationListAdapter.ReputationHeaderData) {
                        adapter.addHeader((ReputationListAdapter.ReputationHeaderData) header);
                    }
                    adapter.notifyDataSetChanged();
                }
                reachedEnd = true;
            }else {
                if(pageIndex == 1) {
                    adapter.clearItems();

                    if ("reputation".equals(type)) {
                        ReputationListAdapter.ReputationHeaderData headerData =
                                ReputationListFragment.this.adapter.new ReputationHeaderData();
                        headerData.title = wrapper.recom_count;
                        headerData.score = wrapper.total_score;
                        // A tag list whose single entry is the all-tag offers no choice, so it is
                        // emptied before it reaches the header.
                        if(wrapper.tag_list != null && wrapper.tag_list.size() == 1 && wrapper.tag_list.get(0).isAll()) {
                            wrapper.tag_list.clear();
                        }
                        // An empty or null tagId is sent as "1", here and in setTrackInfo. For
                        // example, a null tagId gives "1" and a tagId of "7" gives "7".
                        headerData.subTitle = TextUtils.isEmpty(tagId) ? "1" : tagId;
                        headerData.tags = wrapper.tag_list;

                        headerData.mainText = wrapper.feedback_rate;
                        headerData.bannerTexts = wrapper.miagroup_recommend;
                        adapter.addHeader(headerData);
                    }

                    adapter.setTrackInfo(TextUtils.isEmpty(tagId) ? "1" : tagId, wrapper.sample_id);
                }

                adapter.setShowRating("reputation".equals(type));
                adapter.addItems(wrapper.koubei_info);
                // The page advances only after items arrive, so an empty or failed page is
                // requested again with the same index.
                pageIndex++;
                reachedEnd = false;
            }

            // The choice between views uses the adapter count, so a header left alone on page one
            // still counts as content.
            if(adapter.getCount() == 0) {
                pageLoadingView.showEmpty();
            }else {
                pageLoadingView.showContent();

                if(contentLoadedListener != null) {
                    contentLoadedListener.onContentLoaded();
                }
            }

        }

        @Override
        public final void onAlert(BaseDTO baseDTO) {
            if(serial != requestSerial) {
                return;
            }
            // The network error view replaces the list only when nothing is shown, and the content
            // listener is still told. Otherwise the base class reports the problem over the
            // existing list.
            if(adapter.isEmpty()) {
                pageLoadingView.showNetworkError();

                if(contentLoadedListener != null) {
                    contentLoadedListener.onContentLoaded();
                }
            }else {
                super.onAlert(baseDTO);
            }
        }

        @Override
        public final void onError(VolleyError volleyError) {
            if(serial != requestSerial) {
                return;
            }
            if(adapter.isEmpty()) {
                pageLoadingView.showNetworkError();

                if(contentLoadedListener != null) {
                    contentLoadedListener.onContentLoaded();
                }
            }else {
                super.onError(volleyError);
            }
        }

        @Override
        public final void onStart() {
            // A stale callback skips this, so it cannot end the refresh or clear requesting while
            // a newer request is still running.
            if(serial != requestSerial) {
                return;
            }
            listView.onRefreshComplete();
            requesting = false;
        }

        @Override
        protected final boolean shouldShowError() {
            // Base error reporting is on only while the list has content, matching the branches in
            // onAlert and onError.
            return !adapter.isEmpty();
        }
    }

    /**
     * Told each time content is shown, and also when a load fails with nothing to show.
     */
    public interface ContentLoadedListener {
        void onContentLoaded();
    }
}
