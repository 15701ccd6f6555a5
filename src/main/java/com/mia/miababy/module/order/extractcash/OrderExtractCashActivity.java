/*
 * Shows the detail of one order withdrawal: the detail id comes from the launching intent, and
 * loadData asks OrderApi for it through an OrderExtractCashDetailCallback that holds this
 * activity. The result is shown by a page-loading wrapper, a header view with progress and
 * countdown, and a list of supporter and title rows drawn by SupportUserAdapter. The header calls
 * back through refreshData when its countdown ends, which goes through the same loadData guard.
 * The red bag icon opens the share screen once shareInfo is set.
 */
package com.mia.miababy.module.order.extractcash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.OrderApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.OrderExtractCashShareInfo;
import com.mia.miababy.model.OrderExtractCashSupportUser;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单提现
 */
public class OrderExtractCashActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener, OrderExtractCashHeaderView.OnSupportRefreshListener {

    PageLoadingView mPageLoadingView;
    View mContentView;
    PullToRefreshRecyclerView mRecyclerView;
    ImageView mRedBagIcon;

    OrderExtractCashHeaderView headerView;
    SupportUserAdapter adapter;
    /**
     * Read once in onCreate; when null or empty, loadData shows an error state and never calls the
     * API.
     */
    private String withdrawDetailId;
    int pageNum = 0;

    /**
     * The same list instance is handed to the adapter, and it mixes supporter rows with TitleItem
     * rows.
     */
    ArrayList<MYData> dataList = new ArrayList<>();
    /**
     * Both are read only by the red bag click; while shareInfo is null that click does nothing.
     */
    OrderExtractCashShareInfo shareInfo;
    double redBagMoney;

    int titleAlpha;
    /**
     * In-flight guard. loadData sets it before each request and drops any call that arrives while
     * it is still true.
     */
    boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_extract_cash);
        ButterKnife.bind(this);
        initTitleBar();

        // The content view is wrapped so the loading spinner covers it until a result or error
        // state replaces it.
        mPageLoadingView.setContentView(mContentView);
        mPageLoadingView.showLoading();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        adapter = new SupportUserAdapter(dataList);
        headerView = new OrderExtractCashHeaderView(this);
        headerView.setListener(this);
        adapter.addHeaderView(headerView);
        // Lets the header stay visible when the list is empty, so the progress header still shows
        // with the empty layout below it.
        adapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(adapter);
        // Set after the adapter is attached, with the inner RecyclerView as the parent the empty
        // layout is inflated against.
        adapter.setEmptyView(R.layout.order_extract_cash_empty_view, mRecyclerView.getRefreshableView());
        mRedBagIcon.setOnClickListener(this);
        // Pull gesture is off, but the refresh listener stays wired so onRefresh can still route
        // into loadData.
        mRecyclerView.setPtrEnabled(false);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.getRefreshableView().addOnScrollListener(new OrderExtractCashScrollListener(this));

        final Intent intent = this.getIntent();
        if (intent != null) {
            // A missing intent or extra leaves the id null, and TextUtils.isEmpty in loadData
            // treats that the same as an empty string.
            this.withdrawDetailId = intent.getStringExtra("order_withdraw_detail_id");
        }

        loadData();
    }

    private void loadData() {
        // This check comes before the loading guard, so a bad id returns without setting loading.
        if (TextUtils.isEmpty(withdrawDetailId)) {
            mPageLoadingView.setEmptyText("提现编号不存在！");
            mPageLoadingView.showEmpty();
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        // The callback receives this activity rather than an anonymous inner class.
        OrderApi.getWithdrawDetail(withdrawDetailId, new OrderExtractCashDetailCallback(this));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        StatusBarUtils.adjustViewForStatusBar(this, mHeader);
        updateTitleAlpha(0);
        this.mHeader.getTitleTextView().setText("订单提现");
        this.mHeader.getTitleTextView().setTextColor(0xffffffff);
    }

    /**
     * Package-visible. At exactly 255 the bar switches to its opaque normal style with a bottom
     * line and themed title colour; any other value keeps the white style and white title. The
     * status bar style is chosen from the stored titleAlpha field, not from the argument: 2 when
     * that field is at least 255, otherwise 3.
     */
    final void updateTitleAlpha(int alpha) {
        this.mHeader.setBackgroundColorAlpha(R.color.mia_commons_new_title_bar_bg, alpha);
        if (alpha == 255) {
            this.mHeader.switchToNormalStyle();
            this.mHeader.setBottomLineVisible(true);
            this.mHeader.getTitleTextView().setTextColor(UiUtils.getColor(R.color.mia_commons_new_title_bar_text_color));
        } else {
            this.mHeader.switchToWhiteStyle();
            this.mHeader.setBottomLineVisible(false);
            this.mHeader.getTitleTextView().setTextColor(0xffffffff);
        }

        this.setStatusBarStyle((titleAlpha >= 255) ? 2 : 3);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.red_bag_icon) {
            if (this.shareInfo != null) {
                if (redBagMoney > 0) {
                    // The amount is formatted with format2 and suffixed with 元. The share screen
                    // takes this non-empty string as the sign to show its money variant.
                    final String money = NumberFormatter.format2(redBagMoney) + "元";
                    ActivityLauncher.openOrderExtractCashShareWithMoney(this, shareInfo, money);
                } else {
                    ActivityLauncher.openOrderExtractCashShare(this, shareInfo);
                }
            }
        }
    }

    @Override
    public final void refreshData() {
        loadData();
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }

    /**
     * Carries a section heading inside the same MYData list as the supporter rows; it is drawn by
     * the title item type.
     */
    final class TitleItem extends MYData {
        public String text;

        public TitleItem(String text) {
            this.text = text;
        }
    }

    /**
     * 参与提现成员的列表
     */
    final class SupportUserAdapter extends BaseQuickAdapter<MYData, BaseViewHolder> {

        /**
         * Keeps the TextView of the title row built in getItemView; convert writes the heading
         * into it only when it is non-null.
         */
        private TextView titleView;
        private final int userItemType;
        private final int titleItemType;

        public SupportUserAdapter(List<MYData> data) {
            super(data);
            userItemType = 1;
            titleItemType = 2;
            // The delegate gets both the adapter and the activity and decides which of the two
            // registered types each item maps to.
            this.setMultiTypeDelegate(new OrderExtractCashItemTypeDelegate(this, OrderExtractCashActivity.this));
            // the item type doubles as the "layout id" handed to getItemView
            this.getMultiTypeDelegate().registerItemType(userItemType, userItemType);
            this.getMultiTypeDelegate().registerItemType(titleItemType, titleItemType);
        }

        @Override
        protected final void convert(BaseViewHolder holder, MYData data) {
            final int type = holder.getItemViewType();
            // Type 1 rows are the code-built user item views, and the cast assumes their data is
            // an OrderExtractCashSupportUser.
            if (type == userItemType) {
                ((OrderExtractCashUserItemView)holder.itemView).setData((OrderExtractCashSupportUser) data);

            } else if (type == titleItemType) {
                if (titleView != null) {
                    titleView.setText(((TitleItem)data).text);
                }
            }
        }

        @Override
        protected final View getItemView(int layoutResId, ViewGroup parent) {
            // Because each type is registered with itself as its layout id, layoutResId here is 1
            // or 2, not a real resource; those two cases build views directly, and any other value
            // falls through to normal inflation.
            if (layoutResId == userItemType) {
                return new OrderExtractCashUserItemView(parent.getContext());
            }

            if (layoutResId == titleItemType) {
                final View view = View.inflate(parent.getContext(), R.layout.order_extract_cash_title_view, null);
                // The layout is inflated with no parent and so has no params; -1 and -2 give it
                // MATCH_PARENT width and WRAP_CONTENT height in the list.
                view.setLayoutParams(new RecyclerView.LayoutParams(-1 ,-2));
                this.titleView = (TextView) view.findViewById(R.id.title_view);
                return view;
            }
            return super.getItemView(layoutResId, parent);
        }
    }
}
