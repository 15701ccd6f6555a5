/*
 * A single order-status cell: a text label with an icon drawn above it, plus a count badge that
 * each setter shows or hides.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;

public class MyMiaOrderItemView extends FrameLayout {

    private TextView textIconView;
    private TextView orderNumView;

    public MyMiaOrderItemView(Context context) {
        this(context, null);
    }

    public MyMiaOrderItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyMiaOrderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.my_mia_order_item_view, this);
        this.textIconView = (TextView)findViewById(R.id.order_text_icon);
        this.orderNumView = (TextView)findViewById(R.id.order_num);
    }

    public final void setTextAndIcon(int textRsourceId, int iconResourceId) {
        this.textIconView.setText(textRsourceId);
        this.textIconView.setCompoundDrawablesWithIntrinsicBounds(0, iconResourceId, 0, 0);
        // The text colour is one of two constants, chosen by whether the user is a plus member at
        // the time of this call; nothing here updates it later.
        int color = UserSession.isPlusMember() ? -14540254 : -13421773;
        this.textIconView.setTextColor(color);
    }

    public void setIconView(int iconResourceId) {
        this.textIconView.setCompoundDrawablesWithIntrinsicBounds(0, iconResourceId, 0, 0);
    }

    public void setOrderNum(int orderNum) {
        // A zero or negative count hides the badge, yet the number is still written; for example,
        // 0 sets the text "0" on a GONE view.
        this.orderNumView.setVisibility(orderNum > 0 ? VISIBLE : GONE);
        this.orderNumView.setText(String.valueOf(orderNum));
    }

    public void setOrderNum(String news) {
        // null or "" hides the badge; any other string, including "0", is shown exactly as given.
        this.orderNumView.setVisibility(TextUtils.isEmpty(news)? GONE: VISIBLE);
        this.orderNumView.setText(news);
    }

    public void setIsShowOrderNum(boolean isShow) {
        // Changes visibility only and leaves the last text in place.
        this.orderNumView.setVisibility(isShow ? VISIBLE : GONE);
    }
}
