/*
 * Renders one balance entry row. The constructor inflates its layout into itself and binds the
 * child views, and setData copies the fields of a BalanceInfo into them. The adapter creates this
 * view directly and calls setData from convert.
 */
package com.mia.miababy.module.plus.balance;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.BalanceDetailList;
import com.mia.miababy.utils.NumberFormatter;

public class BalanceDetailItemView extends LinearLayout {
    TextView mOrderNumView;

    TextView mOrderTimeView;

    SimpleDraweeView mProductImageView;

    TextView mProductNameView;

    TextView mProductPriceView;

    TextView mBalancePriceView;

    TextView mBalanceTextView;

    TextView mOrderTimeDescView;

    public BalanceDetailItemView(Context context) {
        this(context, null);
    }

    public BalanceDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BalanceDetailItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this as the root attaches the children to the LinearLayout itself; the
        // bind call after it then finds them by id.
        inflate(context, R.layout.plus_balance_detail_item_view, this);
        ButterKnife.bind(this);
    }

    public void setData(BalanceDetailList.BalanceInfo data) {
        // A null entry leaves the views showing whatever the previous entry set, because
        // RecyclerView reuses row views.
        if(data == null) return;
        mOrderNumView.setText(data.orderCode);
        mOrderTimeDescView.setText(data.timeDesc);
        mOrderTimeView.setText(data.createTime);
        ImageHelper.display(data.itemImage, mProductImageView);
        mProductNameView.setText(data.itemName);
        // An empty orderAmount hides the price view. The text is still set with the ¥ prefix in
        // both cases.
        mProductPriceView.setVisibility(TextUtils.isEmpty(data.orderAmount) ? GONE : VISIBLE);
        mProductPriceView.setText("¥"+NumberFormatter.formatPrice(data.orderAmount));
        mBalanceTextView.setText(data.amountDesc);
        // type 2 selects one ARGB color for the balance label, and every other type uses the other
        // color.
        int color = data.type == 2 ? 0xFF4F95FD : 0xFFE63273;
        mBalanceTextView.setTextColor(color);
        mBalancePriceView.setText(data.amount);
    }
}
