/*
 * Flattens order records into one RecyclerView list of rows and binds each row to its view. Each
 * order becomes a user row, one product row per item, then a total row, so row kinds are told
 * apart by the class of the stored MYData, not by position. getItemViewType maps that class to a
 * view type, onCreateViewHolder picks the view for the type using the fans mode and user key
 * flags, and onBindViewHolder casts the row data to match. Callers clear, add orders or an empty
 * item, then call notifyDataSetChanged themselves.
 */
package com.mia.miababy.module.plus.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusFansDetailInfo;
import com.mia.miababy.model.PlusOrderInfo;
import com.mia.miababy.model.PlusOrderProductItemInfo;
import com.mia.miababy.model.PlusOrderUserInfo;
import com.mia.miababy.module.plus.incomemanager.MiaFansDetailHeaderView;

import java.util.ArrayList;

public final class PlusOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Flat row list; an order with two items adds four entries: user, product, product, total.
     */
    private ArrayList<MYData> mItems;
    private Context mContext;
    /**
     * A non-empty key switches user rows to the fans-style view unless fans mode is on, and sets
     * the flag passed to bindTotal.
     */
    private String mUserKey;
    /**
     * View type codes; getItemViewType and onBindViewHolder use the same numbers as literals, so
     * these must stay in step.
     */
    private final int TYPE_USER;
    private final int TYPE_PRODUCT;
    private final int TYPE_TOTAL;
    private final int TYPE_EMPTY;
    private final int TYPE_FANS_HEADER;
    private final int TYPE_RESERVED;
    /**
     * Copied into a user row's isClickable when the order carries user info; defaults to true.
     */
    private boolean mClickable;
    /**
     * Fans mode picks the fans-style user view, bound with false, and the alternate empty text.
     */
    private boolean mFansMode;

    public PlusOrderListAdapter(Context context) {
        this.TYPE_USER = 0;
        this.TYPE_PRODUCT = 1;
        this.TYPE_TOTAL = 2;
        this.TYPE_EMPTY = 3;
        this.TYPE_FANS_HEADER = 4;
        this.TYPE_RESERVED = 5;
        this.mItems = new ArrayList<>();
        this.mClickable = true;
        this.mFansMode = false;
        this.mContext = context;
    }

    /**
     * Sets a user key and the clickable flag, leaving fans mode off.
     */
    public PlusOrderListAdapter(Context context, boolean clickable, String userKey) {
        this.TYPE_USER = 0;
        this.TYPE_PRODUCT = 1;
        this.TYPE_TOTAL = 2;
        this.TYPE_EMPTY = 3;
        this.TYPE_FANS_HEADER = 4;
        this.TYPE_RESERVED = 5;
        this.mItems = new ArrayList<>();
        this.mClickable = true;
        this.mFansMode = false;
        this.mContext = context;
        this.mClickable = clickable;
        this.mUserKey = userKey;
    }

    /**
     * Sets fans mode and the clickable flag, leaving the user key null.
     */
    public PlusOrderListAdapter(Context context, boolean clickable, boolean isFanMode) {
        this.TYPE_USER = 0;
        this.TYPE_PRODUCT = 1;
        this.TYPE_TOTAL = 2;
        this.TYPE_EMPTY = 3;
        this.TYPE_FANS_HEADER = 4;
        this.TYPE_RESERVED = 5;
        this.mItems = new ArrayList<>();
        this.mClickable = true;
        this.mFansMode = false;
        this.mContext = context;
        this.mClickable = clickable;
        this.mFansMode = isFanMode;
    }

    /**
     * Appends rows without clearing; null orders are skipped, and a null list throws
     * NullPointerException at size().
     */
    public final void addOrders(ArrayList<PlusOrderInfo> orders) {
        int orderIndex;
        PlusOrderInfo info;
        PlusOrderUserInfo userItem;
        PlusOrderProductItemInfo productInfo;
        for(orderIndex = 0; orderIndex < orders.size(); orderIndex++) {
            info = orders.get(orderIndex);
            if(info != null) {
                userItem = new PlusOrderUserInfo();
                userItem.orderTime = info.orderTime;
                userItem.orderStatusName = info.statusName;
                userItem.orderCode = info.orderCode;
                userItem.payTime = info.payTime;
                // Without user info the row keeps only order time, status name, code and pay time;
                // icon, names, storeName and isClickable are not set here.
                if(info.userInfo != null) {
                    userItem.icon = info.userInfo.icon;
                    userItem.nickname = info.userInfo.nickname;
                    userItem.userId = info.userInfo.userId;
                    userItem.username = info.userInfo.username;
                    userItem.storeName = info.storeTypeName;
                    userItem.isClickable = this.mClickable;
                }

                this.mItems.add(userItem);
                // Product rows are the order's own item objects, marked in place and added
                // directly, so the order's items are changed too.
                if(info.itemInfos != null && !info.itemInfos.isEmpty()) {
                    for(int i = 0; i < info.itemInfos.size(); i++) {
                        productInfo = info.itemInfos.get(i);
                        // For three items, indices 0, 1, 2 give first-line flags true, false,
                        // false and last-line flags false, false, true; a single item is both.
                        productInfo.isFirstLine = i == 0;
                        productInfo.isLastLine = i == info.itemInfos.size() - 1;
                        productInfo.orderStatus = info.status;
                        productInfo.orderTailPrice = info.tailPrice;
                        productInfo.orderFromType = info.fromType;
                        this.mItems.add(productInfo);
                    }
                }

                // A total row is added even when the order has no items, so each non-null order
                // yields at least two rows.
                PlusOrderTotalData totalItem = new PlusOrderTotalData();
                totalItem.payPrice = info.payPrice;
                totalItem.itemCount = info.orderItemCount;
                totalItem.redbagPrice = info.redbagPrice;
                totalItem.couponPrice = info.couponPrice;
                totalItem.promotionPrice = info.promotionPrice;
                totalItem.status = info.status;
                totalItem.fromType = info.fromType;
                this.mItems.add(totalItem);
            }
        }

    }

    /**
     * A bare MYData matches none of the classes in getItemViewType, so it renders as the empty
     * view.
     */
    public final void addEmptyItem() {
        this.mItems.add(new MYData());
    }

    public final void clearItems() {
        this.mItems.clear();
    }

    /**
     * Counts placeholder rows too, so after addEmptyItem this returns false.
     */
    public final boolean isEmpty() {
        return this.mItems.isEmpty();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View useItemView;
        RecyclerView.ViewHolder holder;
        // The view types are the values returned by getItemViewType.
        if(viewType == TYPE_EMPTY) {
            useItemView = View.inflate(this.mContext, R.layout.mia_commons_page_view_empty, (ViewGroup)null);
            // MATCH_PARENT in both directions lets the empty page fill the list area.
            useItemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView emptyText = (TextView) useItemView.findViewById(R.id.page_view_empty_text);
            if (this.mFansMode) {
                emptyText.setText(R.string.order_list_other_empty2);
            } else {
                emptyText.setText(R.string.order_list_other_empty);
            }
            holder = new EmptyViewHolder(this, useItemView);
        } else if(viewType == TYPE_USER) {
            // Fans mode wins over the user key; both fans-style choices share one view class and
            // differ only in the flag passed when binding.
            holder = this.mFansMode?new FansUserViewHolder(this, new PlusMiaFansOrderUserItemVIew(this.mContext)):(!TextUtils.isEmpty(this.mUserKey)?new FansUserKeyViewHolder(this, new PlusMiaFansOrderUserItemVIew(this.mContext)):new OrderUserViewHolder(this, new PlusOrderUserItemVIew(this.mContext)));
        } else if(viewType == TYPE_PRODUCT) {
            holder = new ProductViewHolder(this, new PlusOrderProductItemVIew(this.mContext));
        } else if(viewType == TYPE_FANS_HEADER) {
            holder = new FansHeaderViewHolder(this, new MiaFansDetailHeaderView(this.mContext));
        } else {
            // Any type not matched above, including TYPE_TOTAL, gets a total view.
            holder = new TotalViewHolder(this, new PlusOrderTotalItemView(this.mContext));
        }

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the data at this position, so the casts below match the
        // holder created for it.
        int type = this.getItemViewType(position);
        MYData itemData;
        PlusOrderUserItemVIew useitemView;
        PlusOrderProductItemVIew productView;
        PlusOrderTotalItemView totalView;
        // Empty rows, type 3, have no case here because their text is set when the view is
        // created.
        switch(type) {
            case 0:
                if(this.mFansMode) {
                    ((PlusMiaFansOrderUserItemVIew)holder.itemView).bindUserInfo((PlusOrderUserInfo)this.mItems.get(position), false);
                } else if(!TextUtils.isEmpty(this.mUserKey)) {
                    ((PlusMiaFansOrderUserItemVIew)holder.itemView).bindUserInfo((PlusOrderUserInfo)this.mItems.get(position), true);
                } else {
                    useitemView = (PlusOrderUserItemVIew)holder.itemView;
                    itemData = this.mItems.get(position);
                    useitemView.setData((PlusOrderUserInfo)itemData);
                }
                break;
            case 1:
                productView = (PlusOrderProductItemVIew)holder.itemView;
                itemData = this.mItems.get(position);
                productView.setData((PlusOrderProductItemInfo)itemData);
                break;
            case 2:
                totalView = (PlusOrderTotalItemView)holder.itemView;
                itemData = this.mItems.get(position);
                // The second argument is true only when a user key is set.
                totalView.bindTotal((PlusOrderTotalData)itemData, !TextUtils.isEmpty(this.mUserKey));
                break;
            case 4:
                MiaFansDetailHeaderView fansHeaderView = (MiaFansDetailHeaderView)holder.itemView;
                itemData = this.mItems.get(position);
                fansHeaderView.setData((PlusFansDetailInfo)itemData);
        }

    }

    @Override
    public final int getItemViewType(int position) {
        // Anything matching none of the four classes, such as the placeholder from addEmptyItem,
        // is treated as type 3, the empty view.
        MYData itemData = this.mItems.get(position);
        byte result;
        if(itemData instanceof PlusOrderUserInfo) {
            result = 0;
        } else if(itemData instanceof PlusOrderProductItemInfo) {
            result = 1;
        } else if(itemData instanceof PlusOrderTotalData) {
            result = 2;
        } else if(itemData instanceof PlusFansDetailInfo) {
            result = 4;
        } else {
            result = 3;
        }

        return result;
    }

    @Override
    public final int getItemCount() {
        return this.mItems.size();
    }

    /**
     * Synthetic row holding an order's price breakdown, item count, status and source type; its
     * class alone marks a row as a total.
     */
    final class PlusOrderTotalData extends MYData {
        public double payPrice;
        public int itemCount;
        public double promotionPrice;
        public double couponPrice;
        public double redbagPrice;
        public int status;
        public int fromType;

        PlusOrderTotalData() {
        }
    }
}
