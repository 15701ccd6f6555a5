/*
 * Shows one factory's detail page in a pull-to-refresh list of mixed rows, with a title bar that
 * fades in as the list scrolls. onCreate sets up the header, loading view and adapter, reads the
 * factory id from the launching intent and requests the detail through PickApi with a callback
 * holding this activity. The adapter renders the shared items list, choosing a row view by the
 * class of each item, and updateTitleBarOnScroll turns the accumulated scroll distance into the
 * header's alpha.
 */
package com.mia.miababy.module.toppick.checkout;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PickApi;
import com.mia.miababy.model.FactoryImageTextInfo;
import com.mia.miababy.model.FactoryInfo;
import com.mia.miababy.model.InspectorInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;

/**
 * 严选工厂（详情）
 *
 */
public class FactoryCheckoutDetailActivity extends BaseActivity {
    private String factoryId;
    private PullToRefreshRecyclerView listView;
    private CheckoutDetailAdapter adapter;
    PageLoadingView pageLoadingView;
    int scrollOffset;
    /**
     * -1 is outside 0..255, so the first in-range update always applies the header style.
     */
    int currentAlpha = -1;
    ArrayList<MYData> items = new ArrayList<>();
    /**
     * Set when a detail request starts; this class never clears it, so later loadData calls are
     * dropped until it is reset elsewhere.
     */
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.toppick_factory_checkout_detail);

        initTitleBar();
        int padding = UiUtils.dpToPx(10.0f);
        mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);
        mHeader.getTitleTextView().setText(R.string.toppick_factory_checkout_detail_title);
        mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
        mHeader.setClickable(true);
        StatusBarUtils.adjustViewForStatusBar(this, mHeader);

        listView = (PullToRefreshRecyclerView) this.findViewById(R.id.list);
        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        pageLoadingView.setContentView(listView);
        pageLoadingView.showLoading();
        pageLoadingView.subscribeRefreshEvent(this);
        listView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        adapter = new CheckoutDetailAdapter();
        listView.setAdapter(adapter);

        listView.getRefreshableView().addOnScrollListener(new CheckoutDetailScrollListener(this));

        // A launch by URI takes the id from its id query parameter; otherwise the factoryId extra
        // is used, and with neither, null is sent with the request.
        if(getIntent().getData() != null) {
            factoryId = getIntent().getData().getQueryParameter("id");
        } else {
            factoryId = getIntent().getStringExtra("factoryId");
        }

        loadData();
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }

    private void loadData() {
        if(loading) {
            return;
        }
        loading = true;
        PickApi.getFactoryDetail(factoryId, new FactoryCheckoutDetailCallback(this));
    }

    /**
     * Retries through loadData, so it does nothing while loading is still set.
     */
    public void onEventErrorRefresh() {
        this.loadData();
    }

    // Fades the title bar in over the first 150dp of scrolling
    final void updateTitleBarOnScroll(int dy) {
        // dy is summed into scrollOffset rather than read from the list, so the fade depends on
        // every scroll delta reaching this method.
        scrollOffset += dy;
        int maxOffset = UiUtils.dpToPx(150.0f);
        int alpha;
        if(scrollOffset >= maxOffset) {
            alpha = 255;
        } else {
            // Linear fade with integer division: if maxOffset is 450 px, a 225 px scroll gives
            // 127.
            alpha = scrollOffset * 255 / maxOffset;
        }
        // Header changes are made only when alpha changes; the bottom line appears only at full
        // opacity, and at alpha 0 the title hides and the back icon reverts to member_back.
        if(currentAlpha != alpha) {
            mHeader.setBottomLineVisible(alpha == 255);
            if(alpha == 0) {
                mHeader.getTitleTextView().setVisibility(View.INVISIBLE);
                mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
            } else {
                mHeader.getTitleTextView().setVisibility(View.VISIBLE);
                mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back_pull);
            }
            mHeader.setBackgroundColorAlpha(R.color.new_title_bar_bg, alpha);
            currentAlpha = alpha;
        }
    }

    /**
     * Wraps the inspector list as a single MYData row so the adapter can give it its own view
     * type.
     */
    final class InspectorSection extends MYData {
        public ArrayList<InspectorInfo> inspectors;
    }

    final class CheckoutDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Type 0 is a FactoryInfo header, 1 an InspectorSection and 2 anything else, which
         * onBindViewHolder casts to FactoryImageTextInfo, so every other item must be one.
         */
        @Override
        public int getItemViewType(int position) {
            MYData data = items.get(position);
            if(data instanceof FactoryInfo) {
                return 0;
            } else if(data instanceof InspectorSection) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 0:
                    view = new FactoryHeaderView(FactoryCheckoutDetailActivity.this);
                    applyFullWidthParams(view);
                    return new FactoryHeaderViewHolder(this, view);
                case 1:
                    view = new FactoryInspectorView(FactoryCheckoutDetailActivity.this);
                    applyFullWidthParams(view);
                    return new FactoryInspectorViewHolder(this, view);
                case 2:
                    view = new FactoryInfoItemView(FactoryCheckoutDetailActivity.this);
                    applyFullWidthParams(view);
                    return new FactoryInfoViewHolder(this, view);

            }
            // Reached only for a view type other than 0 to 2, which getItemViewType never returns.
            return null;
        }

        /**
         * Rows built in code have no layout params, so each gets full width and content height
         * before it is handed to RecyclerView.
         */
        private void applyFullWidthParams(View view) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case 0:
                    FactoryHeaderView headerView = (FactoryHeaderView) holder.itemView;
                    headerView.bindInfo((FactoryInfo) items.get(position));
                    break;
                case 1:
                    FactoryInspectorView inspectorView = (FactoryInspectorView) holder.itemView;
                    inspectorView.bindInspectors(((InspectorSection)items.get(position)).inspectors);
                    break;
                case 2:
                    FactoryInfoItemView infoItemView = (FactoryInfoItemView) holder.itemView;
                    infoItemView.bindInfo((FactoryImageTextInfo) items.get(position));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
