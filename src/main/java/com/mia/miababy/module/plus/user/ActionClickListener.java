/*
 * Runs one of three actions when a MyQrCodeFragment alert dialog button is pressed, chosen by the
 * actionType given at construction. Types 0 and 1 both post the stored IndexHolder event on the
 * default EventBus and then call saveWechatInfo on the fragment. Type 2 posts the same event and
 * dismisses the stored dialog. Any other type does nothing.
 */
package com.mia.miababy.module.plus.user;

import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

final class ActionClickListener implements DialogInterface.OnClickListener {
    final int actionType;
    final TypeHolders.IndexHolder event;
    final MYAlertDialog dialog;
    final MyQrCodeFragment fragment;

    ActionClickListener(MyQrCodeFragment fragment, int type, TypeHolders.IndexHolder event, MYAlertDialog dialog) {
        this.fragment = fragment;
        this.actionType = type;
        this.event = event;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Types 0 and 1 run the same steps. Only type 2 closes the dialog itself.
        switch (this.actionType) {
            case 0:
                EventBus.getDefault().post(this.event);
                this.fragment.saveWechatInfo();
                break;
            case 1:
                EventBus.getDefault().post(this.event);
                this.fragment.saveWechatInfo();
                break;
            case 2:
                EventBus.getDefault().post(this.event);
                this.dialog.dismiss();
                break;
        }
    }
}
