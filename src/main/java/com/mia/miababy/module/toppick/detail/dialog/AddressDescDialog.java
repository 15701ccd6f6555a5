/*
 * A bottom-anchored, full-width dialog that shows one key and one value in two text views; callers
 * construct it, call setKeyValue, then show it.
 */
package com.mia.miababy.module.toppick.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public final class AddressDescDialog extends Dialog {

    private TextView keyView;
    private TextView valueView;

    public AddressDescDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.getWindow().setGravity(Gravity.BOTTOM);
        super.setContentView(R.layout.product_detail_suning_address_desc);
        this.setCanceledOnTouchOutside(true);

        // Only the width is set, to the display width, so the dialog spans the screen while its
        // height follows the layout.
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        int displayWidth = UiUtils.getDisplayWidth();
        attributes.width = displayWidth;

        this.keyView = (TextView)this.findViewById(R.id.key_view);
        this.valueView = (TextView)this.findViewById(R.id.value_view);
    }

    /**
     * Both views are looked up in the constructor, so this works on any constructed instance,
     * before or after show.
     */
    public final void setKeyValue(String key, String value) {
        this.keyView.setText(key);
        this.valueView.setText(value);
    }
}
