package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.model.MYAddress;

/**
 * The prize page's delivery address row: asks to add an address while none is chosen, otherwise
 * shows the receiver, phone and address; a tap opens the address picker through the listener.
 */
public class ClearHappyAddressView extends LinearLayout implements View.OnClickListener {

    public interface OnEditAddressClickListener {
        void onAddAddressClick();

        void onAddressClick(MYAddress address);
    }

    private final TextView receiverView;
    private final TextView addressView;
    private MYAddress address;
    private OnEditAddressClickListener listener;

    public ClearHappyAddressView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        receiverView = new TextView(context);
        receiverView.setTextColor(0xff333333);
        receiverView.setTextSize(14);
        addView(receiverView);
        addressView = new TextView(context);
        addressView.setTextColor(0xff666666);
        addressView.setTextSize(12);
        addView(addressView);
        setOnClickListener(this);
        setAddress(null);
    }

    public final void setOnEditAddressClickListener(OnEditAddressClickListener listener) {
        this.listener = listener;
    }

    public final void setAddress(MYAddress address) {
        this.address = address;
        if (address == null || TextUtils.isEmpty(address.id)) {
            receiverView.setGravity(Gravity.CENTER);
            receiverView.setText("+ 添加收货地址");
            addressView.setVisibility(GONE);
        } else {
            receiverView.setGravity(Gravity.START);
            receiverView.setText(address.name + "  " + address.getPhone());
            addressView.setText(address.getShowAddress());
            addressView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (address == null || TextUtils.isEmpty(address.id)) {
            listener.onAddAddressClick();
        } else {
            listener.onAddressClick(address);
        }
    }
}
