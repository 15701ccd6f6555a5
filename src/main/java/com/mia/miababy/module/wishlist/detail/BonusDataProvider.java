package com.mia.miababy.module.wishlist.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.dto.WishBonusRecord;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.utils.PriceFormatter;

/**
 * The rows of the bonus record page: who gave, how much, when.
 */
final class BonusDataProvider extends RequestAdapter.ItemViewFactory {
    final WishListBonusRecordActivity activity;

    BonusDataProvider(WishListBonusRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(MYData data, int position, boolean isFirst, boolean isLast, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.wishlist_bonus_record_item, parent, false);
        WishBonusRecord record = (WishBonusRecord) data;
        ((TextView) view.findViewById(R.id.bonus_record_nickname)).setText(record.user == null ? "" : record.user.nickname);
        ((TextView) view.findViewById(R.id.bonus_record_amount)).setText("¥" + PriceFormatter.format(record.amount));
        ((TextView) view.findViewById(R.id.bonus_record_time)).setText(record.created);
        return view;
    }
}
