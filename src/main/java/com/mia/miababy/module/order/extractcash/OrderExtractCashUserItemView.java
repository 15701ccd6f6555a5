/*
 * Row view for one supporting user. It inflates its own layout into itself and binds the child
 * views by id through ButterKnife. setData then fills in the avatar, name, optional signature,
 * description and amount text.
 */
package com.mia.miababy.module.order.extractcash;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.OrderExtractCashSupportUser;

public class OrderExtractCashUserItemView extends RelativeLayout {

    SimpleDraweeView mUserIconView;
    TextView mUserNameView;
    TextView mUserSignView;
    TextView mUserDescView;
    TextView mSupportTextView;

    public OrderExtractCashUserItemView(Context context) {
        this(context, null);
    }

    public OrderExtractCashUserItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderExtractCashUserItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, R.layout.order_extract_cash_user_view, this);
        ButterKnife.bind(this);
        this.setBackgroundColor(Color.WHITE);
    }

    public void setData(OrderExtractCashSupportUser data) {
        // A null user leaves whatever the row showed before.
        if (data == null) {
            return;
        }

        ImageHelper.display(data.icon, mUserIconView);
        mUserNameView.setText(data.nickname);
        // The signature line is hidden when user_sign is null or empty.
        mUserSignView.setVisibility(TextUtils.isEmpty(data.user_sign) ? GONE : VISIBLE);
        mUserSignView.setText(data.user_sign);
        mUserDescView.setText(data.user_desc);

        // Numbers matched by the pattern (digits, an optional dot, then more digits) are set to
        // 15sp. For a money_text of "got 3.50", the "3.50" part is enlarged and the rest keeps the
        // layout's size.
        SpannableString spannableString = new SpanUtils.SpannableBuilder(data.money_text, "\\d+\\.?\\d*")
                .setAbsoluteSize(UiUtils.spToPx(15.0F))
                .build();
        mSupportTextView.setText(spannableString);
    }

}
