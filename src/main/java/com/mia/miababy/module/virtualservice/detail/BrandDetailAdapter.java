/*
 * Shows a brand's detail as one list: image-and-text rows first, then sub-shop rows whose branch
 * lists expand and collapse in place. setData appends the rows and getView binds each one through
 * a ServiceBrandDetailViewHolder. Expanded state and built branch views are kept per position, so
 * a recycled row can be rebuilt as it was. Tapping a row's more button either opens a separate
 * branch list screen or toggles the inline list. Tapping a branch opens its map. The adapter casts
 * its context to ServiceBrandDetailActivity to reach that activity's list view, so it must be
 * created with that activity.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYServiceProductBranchInfo;
import com.mia.miababy.model.MYVirtualPublic;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public final class BrandDetailAdapter extends BaseAdapter implements View.OnClickListener, ServiceBrandDetailViewHolder.MoreClickListener {

    /**
     * Images come before shops, so with 3 images and 2 shops positions 0-2 are image rows and 3-4
     * are shop rows. Both SparseArrays below are keyed by these positions, so they only stay valid
     * while this order holds; clear() resets all of them together.
     */
    private ArrayList<MYData> items = new ArrayList<MYData>();
    private Context context;
    private int imageCount = 0;
    /**
     * key:pos, value:isExpand
     */
    private SparseArray<Boolean> expandedStates = new SparseArray<>();

    /**
     * key:pos, value:viewlist
     */
    private SparseArray<ArrayList<View>> childViewCache = new SparseArray<>();

    public BrandDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the current rows without clearing them first, so callers reset with clear()
     * before loading new data. imageCount is only replaced when the image list is non-empty.
     */
    public final void setData(ArrayList<MYImage> images, ArrayList<MYVirtualPublic> shops) {
        if(images != null && images.size() > 0) {
            this.items.addAll(images);
            this.imageCount = images.size();
        }
        if(shops.size() > 0){
            this.items.addAll(shops);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Does not notify the list itself; a later setData call does that.
     */
    public final void clear() {
        items.clear();
        this.imageCount = 0;
        expandedStates.clear();
        childViewCache.clear();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        // The type count equals the number of ItemType values, so every ordinal returned by
        // getItemViewType is within range.
        return ServiceBrandDetailViewHolder.ItemType.values().length;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only MYVirtualPublic rows count as shops; every other MYData, including images, uses the
        // image-and-text layout.
        MYData data = (MYData) this.getItem(position);
        if (data instanceof MYVirtualPublic) {
            return ServiceBrandDetailViewHolder.ItemType.SubShop.ordinal();
        }
        return ServiceBrandDetailViewHolder.ItemType.ImageAndText.ordinal();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        int itemType = this.getItemViewType(position);

        ServiceBrandDetailViewHolder.ItemType type = ServiceBrandDetailViewHolder.ItemType.values()[itemType];
        ServiceBrandDetailViewHolder holder = null;

        // A new holder keeps itself as the view's tag, so a recycled convertView gives back its
        // holder here. The image count is copied only when the holder is created.
        if (convertView == null) {
            holder = new ServiceBrandDetailViewHolder(this.context);
            holder.itemCount = this.imageCount;
            View view = holder.getItemHolder(type).getView();
            view.setTag(holder);
        } else {
            holder = (ServiceBrandDetailViewHolder) convertView.getTag();
        }
        // Set on every bind because a recycled holder may have last shown a different position.
        holder.position = position;
        ServiceBrandDetailViewHolder.ItemHolder itemHolder = holder.getItemHolder(type);
        MYData data = (MYData) this.getItem(position);
        itemHolder.bind(data);

        /*bind sub branch list*/
        if(itemHolder instanceof ServiceBrandDetailViewHolder.SubShopHolder){

            ServiceBrandDetailViewHolder.SubShopHolder subShopHolder = (ServiceBrandDetailViewHolder.SubShopHolder) itemHolder;

            subShopHolder.moreListener = this;

            // Restores the expanded state saved for this position, which defaults to collapsed, so
            // recycling a row neither loses nor leaks another row's branch list.
            if (expandedStates.get(position, false)) {
                bindBranchList(position, ((MYVirtualPublic) this.getItem(position)).branchList, subShopHolder);
                setBranchListVisible(subShopHolder, position, View.VISIBLE);
            } else {
                // Removes any branch views left from the previously bound position before the list
                // is hidden.
                if (subShopHolder.branchShopLayout.getChildCount() > 0) {
                    subShopHolder.branchShopLayout.removeAllViews();
                }
                setBranchListVisible(subShopHolder, position, View.GONE);
            }
        }

        return itemHolder.getView();
    }

    @Override
    public final void onMoreClick(int pos, ServiceBrandDetailViewHolder.SubShopHolder holder) {
        // Shops without inline branches open the full branch list screen, labelled universal when
        // is_universal is 1 and partial otherwise. Shops with branches toggle the inline list
        // instead.
        MYVirtualPublic data = (MYVirtualPublic) getItem(pos);

        if (data.branchList == null || data.branchList.isEmpty()) {
            String displayType;
            if (data.itemInfo.is_universal == 1) {
                displayType = context.getResources().getString(R.string.virtualservice_detail_brand_public);
            } else {
                displayType = context.getResources().getString(R.string.virtualservice_detail_brand_part);
            }
            ActivityLauncher.openServiceBranchShopList(
                    context, data.itemInfo.id, displayType);
        } else {

            // Toggles from what is shown now: a visible list collapses and a hidden one expands.
            int visible = holder.branchShopLayout.isShown() ? View.GONE : View.VISIBLE;

            // show
            bindBranchList(pos, data.branchList, holder);
            setBranchListVisible(holder, pos, visible);

            ((ServiceBrandDetailActivity) context).listView.requestLayout();

            // After expanding, if the row is among the last visible ones it calls setSelection to
            // move the list toward its end. For example, with last visible position 10 and pos 9,
            // 10 - 1 <= 9 holds.
            if (holder.branchShopLayout.isShown()) {
                ListView lis = ((ServiceBrandDetailActivity) context).listView;
                boolean lastShow = lis.getLastVisiblePosition() - 1 <= pos;//last two.one header & one more button
                if (lastShow) {
                    lis.setSelection(lis.getBottom());
                }
            }
        }
    }

    /**
     * Keeps the layout's visibility, the more icon's selected state and the saved expanded flag in
     * step. getView relies on that flag to restore rows.
     */
    private void setBranchListVisible(ServiceBrandDetailViewHolder.SubShopHolder holder, int pos, int visible) {
        holder.branchShopLayout.setVisibility(visible);
        holder.moreIconView.setSelected(visible == View.VISIBLE);
        expandedStates.put(pos, visible == View.VISIBLE);
    }

    /*按位置缓存分店视图，已绑定同一组视图时不再重复添加*/
    private void bindBranchList(int pos, ArrayList<MYServiceProductBranchInfo> branchList, ServiceBrandDetailViewHolder.SubShopHolder holder) {
        // The layout's tag holds the view list last attached to it. If that list differs from the
        // cached list for this position, the children belong to another row and are removed.
        if (holder.branchShopLayout.getChildCount() > 0) {
            if (holder.branchShopLayout.getTag() == null || holder.branchShopLayout.getTag().equals(childViewCache.get(pos)) == false) {
                holder.branchShopLayout.removeAllViews();
            } else {
                return;//look,this ,will let the method intercept here, it will not run the bottom codes
            }
        }

        if (holder.branchShopLayout.getChildCount() == 0) {
            ArrayList<View> viewCache = childViewCache.get(pos);
            if (viewCache != null && !viewCache.isEmpty()) {
                for (View v : viewCache) {
                    // A view can have only one parent, so a cached view still attached to another
                    // row's layout is detached before it is added here.
                    if (v.getParent() instanceof ViewGroup) {
                        ((ViewGroup) v.getParent()).removeView(v);
                    }
                    holder.branchShopLayout.addView(v);
                }
            } else {
                viewCache = new ArrayList<>();
                for (MYServiceProductBranchInfo b : branchList) {
                    // The second argument is true only for the first branch view, when the layout
                    // is still empty.
                    View v = holder.createBranchView(b, 0 == holder.branchShopLayout.getChildCount());
                    viewCache.add(v);
                    // Branch clicks are routed to this adapter's onClick.
                    v.setOnClickListener(this);
                    holder.branchShopLayout.addView(v);
                }
                childViewCache.put(pos, viewCache);
            }
            // Records which cached list is attached, for the check at the top of this method.
            holder.branchShopLayout.setTag(viewCache);
        }

    }

    @Override
    public final void onClick(View v) {
        // Expects the branch view's tag to hold its MYServiceProductBranchInfo. The map opens only
        // when both coordinates are present, which ShopMapActivity also requires.
        if(v.getTag() == null){
            return;
        }
        MYServiceProductBranchInfo branchInfo = (MYServiceProductBranchInfo) v.getTag();
        if (branchInfo != null && branchInfo.branch_latitude != null && branchInfo.branch_longitude != null) {
            ActivityLauncher.openShopMap(context, branchInfo);
        }
    }

}
