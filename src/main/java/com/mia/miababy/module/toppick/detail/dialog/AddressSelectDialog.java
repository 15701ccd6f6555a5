/*
 * Hosts an AddressSelectView in a full-width bottom dialog 360 dp tall, seeded with the current
 * address and the theme. When the view reports a finished selection, the dialog dismisses itself
 * and then passes the address on to the caller's listener. The close button only dismisses.
 */
package com.mia.miababy.module.toppick.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductAddressInfo;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;

/**
 * 地址选择对话框
 */
public final class AddressSelectDialog extends Dialog implements AddressSelectView.OnAddressSelectFinishListener {

    private ThemeStyle theme;
    private AddressSelectView.OnAddressSelectFinishListener listener;

    public AddressSelectDialog(Context context, MYProductAddressInfo addressInfo, AddressSelectView.OnAddressSelectFinishListener listener, ThemeStyle theme) {
        super(context, R.style.ShareDialog);
        this.listener = listener;
        this.theme = theme;
        this.setContentView(R.layout.product_detail_address_select_dialog);
        this.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        this.getContext();
        attributes.width = UiUtils.getDisplayWidth();
        // The height is fixed in dp, so it scales with density: 360 dp is 720 px at a density of
        // 2.
        attributes.height = UiUtils.dpToPx(360);
        AddressSelectView addressSelectView = (AddressSelectView) findViewById(R.id.address_select);
        addressSelectView.setOnAddressSelectFinish(this);
        addressSelectView.setAddress(addressInfo);
        addressSelectView.setTheme(theme);
        findViewById(R.id.close).setOnClickListener(new DialogCloseListener(this));
    }

    /**
     * The dialog is dismissed first, so the caller's listener runs after it has closed.
     */
    @Override
    public final void onAddressSelected(MYProductAddressInfo info) {
        this.dismiss();
        listener.onAddressSelected(info);
    }

}
