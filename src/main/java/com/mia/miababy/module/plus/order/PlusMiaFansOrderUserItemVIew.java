/*
 * Shows one order's status, pay time and order code, with a button that copies the code to the
 * clipboard. The constructor inflates the layout and binds the four views through ButterKnife.
 * bindUserInfo fills the views and stores the code as the button's tag, and onClick reads that tag
 * back.
 */
package com.mia.miababy.module.plus.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mia.commons.util.DeviceInfo;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusOrderUserInfo;
import com.mia.miababy.utils.AppUtils;

public class PlusMiaFansOrderUserItemVIew extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.store_type2)
    TextView storeType2;
    @BindView(R.id.order_time2)
    TextView orderTime2;
    @BindView(R.id.order_status2)
    TextView orderStatus2;
    @BindView(R.id.copy_order_number)
    TextView mCopyOrderNumber;
    private PlusOrderUserInfo userInfo;

    public PlusMiaFansOrderUserItemVIew(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.plus_mia_funs_detail_order_top_item, this);
        ButterKnife.bind(this);
        // Registered once here. The value to copy comes from the tag, so rebinding the row needs
        // no new listener.
        mCopyOrderNumber.setOnClickListener(this);
    }

    public final void bindUserInfo(PlusOrderUserInfo userInfo, boolean isFansMode) {
        this.userInfo = userInfo;

        this.orderStatus2.setText(userInfo.orderStatusName);
        if (isFansMode){
            // String concatenation turns a null orderCode into the text "null". The next line
            // hides the view in that case.
            this.storeType2.setText(""+ userInfo.orderCode);
            // The code view hides when orderCode is null or empty, but the copy button is made
            // visible either way.
            this.storeType2.setVisibility(TextUtils.isEmpty(userInfo.orderCode)?GONE:VISIBLE);
            // The tag carries the code to onClick. A reused row therefore copies the code from its
            // latest bindUserInfo call.
            mCopyOrderNumber.setTag(userInfo.orderCode);
            this.orderTime2.setText(userInfo.payTime);
            mCopyOrderNumber.setVisibility(VISIBLE);
        } else {
            this.orderTime2.setText(userInfo.payTime);
            this.storeType2.setText(""+ userInfo.orderCode);
            this.storeType2.setVisibility(TextUtils.isEmpty(userInfo.orderCode)?GONE:VISIBLE);
            mCopyOrderNumber.setTag(userInfo.orderCode);
            mCopyOrderNumber.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mCopyOrderNumber){
            // Casts the tag to String, which holds because bindUserInfo stores orderCode, a
            // string, there.
            DeviceInfo.copyToClipboard((String)v.getTag());
            AppUtils.showToast(R.string.order_detail_copy_success);
        }
    }
}
