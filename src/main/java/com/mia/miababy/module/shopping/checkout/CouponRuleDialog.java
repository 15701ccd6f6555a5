/*
 * A centered dialog that shows one block of coupon rule text and closes when its bottom button is
 * tapped.
 */
package com.mia.miababy.module.shopping.checkout;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public final class CouponRuleDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView ruleTextView;
    private TextView bottomButton;

    public CouponRuleDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.coupon_rule_dialog);
        // The window's layout attributes object is fetched, and its width is set to the display
        // width after the gravity is set.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        attributes.width = UiUtils.getDisplayWidth();
        this.ruleTextView = (TextView) findViewById(R.id.rule_detail_textview);
        this.bottomButton = (TextView) findViewById(R.id.bottom_btn);
        this.bottomButton.setOnClickListener(this);
    }

    public final void setRuleText(String text) {
        // ruleTextView is assigned only in onCreate, so this must be called once the dialog has
        // been created, for example after show().
        this.ruleTextView.setText(text);
    }

    @Override
    public final void onClick(View view) {
        // Clicks from any view other than the bottom button are ignored.
        if (view.getId() == R.id.bottom_btn) {
            dismiss();
        }
    }
}
