/*
 * Shows an account's title and text in two TextViews inflated from checkout_account_info_item into
 * this layout; setData fills them from a CheckoutAccountInfo.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.CheckoutAccountInfo;

public class CheckoutAccountItem extends LinearLayout {
    private Context context;

    private TextView titleView;
    private TextView accountView;

    public CheckoutAccountItem(Context context) {
        this(context, null);
    }

    public CheckoutAccountItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so inflation and view lookup happen once however the
     * view is built.
     */
    public CheckoutAccountItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View.inflate(context, R.layout.checkout_account_info_item, this);
        this.context = context;
        titleView = (TextView)findViewById(R.id.virtual_title);
        accountView = (TextView)findViewById(R.id.virtual_account);
    }

    /**
     * accountInfo must be non-null; its title and text fields replace whatever the two views
     * showed.
     */
    public void setData(CheckoutAccountInfo accountInfo){
        titleView.setText(accountInfo.account_title);
        accountView.setText(accountInfo.account_text);
    }
}
