/*
 * Posts an IndexHolder with value 0 on the default EventBus whenever the dialog button it is
 * attached to is clicked. Each click posts a new holder. The fragment it is given is stored but
 * not read.
 */
package com.mia.miababy.module.plus.user;

import android.content.DialogInterface;

import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

final class ResetEventClickListener implements DialogInterface.OnClickListener {
    final MyQrCodeFragment fragment;

    ResetEventClickListener(MyQrCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        TypeHolders.IndexHolder indexHolder = new TypeHolders.IndexHolder();
        indexHolder.value = 0;
        EventBus.getDefault().post(indexHolder);
    }
}
