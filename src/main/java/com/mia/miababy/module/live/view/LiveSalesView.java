/*
 * Horizontal strip of sale cards under a collapse button. setData swaps in the LiveSaleInfo list,
 * hides the whole view when it is null or empty and refreshes the adapter. The adapter picks an
 * image card or a product card for each item and opens the item's url on a click. Tapping the
 * collapse button hides the view and calls the SalesCollapseListener.
 */
package com.mia.miababy.module.live.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.LiveSaleInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class LiveSalesView extends LinearLayout implements View.OnClickListener {
    private ArrayList<LiveSaleInfo> sales;

    private View collapseView;
    private RecyclerView recyclerView;

    private SalesAdapter adapter;

    /**
     * The outer gaps of the strip are 15 dp and the gaps between cards 10 dp.
     */
    private static final int margin = UiUtils.dpToPx(15.0F);
    private static final int smallMargin = UiUtils.dpToPx(10.0F);

    final class SalesAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            Context context = parent.getContext();

            View view = null;
            // View types come from getItemViewType: 1 for products, 0 for everything else.
            switch (viewType) {
                case 0:
                    view = new LiveSalesImageView(context);
                    break;
                case 1:
                    view = new LiveSalesProductView(context);
                    break;
            }

            // All cards share this adapter as click listener and find their item through the tag
            // set in onBindViewHolder.
            if (view != null) view.setOnClickListener(this);

            return new SalesViewHolder(this, view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LiveSaleInfo saleInfo = sales.get(position);

            switch (this.getItemViewType(position)) {
                case 0:
                    ((LiveSalesImageView)holder.itemView).setData(saleInfo);
                    break;
                case 1:
                    ((LiveSalesProductView)holder.itemView).setData(saleInfo);
                    break;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Cards are created without layout params, so their first bind gives them wrap-content
            // RecyclerView params.
            if (params == null) {
                params = new RecyclerView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(params);
            }
            // Example with three items: position 0 gets left 15 dp and right 0, position 1 left 10
            // dp, position 2 left 10 dp and right 15 dp.
            params.leftMargin = (position == 0 ? margin : smallMargin);
            params.rightMargin = (position == this.getItemCount() - 1 ? margin : 0);

            // The tag is set again on every bind, so a recycled card always reports its current
            // position.
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the adapter can exist before any data is set.
            return sales == null ? 0 : sales.size();

        }

        @Override
        public int getItemViewType(int position) {
            LiveSaleInfo saleInfo = sales.get(position);
            return saleInfo.isProduct() ? 1 : 0;
        }

        @Override
        public void onClick(View v) {
            // The tag is the boxed Integer from onBindViewHolder; the same position is the index
            // sent to analytics.
            int position = (int)v.getTag();
            EventTracker.onEventLiveRecommendClick(position);
            ActivityLauncher.openUrl(getContext(), sales.get(position).url);
        }
    }

    public LiveSalesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(Color.WHITE);
        this.setOrientation(VERTICAL);
        inflate(context, R.layout.live_sales, this);
        this.collapseView = findViewById(R.id.live_sales_collapse);
        this.collapseView.setOnClickListener(this);
        this.recyclerView = (RecyclerView) findViewById(R.id.live_sales_gallery);
        LinearLayoutManager layoutManager = new LinearLayoutManager((getContext()));
        // Auto-measure lets the wrap-content RecyclerView size itself to its cards.
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(layoutManager);
        adapter = new SalesAdapter();
        this.recyclerView.setAdapter(adapter);
        // Starts hidden until data arrives.
        this.setData(null);
    }

    public final void hideCollapseButton() {
        // After the button is gone the gallery gets a 15 dp top margin; requestLayout applies the
        // changed params.
        this.collapseView.setVisibility(GONE);
        LayoutParams params = (LayoutParams) this.recyclerView.getLayoutParams();
        params.topMargin = UiUtils.dpToPx(15.0F);
        this.recyclerView.requestLayout();
    }

    public void setData(ArrayList<LiveSaleInfo> sales) {
        this.sales = sales;
        boolean isEmpty = this.sales == null || this.sales.isEmpty();
        this.setVisibility(isEmpty ? GONE : VISIBLE);
        adapter.notifyDataSetChanged();
    }


    private SalesCollapseListener listener;

    public void setListener(SalesCollapseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the collapse button has this view as click listener, so every click here collapses
        // the strip.
        this.setVisibility(GONE);
        if (this.listener != null) {
            this.listener.onCollapse();
        }
    }

    public interface SalesCollapseListener {
        void onCollapse();
    }

}
