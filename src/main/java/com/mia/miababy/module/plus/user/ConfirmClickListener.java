/*
 * Handles the confirm button of a MyQrCodeFragment alert dialog. It always dismisses the dialog
 * first and then acts on actionType. Types 0 and 2 finish the hosting activity. Type 1 posts the
 * stored IndexHolder event and clears the fragment's wechatEdit field. Other types only dismiss.
 */
package com.mia.miababy.module.plus.user;

import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final int actionType;
    final MYAlertDialog dialog;
    final TypeHolders.IndexHolder event;
    final MyQrCodeFragment fragment;

    ConfirmClickListener(MyQrCodeFragment fragment, MYAlertDialog dialog, int type, TypeHolders.IndexHolder event) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.actionType = type;
        this.event = event;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.dismiss();
        switch (this.actionType) {
            case 0:
            case 2:
                this.fragment.getActivity().finish();
                break;
            case 1:
                EventBus.getDefault().post(this.event);
                this.fragment.wechatEdit.setText(null);
                break;
        }
    }
}
