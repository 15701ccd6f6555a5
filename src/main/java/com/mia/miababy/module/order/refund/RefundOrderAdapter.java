/*
 * List adapter that flattens a list of orders into rows: each order gives one header row, one row
 * per product in itemInfos, and one footer row. getCount sums these rows, and locateItem walks
 * them in the same order to map a list position to an ItemPosition holding the row type, order
 * index and product index. getView passes that position to a reused AutoRefundOrderItemView.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYOrder;
import com.mia.miababy.model.MYOrderProductInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RefundOrderAdapter extends BaseAdapter {
    private Activity activity;
    private List<MYOrder> orders = new ArrayList();
    private AutoRefundOrderItemView.ItemActionListener listener;

    public RefundOrderAdapter(Activity activity, AutoRefundOrderItemView.ItemActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Sorts each incoming order's itemInfos in place with ProductListComparator before adding the
     * orders, so product rows follow that order; null input is ignored and leaves the list
     * unchanged.
     */
    public final void appendOrders(List<MYOrder> orders) {
        if(orders != null) {
            int len = orders.size();
            for(int i = 0; i < len; ++i) {
                Collections.sort(orders.get(i).itemInfos, new MYOrderProductInfo.ProductListComparator());
            }

            this.orders.addAll(orders);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Empties the orders without notifying the list; the caller must call notifyDataSetChanged, as
     * SalesReturnFragmentRequestListener does.
     */
    public final void clear() {
        this.orders.clear();
    }

    /**
     * Returns the live list, not a copy; the request listeners check whether it is empty to choose
     * between an error toast and an error page.
     */
    public final List<MYOrder> getOrders() {
        return this.orders;
    }

    /**
     * Counts rows in order until counter equals target + 1. Example: with two orders of 2 and 1
     * products, positions 0 to 3 are order 0's header, products 0 and 1, and footer, and position
     * 5 is order 1's product 0. Returns null for any position at or beyond getCount.
     */
    private RefundOrderAdapter.ItemPosition locateItem(int target) {
        //返回值
        RefundOrderAdapter.ItemPosition pos = new RefundOrderAdapter.ItemPosition();

        //计数
        int counter = 0;

        //订单数量
        int len = this.orders.size();
        for(int i = 0; i < len; i++) {
            //订单标题
            counter++;
            if(target + 1 == counter) {
                pos.groupIndex = i;
                pos.type = 0;
                return pos;
            }

            //计算产品条目
            int itemLen = this.orders.get(i).itemInfos.size();
            for(int j = 0; j < itemLen; j++) {
                counter++;
                if(target + 1 == counter) {
                    pos.groupIndex = i;
                    pos.type = 1;
                    pos.itemIndex = j;

                    return pos;
                }
            }

            //订单脚
            counter++;
            if(target + 1 == counter) {
                pos.groupIndex = i;
                pos.type = 2;
                return pos;
            }
        }

        return null;
    }

    /**
     * Every row of an order, whether header, product or footer, returns the same MYOrder.
     */
    public final Object getItem(int position) {
        int pos = this.locateItem(position).groupIndex;
        return this.orders.get(pos);
    }

    public final long getItemId(int position) {
        return (long)position;
    }

    /**
     * Example: orders with 2 and 1 products give (1+2+1)+(1+1+1) = 7 rows, which matches
     * locateItem's count.
     */
    public final int getCount() {
        int counter = 0;
        int len = this.orders.size();

        for(int i = 0; i < len; i++) {
            counter++;//订单标题
            counter += this.orders.get(i).itemInfos.size();//所有产品
            counter++;//订单脚

        }

        return counter;
    }

    /**
     * Rows are reused through the tag set when a new row view is created; the listener is set
     * again and bindOrder resets visibility, so a recycled view shows only its new row.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        AutoRefundOrderItemView view;
        if(convertView == null) {
            view = new AutoRefundOrderItemView(this.activity);
            convertView = view.itemView;
            convertView.setTag(view);
        } else {
            view = (AutoRefundOrderItemView)convertView.getTag();
        }

        view.setActionListener(this.listener);

        RefundOrderAdapter.ItemPosition pos = this.locateItem(position);
        MYOrder order = this.orders.get(pos.groupIndex);
        // itemIndex stays 0 for header and footer rows, where bindOrder ignores it.
        view.bindOrder(order, pos.type, pos.itemIndex);
        view.setFirstLineVisible(position);

        return convertView;
    }

    /**
     * type is 0 for a header, 1 for a product and 2 for a footer; itemIndex is set only for
     * product rows.
     */
    public final class ItemPosition {
        public int type;
        public int groupIndex;
        public int itemIndex;
    }
}
