/*
 * Shows the on-way sales page: a collapsing app bar holding a summary header and a status
 * selector, above a pull-to-refresh RecyclerView. Every load goes through loadData, which is
 * guarded by requesting and hands status and page to a request listener together with the
 * activity. appendSaleList turns incoming records into self-purchase or fan-income rows in
 * saleList, and SaleAdapter picks a row type by each entry's class, showing a full-height empty
 * placeholder for anything else. updateHeaderAlpha is a static entry point that restyles the title
 * bar with a given background alpha.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusIncomeData;
import com.mia.miababy.model.PlusOnwaySaleInfo;
import com.mia.miababy.model.PlusSaveMoneyData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;

public class PlusOnWaySaleActivity extends BaseActivity implements PageLoadingView.OnErrorRefreshClickListener, IncomeStatusView.OnStateChangeListener {

    PageLoadingView loadingView;
    PullToRefreshRecyclerView recyclerView;
    private IncomeDataTitleView dataTitleView;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private CoordinatorLayout coordinatorLayout;

    LinearLayout headerContainer;
    PlusOnWaySaleHeaderView headerView;

    PlusOnWaySaleActivity.SaleAdapter adapter;
    ArrayList<MYData> saleList = new ArrayList<>();

    /**
     * 是否正在请求
     */
    boolean requesting;
    boolean hasMoreData;

    /**
     * Page and status for the first load in onCreate, starting at page 1 and status 0.
     */
    int page = 1;
    int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_onway_income_activity_layout);

        this.initTitleBar();

        headerView = new PlusOnWaySaleHeaderView(this);
        loadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        recyclerView = (PullToRefreshRecyclerView) this.findViewById(R.id.list);
        headerContainer = (LinearLayout) this.findViewById(R.id.header_container);
        collapsingToolbar = (CollapsingToolbarLayout) this.findViewById(R.id.collapsing_toolbar_layout);
        coordinatorLayout = (CoordinatorLayout) this.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) this.findViewById(R.id.smooth_app_bar_layout);
        dataTitleView = (IncomeDataTitleView) this.findViewById(R.id.data_title);
        dataTitleView.setDataType(3);

        headerContainer.addView(headerView);

        recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlusOnWaySaleActivity.SaleAdapter();
        recyclerView.setAdapter(adapter);

		// The coordinator layout is the content the loading view reveals, so the app bar and list
		// appear together.
		loadingView.setContentView(coordinatorLayout);
        loadingView.setOnErrorRefreshClickListener(this);
        loadingView.showLoading();

        appBarLayout.addOnOffsetChangedListener(new PlusOnWaySaleOffsetChangedListener(this));

        if(StatusBarUtils.isAtLeastMarshmallow()) {
            // On Marshmallow and later, the collapsed toolbar keeps at least 48dp plus the status
            // bar height, so the collapsed area still holds the title bar below the status bar.
            collapsingToolbar.setMinimumHeight(UiUtils.dpToPx(48.0F) + UiUtils.getStatusBarHeight());
        }

        dataTitleView.initStatusOptions();
        dataTitleView.setOnStateChangeListener(this);
        recyclerView.setOnLoadMoreListener(new PlusOnWaySaleLoadMoreListener(this));
        loadData(page, status);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        StatusBarUtils.adjustViewForStatusBar(this, mHeader);
        mHeader.getTitleTextView().setText("在途");
        mHeader.getTitleTextView().setTextColor(Color.WHITE);
        // The title bar starts fully transparent (alpha 0) so the header shows through it.
        mHeader.setBackgroundColorAlpha(R.color.color22, 0);
        mHeader.setBottomLineVisible(false);
    }

    @Override
    public final void onStatusChanged(final int status) {
        // A status change reloads page 1 for that status; it is dropped if a request is still in
        // flight.
        loadData(1, status);
    }

    @Override
    public void onErrorRefreshClick() {
        // A retry always reloads page 1 with status 0, whatever status is selected.
        this.loadData(1, 0);
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }

    final void loadData(final int page, final int status){
        if (requesting) {
            return;
        }
        // The flag is set before the call, so overlapping loads are dropped.
        requesting = true;
        PlusApi.requestOnWaySaleList(status, page,
                new PlusOnWaySaleListRequestListener(this, status, page));
    }

    static void updateHeaderAlpha(PlusOnWaySaleActivity activity, int alpha) {
        // Negative alphas are clamped to 0; the title text, colour, left padding and back icon are
        // reapplied on every call.
        activity.mHeader.setBackgroundColorAlpha(R.color.Color_222222, alpha <= 0 ? 0 : alpha);
        activity.mHeader.getTitleTextView().setText("在途");
        activity.mHeader.getTitleTextView().setTextColor(Color.WHITE);
        int leftPadding = UiUtils.dpToPx(10.0F);
        activity.mHeader.getLeftContainer().setPadding(leftPadding, 0, 0, 0);
        activity.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
    }

    // type 1 is a self-purchase saving; anything else is an income record from a fan
    static void appendSaleList(PlusOnWaySaleActivity activity, ArrayList list) {
        // Records are mapped and appended in order; both row kinds take type_txt as status text
        // and onway_sale as income, and both set their own type to 1.
        for (int i = 0; i < list.size(); i++) {
            PlusOnwaySaleInfo info = (PlusOnwaySaleInfo) list.get(i);
            if (info.type == 1) {
                PlusSaveMoneyData data = new PlusSaveMoneyData();
                data.date = info.date;
                data.income = info.onway_sale;
                data.order_id = info.order_id;
                data.status_txt = info.type_txt;
                data.type = 1;
                activity.saleList.add(data);
            } else {
                PlusIncomeData data = new PlusIncomeData();
                data.date = info.date;
                data.fans_icon = info.fans_icon;
                data.fans_nick_name = info.fans_nick_name;
                data.status_txt = info.type_txt;
                data.income = info.onway_sale;
                data.order_id = info.order_id;
                data.type = 1;
                activity.saleList.add(data);
            }
        }
    }

    /**
     * Three view types are chosen by entry class; a MYData that is neither PlusIncomeData nor
     * PlusSaveMoneyData shows the empty placeholder.
     */
    final class SaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int typeIncome = 0;
        private final int typeSaveMoney = 1;
        private final int typeEmpty = 2;

        @Override
        public int getItemViewType(int position) {
            int itemViewType;
            if (saleList.get(position) instanceof PlusIncomeData) {
                itemViewType = typeIncome;
            } else if (saleList.get(position) instanceof PlusSaveMoneyData) {
                itemViewType = typeSaveMoney;
            } else {
                itemViewType = typeEmpty;
            }
            return itemViewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case typeIncome:
                    holder = new PlusOnWaySaleTitleViewHolder(this, new IncomeListItemView(PlusOnWaySaleActivity.this));
                    break;
                case typeSaveMoney:
                    holder = new PlusOnWaySaleContentViewHolder(this, new SelfSaveMoneyListItemView(PlusOnWaySaleActivity.this));
                    break;
                case typeEmpty:
                    // The placeholder fills the screen left below the title bar, summary header
                    // and status selector; e.g. 1920 − 144 − 400 − 120 = 1256 px. Heights are read
                    // when the holder is created, and unmeasured views report 0.
                    int emptyHeight = UiUtils.getRealDisplayHeight() - mHeader.getMeasuredHeight()
                            - headerView.getMeasuredHeight() - dataTitleView.getMeasuredHeight();
                    LinearLayout linearLayout = new LinearLayout(PlusOnWaySaleActivity.this);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyHeight);
                    linearLayout.setLayoutParams(params);
                    ImageView imageView = new ImageView(PlusOnWaySaleActivity.this);
                    linearLayout.addView(imageView);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setImageResource(R.drawable.plus_total_empty_icon);
                    TextView textView = new TextView(PlusOnWaySaleActivity.this);
                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    textParams.topMargin = UiUtils.dpToPx(8.0F);
                    textView.setLayoutParams(textParams);
                    textView.setText("您还没有相关记录");
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(0xff999999);
                    linearLayout.addView(textView);
                    holder = new PlusOnWaySaleFooterViewHolder(this, linearLayout);
                    break;
                default:
                    // Not reached for the three types that getItemViewType returns.
                    holder = null;
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int itemType = getItemViewType(position);
            // Empty entries need no binding; the placeholder keeps the content it was created
            // with.
            switch (itemType) {
                case typeIncome:
                    IncomeListItemView incomeListItemView = (IncomeListItemView) holder.itemView;
                    incomeListItemView.bindData((PlusIncomeData) saleList.get(position));
                    break;
                case typeSaveMoney:
                    SelfSaveMoneyListItemView saveMoneyListItemView = (SelfSaveMoneyListItemView) holder.itemView;
                    saveMoneyListItemView.bindData((PlusSaveMoneyData) saleList.get(position));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Counts every entry, placeholders included.
            return saleList.size();
        }
    }
}
