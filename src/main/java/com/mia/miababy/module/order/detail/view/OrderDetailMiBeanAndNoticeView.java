/*
 * Shows a note text on a white vertical layout with an optional jump link; tapping the link opens
 * the member voucher center. setData decides from the row's saleWord whether the link is visible,
 * and the link's click does not depend on any stored data.
 */
package com.mia.miababy.module.order.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.module.order.detail.data.OrderDetailNoteRow;
import com.mia.miababy.utils.ActivityLauncher;

public class OrderDetailMiBeanAndNoticeView extends LinearLayout implements View.OnClickListener {

    private TextView contentView;
    private TextView jumpView;

    public OrderDetailMiBeanAndNoticeView(Context context) {
        this(context, null);
    }

    public OrderDetailMiBeanAndNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.order_detail_mibean_item_view, this);
        // Orientation and background are set on this view in code after inflating.
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(0xFFFFFFFF);

        contentView = (TextView) findViewById(R.id.content);
        jumpView = (TextView) findViewById(R.id.jump);
        // Only the jump text is clickable; taps on the content do nothing.
        jumpView.setOnClickListener(this);
    }

    public void setData(OrderDetailNoteRow data) {
        if (data == null) {
            return;
        }
        contentView.setText(data.content);
        // An empty or null saleWord hides the link with GONE, so it takes no space; any other
        // value shows the link with that text.
        jumpView.setVisibility(TextUtils.isEmpty(data.saleWord) ? GONE : VISIBLE);
        jumpView.setText(data.saleWord);
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openMemberVoucherCenter(getContext());
    }
}
