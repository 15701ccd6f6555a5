/*
 * Shows one page of flash-sale products as a horizontal list inside a loading view, which starts
 * in its loading state. A caller passes a time line to setData. If the time line already carries
 * items, they are shown directly. Otherwise loadData requests them through SecondKillApi, passing
 * a LoadCallback that holds this view. When the error view's refresh is tapped, the stored time
 * line is used again, so setData must run before that refresh can reload anything.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.SecondKillApi;
import com.mia.miababy.model.SecondKillTimeLineInfo;
import com.mia.miababy.model.SecondListItemInfo;

import java.util.ArrayList;

public class HomeModuleSecondKillPagerItemView extends LinearLayout implements PageLoadingView.OnErrorRefreshClickListener {
    /**
     * Last non-null time line given to setData; onErrorRefreshClick reads it again to repeat the
     * request.
     */
    SecondKillTimeLineInfo timeLineInfo;
    PageLoadingView loadingView;
    private SecondKillAdapter adapter;
    private RecyclerView recyclerView;
    private ArrayList<SecondListItemInfo> itemList;

    public HomeModuleSecondKillPagerItemView(Context context) {
        this(context, null);
    }

    public HomeModuleSecondKillPagerItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeModuleSecondKillPagerItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.home_module_spike_item_layout, this);
        loadingView = (PageLoadingView) findViewById(R.id.loadingView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        loadingView.setOnErrorRefreshClickListener(this);
        // Makes the list the content that the loading view swaps with its loading, error and empty
        // states; showLoading then keeps the page in the loading state from construction onward.
        loadingView.setContentView(recyclerView);
        loadingView.showLoading();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration());
        adapter = new SecondKillAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void loadData(SecondKillTimeLineInfo timeLineInfo) {
        // Without a promotion id no request is sent and the loading view stays as it was, so a
        // page whose id is empty keeps showing loading.
        if (TextUtils.isEmpty(timeLineInfo.promotionId)) {
            return;
        }
        // Loading is shown again on every request, including retries from the error view, so the
        // list is hidden while the request runs.
        loadingView.showLoading();
        SecondKillApi.getHomeSecondKill(1, timeLineInfo, new LoadCallback(this));
    }

    public final void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onErrorRefreshClick() {
        loadData(timeLineInfo);
    }

    /**
     * A null time line is ignored, keeping the earlier one and the current display.
     */
    public void setData(SecondKillTimeLineInfo timeLineInfo) {
        if (timeLineInfo != null) {
            this.timeLineInfo = timeLineInfo;

            // No items delivered with the time line yet, so request them
            if (this.timeLineInfo.itemInfoList == null || this.timeLineInfo.itemInfoList.isEmpty()) {
                loadData(this.timeLineInfo);
            } else {
                itemList = this.timeLineInfo.itemInfoList;
                if (itemList == null || itemList.isEmpty()) {
                    this.loadingView.showEmpty();
                } else {
                    this.loadingView.showContent();
                    // Resets the scroll position before swapping in the new list, so a reused page
                    // starts at its first product.
                    this.recyclerView.scrollToPosition(0);
                    this.adapter.setItemList(itemList);
                }
            }
        }
    }
}
