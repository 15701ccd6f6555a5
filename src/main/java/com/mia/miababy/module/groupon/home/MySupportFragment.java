/*
 * Shows the user's supported group purchases in a pull-to-refresh recycler list under a loading
 * page. loadData is called from lazyLoad, from setUserVisibleHint while dataLoaded is false, and
 * from an error retry, and the loading flag drops duplicate calls. MySupportCallback is given this
 * fragment, and items, serverTime and the flags are left open for it. SupportAdapter maps each
 * MYData in items to a row by its class: support info, share block, or an empty view that forwards
 * its click to the listener from setEmptyListener.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.model.GrouponDetailShareInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.SupportGrouponInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

@PageTrack
public class MySupportFragment extends BaseFragment implements View.OnClickListener {

    PullToRefreshRecyclerView recyclerView;
    PageLoadingView pageLoadingView;

    /**
     * Mixed row list; the class of each entry picks its row type.
     */
    ArrayList<MYData>  items = new ArrayList<MYData>();
    boolean loading;
    SupportAdapter adapter;
    /**
     * Passed to the countdown of each share row when it is bound.
     */
    long serverTime;
    /**
     * While false, each time the page becomes visible it asks for another load.
     */
    boolean dataLoaded;
    private View moreView;
    private GrouponSupportEmptyView.GoClickListener emptyListener;

    @Override
    public final int getLayoutResId() {
        return R.layout.groupon_my_support;
    }

    @Override
    public final void initView(View view) {
        this.recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        this.adapter = new SupportAdapter();
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));

        this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        this.pageLoadingView.setContentView(this.recyclerView);
        this.pageLoadingView.showLoading();
        this.moreView = view.findViewById(R.id.more);
    }

    @Override
    public final void initData() {
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.moreView.setOnClickListener(this);
    }

    public void onEventErrorRefresh() {
        this.loadData();
    }

    @Override
    public final void lazyLoad() {
        this.loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Both this and lazyLoad may fire for the same appearance; the loading flag keeps it to
        // one request.
        if(isVisibleToUser && !this.dataLoaded) {
            this.loadData();
        }
    }

    private void loadData() {
        if(this.loading) return;
        this.loading = true;
        GrouponApi.getMySupportedGroupon(new MySupportCallback(this));

    }

    @Override
    public void onClick(View v) {
        // Only the more link is registered with this listener.
        if(v == this.moreView) {
            ActivityLauncher.openGrouponOrderList(this.getActivity());
        }
    }

    final class SupportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int TYPE_SUPPORT_INFO = 0;
        private final int TYPE_SHARE = 1;
        private final int TYPE_EMPTY = 2;

        @Override
        public final int getItemViewType(int position) {
            // Any entry that is neither SupportGrouponInfo nor GrouponDetailShareInfo, including
            // null, becomes the empty row.
            MYData info = items.get(position);
            if(info instanceof SupportGrouponInfo) {
                return TYPE_SUPPORT_INFO;
            } else if(info instanceof GrouponDetailShareInfo) {
                return TYPE_SHARE;
            }
            return TYPE_EMPTY;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case TYPE_SUPPORT_INFO:
                    view = new GrouponSupportInfoView(getActivity());
                    applyFullWidth(view);
                    return new MySupportItemHolder(this, view);
                case TYPE_SHARE:
                    view = new GrouponSupportShareView(getActivity());
                    // The share row alone gets a white background and 15 dp of top padding.
                    view.setBackgroundColor(0xFFFFFFFF);
                    view.setPadding(0, UiUtils.dpToPx(15), 0, 0);
                    applyFullWidth(view);
                    return new MySupportFooterHolder(this, view);
                case TYPE_EMPTY:
                    view = new GrouponSupportEmptyView(getActivity());
                    applyFullWidth(view);
                    ((GrouponSupportEmptyView)view).setOnGoClickListener(emptyListener);
                    return new MySupportHeaderHolder(this, view);
                default:
                    break;
            }
            return null;
        }

        private void applyFullWidth(View view) {
            // Match-parent width makes each custom view fill the row instead of wrapping its
            // content.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The empty row has nothing to bind and falls to the default case.
            int type = this.getItemViewType(position);
            switch (type) {
                case TYPE_SUPPORT_INFO:
                    ((GrouponSupportInfoView)viewHolder.itemView).bind((SupportGrouponInfo)items.get(position));
                    break;
                case TYPE_SHARE:
                    ((GrouponSupportShareView)viewHolder.itemView).bindShareInfo(serverTime, (GrouponDetailShareInfo)items.get(position));
                    break;
                default:
                    break;
            }
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }
    }

    /**
     * Takes effect only for empty rows created after this call.
     */
    public final void setEmptyListener(GrouponSupportEmptyView.GoClickListener emptyListener) {
        this.emptyListener = emptyListener;
    }
}
