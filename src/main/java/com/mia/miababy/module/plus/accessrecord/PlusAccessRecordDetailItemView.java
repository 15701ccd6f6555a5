/*
 * Row view for the member detail list: it inflates the item layout into itself and lets
 * ButterKnife fill the avatar, name, visit-count and order-count fields, which MemberAdapter then
 * rewrites on each bind.
 */
package com.mia.miababy.module.plus.accessrecord;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class PlusAccessRecordDetailItemView extends LinearLayout {

    SimpleDraweeView mHeader;
    TextView mName;
    TextView mVisitAmount;
    TextView mOrderAmount;

    public PlusAccessRecordDetailItemView(Context context) {
        super(context);

        this.setOrientation(VERTICAL);

        inflate(this.getContext(), R.layout.plus_access_record_detail_item, this);
        ButterKnife.bind(this);
    }
}
