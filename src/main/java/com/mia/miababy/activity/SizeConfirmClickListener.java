package com.mia.miababy.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.mia.miababy.R;
import com.mia.miababy.model.MYProductStock;
import com.mia.miababy.uiwidget.ProductDetailRelativeSizeView;
import com.mia.miababy.utils.ToastUtil;

/**
 * The size dialog's button checks the chosen size out.
 */
final class SizeConfirmClickListener implements View.OnClickListener {
    final GrouponDetailActivty activity;
    final ProductDetailRelativeSizeView sizeView;
    final Button confirmButton;
    final Dialog dialog;

    SizeConfirmClickListener(GrouponDetailActivty activity, ProductDetailRelativeSizeView sizeView, Button confirmButton, Dialog dialog) {
        this.activity = activity;
        this.sizeView = sizeView;
        this.confirmButton = confirmButton;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MYProductStock stock = sizeView.getSelectedSpecification();
        if (stock == null) {
            ToastUtil.show(R.string.select_size_and_color_first);
            return;
        }
        dialog.dismiss();
        activity.checkout(stock);
    }
}
