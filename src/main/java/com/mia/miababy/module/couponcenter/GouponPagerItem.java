/*
 * Shows one page of the grab-coupons pager, listing a CouponCenterList's coupons either as a fixed
 * row of cards or, when the cards would be too narrow, in a horizontal RecyclerView. bindList
 * chooses the mode from the available width and the item count. The adapter reads items and
 * centerList from the enclosing view, so bindList must run before the list binds. Each card
 * receives the list's tab_timestamp as its online time.
 */
package com.mia.miababy.module.couponcenter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.CouponCenterItem;
import com.mia.miababy.model.CouponCenterList;

import java.util.List;

public class GouponPagerItem extends LinearLayout {

    /**
     * bindList overwrites itemCount; itemCount and the 10dp itemSpacing feed its width check.
     */
    int itemCount = 2,itemSpacing = UiUtils.dpToPx(10),minItemWidth = UiUtils.dpToPx(15);
    private RecyclerView recyclerView;
    private LinearLayout contentLayout;
    private List<CouponCenterItem> items;

    private CouponCenterList centerList;
    private GouponItemAdapter adapter;

    public GouponPagerItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
        View.inflate(getContext(),R.layout.coupons_center_goupon_pager_item,this);
        setGravity(Gravity.CENTER);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        contentLayout = (LinearLayout) findViewById(R.id.contenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new PagerItemDecoration(this));
        adapter = new GouponItemAdapter();
        recyclerView.setAdapter(adapter);
    }

    public final void bindList(CouponCenterList coupon){
        this.items = coupon.coupon_items;
        this.centerList = coupon;
        // Default ViewPager.LayoutParams make this view fill the page when the pager adds it.
        setLayoutParams(new ViewPager.LayoutParams());
        // Cards from a previous bind are dropped before any new ones are added.
        contentLayout.removeAllViews();
        if(this.items != null && !this.items.isEmpty()){
            this.itemCount = items.size();
        }else {
            this.itemCount = 0;
        }
        // Before the first layout pass the measured width is 0, so the screen width minus 15dp on
        // each side is used instead.
        int width = getMeasuredWidth();
        if(width <= 0){
            int margin = UiUtils.dpToPx(15);
            width = UiUtils.getScreenWidth() - margin*2;
        }
        // This is the width left after itemCount + 1 gaps. At density 3 on a 1080px screen, width
        // is 990 and each gap 30: three items give 870, or 290 each, which is not above 408
        // (136dp), so they scroll; two items give 900, or 450 each, so they sit in the row.
        int featureWidth = width - (itemCount + 1) * itemSpacing;
        // items too narrow to fit side by side scroll in the list instead
        if(this.itemCount != 0 && featureWidth / itemCount <= UiUtils.dpToPx(136)){
            contentLayout.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
            adapter.notifyDataSetChanged();
        }else{
            for(int i = 0; i< this.itemCount; i++){
                GouponHeaderItemView itemView = new GouponHeaderItemView(getContext());
                LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the first card gets a left margin, so every gap before, between and after
                // the cards is 10dp.
                if (i == 0){
                    params.leftMargin = UiUtils.dpToPx(10);
                }
                params.rightMargin = UiUtils.dpToPx(10);
                contentLayout.addView(itemView,params);
                itemView.bind(this.items.get(i),this.centerList.tab_timestamp);
            }
            recyclerView.setVisibility(GONE);
            contentLayout.setVisibility(VISIBLE);
        }

        invalidate();
    }

    final class GouponItemAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // Each holder wraps a new GouponHeaderItemView; onBindViewHolder fills it.
            return new PagerItemViewHolder(this, new GouponHeaderItemView(getContext()));
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // A position past the current list is skipped, so that card keeps whatever it showed
            // last.
            if(items != null && !items.isEmpty() && items.size() > position){
                ((GouponHeaderItemView)holder.itemView).bind(items.get(position),centerList.tab_timestamp);
            }
        }

        @Override
        public final int getItemCount() {
            return items != null && !items.isEmpty() ? items.size() : 0;
        }
    }
}
