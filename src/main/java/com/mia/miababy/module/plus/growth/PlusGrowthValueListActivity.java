/*
 * Shows the signed-in user's growth-value records in a paged pull-to-refresh list with a type
 * filter. onCreate styles the title bar and wires the adapter, load-more and retry listeners and
 * the header's filter button. Then, for a logged-in user only, it requests page 1 without filters.
 * loadData blocks overlapping requests with the loading flag and hands the page and filters to
 * GrowthValueCallback. The filter dialog is built once from allTypes and opened with
 * selectedTypes, and its confirmation reloads page 1. GrowthListAdapter renders the shared items
 * list as empty, record or history rows.
 */
package com.mia.miababy.module.plus.growth;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusGrowthValueInfo;
import com.mia.miababy.model.PlusGrowthValueType;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.MYBaseQuickAdapter;
import com.mia.miababy.module.search.SearchLoadMoreView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.StatusBarUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PlusGrowthValueListActivity extends BaseActivity implements GrowthValueHeaderView.OnFilterClickListener, FilterDialog.OnFilterConfirmListener {
    int pageIndex = 1;
    ArrayList<MYData> items = new ArrayList<MYData>();

    LinearLayout mContent;
    PageLoadingView mPageLoadingView;
    PullToRefreshRecyclerView mListView;
    GrowthValueHeaderView mHeaderView;

    /**
     * Set by loadData and checked on entry, so it must be cleared before another request can
     * start.
     */
    boolean loading;
    GrowthListAdapter adapter;
    boolean noMore;
    /**
     * Shown by the history row, with a plus sign when positive.
     */
    float currentGrowthValue;

    private Unbinder unbinder;
    private FilterDialog filterDialog;

    /**
     * Types offered in the filter dialog; read once, when the dialog is first built.
     */
    ArrayList<PlusGrowthValueType> allTypes = new ArrayList<PlusGrowthValueType>();
    /**
     * Current filter selection passed to the dialog each time it opens; filled by addTypes or
     * replaced by setTypes.
     */
    ArrayList<PlusGrowthValueType> selectedTypes = new ArrayList<PlusGrowthValueType>();

    String filterKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.plus_growth_value_list_activity);
        this.unbinder = ButterKnife.bind(this);

        this.initTitleBar();
        StatusBarUtils.adjustViewForStatusBar(this, this.mHeader);

        this.mHeader.getTitleTextView().setText("我的成长值");
        this.mHeader.setBackgroundColorAlpha(R.color.white, 0);
        this.mHeader.getTitleTextView().setTextColor(Color.WHITE);
        this.mHeader.getLeftContainer().setPadding(UiUtils.dpToPx(10), 0, 0, 0);
        this.mHeader.getLeftButton().setBackgroundResource(R.drawable.kid_clothes_channel_back);
        this.mHeader.setBottomLineVisible(false);

        this.mHeader.getRightButton2().setImageResource(R.drawable.plus_growth_value_instruction_icon);
        this.mHeader.getRightButton2().setVisibility(View.GONE);
        this.mHeader.getRightButton2().setOnClickListener(new IntroduceClickListener(this));

        this.adapter = new GrowthListAdapter(items);
        this.mListView.setAdapter(this.adapter);
        this.mListView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));

        this.mPageLoadingView.setContentView(this.mContent);
        this.mPageLoadingView.setOnErrorRefreshClickListener(new ErrorRefreshListener(this));

        this.adapter.setLoadMoreView(new SearchLoadMoreView());
        this.adapter.setOnLoadMoreListener(new GrowthLoadMoreListener(this), this.mListView.getRefreshableView());
        this.adapter.setEnableLoadMore(true);
        // Per the adapter library, load-more fires once the list scrolls to within four items of
        // its end, so the next page starts before the user reaches the bottom.
        this.adapter.setPreLoadNumber(4);

        this.mHeaderView.setOnFilterClickListener(this);

        // The login check comes after binding and adapter setup, so a guest still reaches
        // onDestroy with a valid unbinder, and no request is sent.
        if(!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(this);
            this.finish();
            return;
        }

        loadData(1, null);
    }

    @Override
    protected void onDestroy() {
        this.unbinder.unbind();
        super.onDestroy();
    }

    final void loadData(int page, ArrayList<PlusGrowthValueType> filters) {
        // A call made while a request is running is dropped, not queued; this includes a filter
        // confirmation.
        if(this.loading) return;
        this.loading = true;

        // Only a first-page load shows the progress indicator; later pages rely on the load-more
        // footer.
        if(page == 1) {
            this.showProgressLoading();
        }
        PlusApi.requestGrowthValueList(filters, page, new GrowthValueCallback(this, page, filters));
    }

    /**
     * Adds the given types only while no selection exists, so an existing choice is never
     * overwritten; example: with two types already selected, the call changes nothing.
     */
    public final void addTypes(ArrayList<PlusGrowthValueType> list) {
        if(this.selectedTypes.isEmpty()) {
            for(PlusGrowthValueType type : list) {
                this.selectedTypes.add(type);
            }
        }
    }

    public final void setTypes(ArrayList<PlusGrowthValueType> list) {
        this.selectedTypes.clear();
        this.selectedTypes.addAll(list);
    }

    @Override
    public void onFilterClick() {
        // Built once: its chips come from allTypes at that moment, so types added later do not
        // appear in it.
        if(this.filterDialog == null) {
            this.filterDialog = new FilterDialog(this, this.allTypes, this);
        }
        // The dialog copies this list, so toggling chips leaves selectedTypes untouched until
        // something calls setTypes or addTypes.
        this.filterDialog.showWithSelection(this.selectedTypes);
    }

    @Override
    public void onConfirm(ArrayList<PlusGrowthValueType> filters) {
        // Confirmation reloads from page 1 with the dialog's list; it is ignored if a load is
        // already running.
        this.loadData(1, filters);
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }

    final class GrowthListAdapter extends MYBaseQuickAdapter {
        /**
         * 0, 1 and 2 pick the empty, record and history rows in both getItemView and convert.
         */
        private final int emptyViewType = 0;
        private final int itemViewType = 1;
        private final int historyViewType = 2;

        public GrowthListAdapter(List<MYData> data) {
            super(data);
            this.setMultiTypeDelegate(new GrowthItemTypeDelegate(this, PlusGrowthValueListActivity.this));
            // item views come from getItemView, so the registered layout ids are only placeholders
            this.getMultiTypeDelegate().registerItemType(itemViewType, itemViewType)
                    .registerItemType(emptyViewType, emptyViewType)
                    .registerItemType(historyViewType, historyViewType);
        }

        @Override
        protected View getItemView(int type, ViewGroup parent) {
            switch (type) {
                case emptyViewType:
                    View emptyView = View.inflate(PlusGrowthValueListActivity.this, R.layout.mia_commons_page_view_empty, null);
                    emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    return emptyView;
                case itemViewType:
                    return new GrowthValueItemView(PlusGrowthValueListActivity.this);
                case historyViewType:
                    return new GrowthValueHistoryView(PlusGrowthValueListActivity.this);
            }
            return super.getItemView(type, parent);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            MYData data = (MYData)item;
            int type = helper.getItemViewType();
            switch (type) {
                case itemViewType:
                    GrowthValueItemView itemView = (GrowthValueItemView)helper.itemView;
                    PlusGrowthValueInfo info = (PlusGrowthValueInfo)data;
                    itemView.mDate.setText(info.createTime);
                    itemView.mOrderCode.setText(info.orderCode);
                    itemView.mName.setText(info.nickname);

                    // Sources 1, 2 and 3 show bought, cancelled and returned; cancelled and
                    // returned share the grey status and value colour.
                    switch (info.growthSource) {
                        case 1:
                            itemView.mStatus.setText("购买");
                            itemView.mStatus.setTextColor(0xFFF5B357);
                            itemView.mGrowthValue.setTextColor(0xFF222222);
                            break;
                        case 2:
                            itemView.mStatus.setText("已取消");
                            itemView.mStatus.setTextColor(0xFFACB1BE);
                            itemView.mGrowthValue.setTextColor(0xFFACB1BE);
                            break;
                        case 3:
                            itemView.mStatus.setText("已退货");
                            itemView.mStatus.setTextColor(0xFFACB1BE);
                            itemView.mGrowthValue.setTextColor(0xFFACB1BE);
                            break;
                        // Any other source only clears the status text; both colours keep whatever
                        // an earlier binding set on this recycled row.
                        default:
                            itemView.mStatus.setText("");
                            break;
                    }

                    ImageHelper.display(info.itemImage, itemView.mProductImage);
                    itemView.mGrowthValue.setText(info.growthValue);
                    // An empty or null sale price shows blank; otherwise a yuan sign precedes the
                    // formatted price.
                    if (!TextUtils.isEmpty(info.salePrice)) {
                        itemView.mSalePrice.setText("¥" + NumberFormatter.format3(info.salePrice));
                    } else {
                        itemView.mSalePrice.setText("");
                    }
                    itemView.mProductName.setText(info.itemName);
                    itemView.mType.setText(info.growthTypeName);
                    itemView.mType.setVisibility(TextUtils.isEmpty(info.growthTypeName) ? View.GONE : View.VISIBLE);
                    break;
                case emptyViewType:
                    break;
                case historyViewType:
                    GrowthValueHistoryView history = (GrowthValueHistoryView)helper.itemView;

                    // The history row reads the activity field, not the bound item.
                    float growthValue = currentGrowthValue;
                    // #.#### keeps up to four decimals without trailing zeros: 12.5 shows +12.5,
                    // 1.23456 shows +1.2346, 0 shows 0 and -3 shows -3.
                    history.mHistoryGrowthValue.setText(((growthValue > 0 ? "+" : "") + new DecimalFormat("#.####").format(growthValue)));

                    break;
            }
        }
    }

    final class GrowthHistoryItem extends MYData {
        public int itemType = 0;
    }

}
