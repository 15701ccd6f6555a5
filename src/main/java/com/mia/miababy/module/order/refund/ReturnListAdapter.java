/*
 * Flattens a list of return orders into list rows. Each order becomes a header row, one row per
 * product and a footer row, so getCount and resolvePosition must walk the same layout. getView
 * reuses one ReturnItemView per convertView, turns the row position into order index, row type and
 * product index, and passes them to bind. addOrders appends orders, and cancelOrder marks one
 * order cancelled and redraws the list.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.MYOrderStatusInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReturnListAdapter extends BaseAdapter {
    public ReturnItemView.ReturnStatusListener listener;
    private Activity activity;
    /**
     * Each order's item_infos must not be null, because counting and position resolving call
     * size() on it.
     */
    private List<MYOrderStatusInfo> orders = new ArrayList<MYOrderStatusInfo>();
    private ProductReturnListFragment.ReturnTab returnTab;
    public ReturnListAdapter(Activity activity, ProductReturnListFragment.ReturnTab returnTab, ReturnItemView.ReturnStatusListener listener) {
        this.activity = activity;
        this.returnTab = returnTab;
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        // Each order counts as 1 header, plus its products, plus 1 footer. For example, orders
        // with 2 and 1 products give 4 + 3 = 7 rows.
        int count = 0;
        int orderSize = this.orders.size();
        for (int i = 0; i < orderSize; i++) {
            count++; //每个order的header
            int productCount = this.orders.get(i).item_infos.size();
            count += productCount; //每个order的产品列表
            count++; //order的底部
        }
        Log.i("params", "count:" + count);
        return count;
    }

    @Override
    public final Object getItem(int position) {
        ItemPosition pos = resolvePosition(position);
        // Every row of an order, whether header, product or footer, returns the whole order. A
        // position at or past getCount makes resolvePosition return null, which is dereferenced
        // here.
        return this.orders.get(pos.groupIndex);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ReturnItemView itemView;
        if (convertView == null) {
            itemView = new ReturnItemView(activity);
            // The listener is handed over only when a view is created, so a recycled view keeps
            // the listener it received at that time.
            itemView.setStatusListener(listener);
            convertView = itemView.itemView;
            convertView.setTag(itemView);
        } else {
            itemView = (ReturnItemView) convertView.getTag();
        }

        ItemPosition pos = resolvePosition(position);
        MYOrderStatusInfo order = this.orders.get(pos.groupIndex);
        //第一条header区域显示
        itemView.setFirstHeaderVisibility(position);
        // 调用itemView的bind方法 赋值
        itemView.bind(order, pos.type, pos.childIndex, returnTab);
        return convertView;
    }

    /**
     * Walks the same layout as getCount, with row counting the rows passed so far, and stops at
     * the row equal to position. With orders of 2 and 1 products, position 0 is order 0's header,
     * 1 and 2 are its products 0 and 1, 3 is its footer, 4 is order 1's header, 5 is its product,
     * and 6 is its footer. It returns null for any position past the last row.
     */
    private ItemPosition resolvePosition(int position) {
        ItemPosition itemPosition = new ItemPosition();
        int row = 0;
        int groupCount = this.orders.size();
        for (int i = 0; i < groupCount; i++) {
            if (position + 1 == row + 1) {
                itemPosition.groupIndex = i;
                itemPosition.type = 0;
                return itemPosition;
            }

            row = row + 1;
            int childCount = this.orders.get(i).item_infos.size();
            for (int j = 0; j < childCount; j++) {
                if (position + 1 == row + 1) {
                    itemPosition.groupIndex = i;
                    itemPosition.type = 1;
                    itemPosition.childIndex = j;
                    return itemPosition;
                }

                row = row + 1;
            }

            if (position + 1 == row + 1) {
                itemPosition.groupIndex = i;
                itemPosition.type = 2;
                return itemPosition;
            }
            row = row + 1;
        }

        return null;
    }

    /**
     * Matches on return_id, so order and its return_id must not be null. Every stored entry with
     * that id is replaced by the passed object after it is marked with status 0, the cancelled
     * name and can_cancel 0.
     */
    public final void cancelOrder(MYOrderStatusInfo order) {
        for (int i = 0; i < orders.size(); i++) {
            MYOrderStatusInfo o = orders.get(i);
            if (order.return_id.equals(o.return_id)) {
                order.status = 0;
                order.status_name = "已取消";
                order.can_cancel = 0;
                orders.set(i, order);

                // The product status names are set on the item list of the entry that was stored
                // before it was replaced.
                if(o.item_infos != null && o.item_infos.size() > 0) {
                    for(int j = 0; j < o.item_infos.size(); j ++) {
                        o.item_infos.get(j).status_name = "已取消";
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored. Each incoming order's product list is sorted in place with
     * ProductListComparator before appending, so the product order in the rows follows that
     * comparator rather than the server order.
     */
    public final void addOrders(List<MYOrderStatusInfo> orders) {
        if(orders == null)  return ;

        int size = orders.size();
        for (int i = 0; i < size; i++) {
            Collections.sort(orders.get(i).item_infos,new MYOrderProductInfo.ProductListComparator());
        }
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * The list is emptied without notifyDataSetChanged, so the caller has to refresh the adapter
     * or add new orders before the list redraws.
     */
    public final void clear() {
        this.orders.clear();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public final List<MYOrderStatusInfo> getOrders() {
        return this.orders;
    }

    /**
     * The result of resolvePosition. type is 0 for the header, 1 for a product and 2 for the
     * footer, and childIndex is set only for products.
     */
    public final class ItemPosition {
        public int groupIndex;
        public int type;
        public int childIndex;
    }
}
