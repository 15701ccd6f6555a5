/*
 * Header shown above the order's income list: it displays the buyer's avatar, a caption built from
 * the user name, and the order number, and it handles two taps. bind stores the order code, user
 * link and name. onClick later uses them either to copy the code to the clipboard or to open the
 * buyer's detail page. Until bind is called, those fields are null.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

public class OrderIncomeDetailHeaderView extends FrameLayout implements View.OnClickListener {
    private SimpleDraweeView avatarView;
    private TextView userOrderView;
    private TextView orderIdView;
    private TextView copyButton;
    private String orderCode;
    private String userUrl;
    private String userName;
    private Context context;

    public OrderIncomeDetailHeaderView(Context context) {
        this(context, null);
        this.context = context;
    }

    public OrderIncomeDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.plus_order_income_detail_item_header, this);
        this.avatarView = (SimpleDraweeView) this.findViewById(R.id.header_user_img);
        this.userOrderView = (TextView) this.findViewById(R.id.header_user_order);
        this.orderIdView = (TextView) this.findViewById(R.id.header_order_id);
        this.copyButton = (TextView) this.findViewById(R.id.btn_copy);
        // Both clickable views share this view as their listener, and onClick tells them apart by
        // view id.
        this.copyButton.setOnClickListener(this);
        this.avatarView.setOnClickListener(this);
    }

    public final void bind(String avatar, String userName, String orderCode, String userUrl) {
        this.orderCode = orderCode;
        this.userUrl = userUrl;
        this.userName = userName;
        ImageHelper.display(avatar, this.avatarView);
        // The caption is the user name text followed by a fixed suffix.
        this.userOrderView.setText(userName + "的订单");
        // concat puts the order number after a fixed prefix; unlike the + operator, concat throws
        // NullPointerException when orderCode is null.
        this.orderIdView.setText("订单号".concat(orderCode));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_copy:
                ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setText(orderCode);
                AppUtils.showToast("复制成功");
                break;
            case R.id.header_user_img:
                // Opens the detail page with the link and name saved by the most recent bind.
                ActivityLauncher.openMiaFansDetail(this.getContext() ,userUrl, userName);
                break;
        }
    }
}
