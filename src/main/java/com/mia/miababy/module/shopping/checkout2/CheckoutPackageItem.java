/*
 * Checkout row that offers a package protocol with a use toggle and a rule link. setData shows the
 * protocol name and keeps the protocol, and tapping the name opens its pic url when one is
 * present. Toggle changes go to a CheckoutPackageCheckListener built with this item, and
 * setListener stores the adapter callback in a package-visible field.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.CheckoutProProtocol;
import com.mia.miababy.module.shopping.checkout.CheckoutAdapter;
import com.mia.miababy.utils.ActivityLauncher;

public class CheckoutPackageItem extends LinearLayout implements View.OnClickListener {
    private Context context;

    private TextView ruleText;
    CheckoutProProtocol protocol;
    private ToggleButton useToggle;
    CheckoutAdapter.CheckoutAdapterListener listener;

    public CheckoutPackageItem(Context context) {
        super(context);
        this.context = context;
        setBackgroundColor(0xfff6f6f6);
        // The padding is 5dp on top and 10dp at the bottom, converted to pixels for the screen
        // density; at 2x that is 10 and 20 px.
        int dp5 = UiUtils.dpToPx(5.0f);
        int dp10 = UiUtils.dpToPx(10.0f);
        setPadding(0, dp5, 0, dp10);

        inflate(context,R.layout.checkout_package_tips_item,this);
        useToggle = (ToggleButton) this.findViewById(R.id.package_use_toggleButton);
        ruleText = (TextView) this.findViewById(R.id.package_rule);

        useToggle.setOnCheckedChangeListener(new CheckoutPackageCheckListener(this));
        ruleText.setOnClickListener(this);

    }

    public void setData(CheckoutProProtocol data) {
        ruleText.setText(data.name);
        // The protocol is stored after the name is set, and onClick reads it from this field.
        protocol = data;
    }

    public void setListener(CheckoutAdapter.CheckoutAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A tap before setData, or with an empty pic, does nothing.
        if (this.protocol != null && !TextUtils.isEmpty(this.protocol.pic)) {
            ActivityLauncher.openUrl(this.context,this.protocol.pic);
        }
    }
}
