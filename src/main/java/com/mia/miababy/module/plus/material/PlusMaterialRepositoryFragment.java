/*
 * Shows one paged list of material subjects, either collected ones or the user's own, chosen by
 * the type argument given to newInstance. initView sets up the loading wrapper and list, initData
 * attaches refresh and load-more listeners, and lazyLoad reads the type, installs the matching
 * empty view and fetches the first page. loadData and CollectListCallback share page, loading,
 * noMoreData and the subjects list: each non-empty page is added and advances page, and the
 * callback picks the content, empty or error state and notifies the OnLoadedListener.
 */
package com.mia.miababy.module.plus.material;

import com.mia.miababy.api.ApiCallbacks;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.android.volley.VolleyError;
import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectGroupList;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.sns.home.MYGroupCardItemView;

import java.util.ArrayList;

@PageTrack
public class PlusMaterialRepositoryFragment extends BaseFragment {
    private PageLoadingView pageLoadingView;
    private PullToRefreshListView listView;
    private SubjectAdapter subjectAdapter;

    /**
     * Set by loadData to drop overlapping requests.
     */
    boolean loading;
    /**
     * Set when a reply brings no items, cleared when one brings items.
     */
    boolean noMoreData;
    /**
     * Next page to request, starting at 1; a page-1 reply replaces the list instead of adding to
     * it.
     */
    int page = 1;

    private ArrayList<MYSubject> subjects = new ArrayList<MYSubject>();
    private String type;

    private OnLoadedListener loadedListener;

    public interface OnLoadedListener {
        void onLoaded();
    }

    /**
     * Keeps the type in the fragment arguments, which lazyLoad reads back.
     */
    public static PlusMaterialRepositoryFragment newInstance(String type){
        PlusMaterialRepositoryFragment fragment = new PlusMaterialRepositoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.plus_material_repository_list;
    }

    @Override
    public final void initView(View view) {
        this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.pageView);
        this.listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        this.pageLoadingView.setContentView(this.listView);
        this.pageLoadingView.subscribeRefreshEvent(this);
        // Starts in the loading state; the first callback replaces it with content, empty or
        // error.
        this.pageLoadingView.showLoading();

        this.listView.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));
        this.listView.getRefreshableView().setDividerHeight(UiUtils.dpToPx(10.0F));
        // A 10 dp top padding with clipping off lets items scroll through the padding instead of
        // being cut at it.
        this.listView.getRefreshableView().setPadding(0, UiUtils.dpToPx(10.0F), 0, 0);
        this.listView.getRefreshableView().setClipToPadding(false);

        this.subjectAdapter = new SubjectAdapter();
        this.listView.setAdapter(this.subjectAdapter);
    }

    @Override
    public final void initData() {
        this.listView.setOnRefreshListener(new RepositoryRefreshListener(this));
        this.listView.setOnLoadMoreListener(new RepositoryLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        // Until this runs, type is null, so the "mine" check in onResume fails and loadData picks
        // the non-collection request.
        this.type = this.getArguments().getString("type");

        PlusMaterialRepositoryEmptyView emptyView = new PlusMaterialRepositoryEmptyView(this.getContext());
        emptyView.setType(this.type);
        // The empty view is rebuilt on each lazyLoad so it matches the current type.
        FrameLayout layout = (FrameLayout) this.pageLoadingView.getEmptyView();
        layout.removeAllViews();
        layout.addView(emptyView);

        this.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The own-material list restarts from page 1 at the top on every resume; if a request is
        // still in flight, loadData drops this call.
        if ("mine".equals(this.type)) {
            this.page = 1;
            this.listView.getRefreshableView().setSelection(0);
            this.loadData();
        }
    }

    public final void setOnLoadedListener(OnLoadedListener listener) {
        this.loadedListener = listener;
    }

    public void onEventErrorRefresh() {
        this.loadData();
    }

    final void loadData() {
        // Drops overlapping requests. The flag is cleared when the callback receives a response
        // or an error.
        if (this.loading) return;

        this.loading = true;

        if ("collection".equals(this.type)) {
            // Collected subjects come from the group API with a fixed "2" argument; the own list
            // below uses the Plus API. Both replies go to the same callback type.
            GroupApi.getCollectedSubjects(UserSession.getUserId(), "2", this.page, new CollectListCallback());
        } else {
            PlusApi.requestMyMaterial(UserSession.getUserId(), this.page, new CollectListCallback());
        }
    }

    private final class CollectListCallback extends ApiCallbacks.ResponseCallback {

        @Override
        public void onSuccess(BaseDTO baseDTO) {
            CollectGroupList dto = (CollectGroupList) baseDTO;

            // An empty or null page marks the end of data without moving the page number; only an
            // empty first page clears earlier items.
            if (dto == null || dto.content == null || dto.content.collections == null || dto.content.collections.isEmpty()) {
                noMoreData = true;
                if (page == 1) {
                    subjects.clear();
                    subjectAdapter.notifyDataSetChanged();
                }
            } else {
                // A page-1 reply after a refresh replaces old items, so they are not listed twice.
                if (page == 1) {
                    subjects.clear();
                }
                subjects.addAll(dto.content.collections);

                // After page 1 loads, page becomes 2, so the next load-more asks for page 2.
                page++;
                noMoreData = false;
                subjectAdapter.notifyDataSetChanged();
            }


            // The state follows the whole list, not just this reply; the listener hears only when
            // something is shown.
            if (subjects.isEmpty()) {
                pageLoadingView.showEmpty();
            } else {
                pageLoadingView.showContent();

                if (loadedListener != null) {
                    loadedListener.onLoaded();
                }
            }
        }

        @Override
        public void onAlert(BaseDTO baseDTO) {
            // With nothing on screen the error page is shown and the listener is told; with items
            // already listed the default alert handling runs and the list stays.
            if (subjects.isEmpty()) {
                pageLoadingView.showNetworkError();
                if (loadedListener != null) {
                    loadedListener.onLoaded();
                }
            } else {
                super.onAlert(baseDTO);
            }
        }

        @Override
        public void onError(VolleyError volleyError) {
            // Same rule as onAlert: only an empty list turns into the error page.
            if (subjects.isEmpty()) {
                pageLoadingView.showNetworkError();
                if (loadedListener != null) {
                    loadedListener.onLoaded();
                }
            } else {
                super.onError(volleyError);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            loading = false;
        }
    }

    /**
     * Lists subjects in order; an item's id is simply its position.
     */
    private final class SubjectAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return subjects.size();
        }

        @Override
        public final Object getItem(int position) {
            return subjects.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            MYGroupCardItemView view;
            if (convertView == null) {
                view = new MYGroupCardItemView(getContext());
                convertView = view;
            } else {
                view = (MYGroupCardItemView) convertView;
            }
            // Reused views keep earlier settings, so these flags are set again before every bind.
            view.setShowReputationRating(false);
            view.setShowPraise(false);
            view.bindSubject(subjects.get(position));
            view.setNeedShowTime(true);

            return convertView;
        }
    }
}
