/*
 * Shows a paged, pull-to-refresh list of material subjects, either for one channel key or for the
 * target of a banner jump. newInstance packs the arguments, and initView unpacks them and sets up
 * the list and its loading view. lazyLoad and the refresh and load-more listeners call loadData,
 * which picks the request and guards against overlapping calls. FeedCallback appends results,
 * advances the page and switches between the empty and content states. setAppBarLayout must run
 * before initData, because that is where the scroll controller receives the layout.
 */
package com.mia.miababy.module.plus.material;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectGroupList;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.personal.member.MemberMiBeanGoodsFragment;
import com.mia.miababy.module.sns.home.MYGroupCardItemView;

import java.util.ArrayList;
import java.util.HashMap;

@PageTrack
public class DiscoveryListFragment extends BaseFragment {

    /**
     * Holds the 1-based number of the next page to request. It only advances after a non-empty
     * response.
     */
    int page = 1;

    private String jumpType, referId, jumpId;
    /**
     * Set to true when a response carries no collections, and reset to false when one does.
     */
    boolean noMoreData;
    /**
     * Blocks a second request while one is pending; FeedCallback.onStart clears it.
     */
    boolean loading;

    private PageLoadingView loadingView;
    private PullToRefreshRecyclerView refreshView;
    private ArrayList<MYData> items = new ArrayList<MYData>();
    private FeedAdapter adapter;

    private LinearLayoutManager layoutManager;
    private String channelKey;

    //需要添加到的顶部控制的layout
    private AppBarLayout appBarLayout ;
    /**
     * DiscoveryFragment calls this right after newInstance, so the field is set before initData
     * runs.
     */
    public final void setAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.plus_material_list_fragment;
    }

    /**
     * These keys must match the ones initView reads, including the mixed-case "jumpID".
     */
    public static DiscoveryListFragment newInstance(String type, String referId, String id, String channelKey) {
        DiscoveryListFragment fragment = new DiscoveryListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("jumpType", type);
        bundle.putString("referId", referId);
        bundle.putString("jumpID", id);
        bundle.putString("channel_key", channelKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View self) {
        loadingView = (PageLoadingView) self.findViewById(R.id.page_view);
        // The loading state is shown before anything is fetched, so the page opens as loading
        // rather than blank.
        loadingView.showLoading();

        jumpType = this.getArguments().getString("jumpType");
        referId = getArguments().getString("referId");
        jumpId = getArguments().getString("jumpID");
        channelKey = getArguments().getString("channel_key");

        refreshView = (PullToRefreshRecyclerView) self.findViewById(R.id.recycler_view);
        loadingView.setContentView(refreshView);
        layoutManager = new LinearLayoutManager(this.getContext());
        refreshView.getRefreshableView().setLayoutManager(layoutManager);
        // The decoration reads the layoutManager field, so that field has to be assigned first.
        refreshView.getRefreshableView().addItemDecoration(new SpacingItemDecoration());

        adapter = new FeedAdapter();
        refreshView.setAdapter(adapter);
    }

    final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int offset = UiUtils.dpToPx(10.0F);

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = layoutManager.getPosition(view);
            // Every item except the first gets a 10dp gap above it. Position 0 gets a top offset
            // of 0, and position 1 gets 10dp.
            outRect.set(0, position == 0 ? 0 : offset, 0, 0);
        }
    }

    @Override
    public void initData() {
        refreshView.setOnRefreshListener(new DiscoveryRefreshListener(this));
        refreshView.setOnLoadMoreListener(new DiscoveryLoadMoreListener(this));
        // The controller receives whatever appBarLayout holds at this point. That is null when
        // PlusMaterialDiscoveryActivity creates this fragment, since it never calls
        // setAppBarLayout.
        refreshView.getRefreshableView().addOnScrollListener(new MemberMiBeanGoodsFragment.ScrollRefreshController(appBarLayout,refreshView,refreshView.getRefreshableView()));
    }

    final void loadData() {
        // A call made while a request is in flight is dropped, not queued.
        if (loading) return;
        loading = true;
        // The channel request is used if either jump value is empty. For example, jumpType "x"
        // with a null jumpId still loads by channelKey.
        if (TextUtils.isEmpty(jumpType) || TextUtils.isEmpty(jumpId)) {
            PlusApi.requestDiscoverySubjects(channelKey, page, referId, new FeedCallback());
        } else {
            // opened from a banner jump: load the materials bound to that banner
            HashMap<String, Object> params = new HashMap<>();
            params.put("jump_type", jumpType);
            params.put("jump_id", jumpId);
            params.put("page", page);
            // Both paths share FeedCallback, so the banner endpoint's response is parsed as the
            // same CollectGroupList type.
            PlusApi.getHost("/plus/materialforbanner/", CollectGroupList.class, new FeedCallback(), params);
        }
    }

    @Override
    public void lazyLoad() {
        loadData();
    }

    final class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MYGroupCardItemView itemView = new MYGroupCardItemView(getContext());
            itemView.setShowTitleOnly(true);
            itemView.setShowPraise(false);
            itemView.setNeedShowTime(true);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new DiscoveryItemHolder(this, itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MYGroupCardItemView itemView = (MYGroupCardItemView) holder.itemView;
            // The cast relies on every entry in items being an MYSubject.
            itemView.bindSubject((MYSubject) items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so it does not follow an item if the list shifts.
            return position;
        }
    }

    private final class FeedCallback extends ApiCallbacks.ResponseCallback {
        @Override
        public void onData(BaseDTO baseDTO) {
            CollectGroupList dto = (CollectGroupList) baseDTO;
            if (dto != null && dto.content != null && dto.content.collections != null && !dto.content.collections.isEmpty()) {
                // Page 1 replaces the list, as on a pull-to-refresh, and later pages append. After
                // a response with collections, page 1 becomes 2, so the next call fetches the
                // following page.
                if (page == 1) items.clear();
                items.addAll(dto.content.collections);
                adapter.notifyDataSetChanged();
                page++;
                noMoreData = false;
            } else {
                // An empty response leaves both items and page unchanged.
                noMoreData = true;
            }
            // The empty view shows only when nothing at all has been loaded. If an earlier page is
            // already shown, an empty later page keeps the content visible.
            loadingView.showEmpty(items.isEmpty());
            loadingView.showContent(!items.isEmpty());
        }

        @Override
        public void onAlert(BaseDTO dto) {
            // If nothing is loaded yet, a failure shows the empty page instead of the default
            // alert. If items are already shown, they stay and the base handling runs.
            if (items.isEmpty()) {
                loadingView.showEmpty();
            } else {
                super.onAlert(dto);
            }
        }

        @Override
        public void onError(VolleyError error) {
            if (items.isEmpty()) {
                loadingView.showEmpty();
            } else {
                super.onError(error);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // Clears the loading guard and stops the refresh indicator, so the next loadData call
            // can go through.
            loading = false;
            refreshView.refreshComplete();
        }
    }
}
