/*
 * Builds list rows for the balance adapter by filling an UserbalanceDetailItem from each
 * BalanceInfo and wiring its lock clicks to the activity.
 */
package com.mia.miababy.module.personal.balance;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.BalanceInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;

final class BalanceItemFactory extends RequestAdapter.ItemViewFactory {
    final UserBalanceActivity activity;

    BalanceItemFactory(UserBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(MYData data, int position, boolean isFirst, boolean isLast, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list passes one and creates a new one only otherwise.
        if (convertView == null) {
            convertView = new UserbalanceDetailItem(this.activity);
        }
        // The cast holds because this factory creates every row it is later given back.
        UserbalanceDetailItem itemView = (UserbalanceDetailItem) convertView;
        itemView.setOnLockClickListener(this.activity);
        itemView.setDate((BalanceInfo) data);
        return convertView;
    }

}
