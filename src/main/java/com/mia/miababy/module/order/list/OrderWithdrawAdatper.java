/*
 * Binds each OrderWithdrawContent in the list to a row through OrderWithDrawItem.setData. The rows
 * come from the order_withdraw_item_view layout.
 */
package com.mia.miababy.module.order.list;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.miababy.R;
import com.mia.miababy.dto.OrderWithdrawContent;
import com.mia.miababy.module.base.MYBaseQuickAdapter;

import java.util.List;

public class OrderWithdrawAdatper extends MYBaseQuickAdapter<OrderWithdrawContent, BaseViewHolder> {

    private int withdrawType;

    @Override
    protected void convert(BaseViewHolder helper, OrderWithdrawContent item) {
        // The cast needs the root of order_withdraw_item_view to be an OrderWithDrawItem.
        // Otherwise it throws a ClassCastException.
        OrderWithDrawItem orderWithDrawItem = (OrderWithDrawItem) helper.itemView;
        orderWithDrawItem.setData(item);
    }

    public OrderWithdrawAdatper(int withdrawType, List<OrderWithdrawContent> data) {
        super(R.layout.order_withdraw_item_view, data);
        this.withdrawType = withdrawType;
    }
}
