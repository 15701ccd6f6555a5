/*
 * Maps each list entry to a view type for the supported-users adapter: 1 for a supporting user, 2
 * for the activity's title row and 0 for anything else.
 */
package com.mia.miababy.module.order.extractcash;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.OrderExtractCashSupportUser;

/**
 * 支持的用户多类型布局结合
 */
final class OrderExtractCashItemTypeDelegate extends MultiTypeDelegate {

    final OrderExtractCashActivity.SupportUserAdapter listener;
    final OrderExtractCashActivity activity;

    OrderExtractCashItemTypeDelegate(OrderExtractCashActivity.SupportUserAdapter listener, OrderExtractCashActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    protected final int getItemType(Object object) {
        // Every entry must be a MYData; any other object fails this cast with a
        // ClassCastException.
        MYData item = (MYData) object;
        if (item instanceof OrderExtractCashSupportUser) {
            return 1;
        } else if (item instanceof OrderExtractCashActivity.TitleItem) {
            return 2;
        }
        return 0;
    }
}
