/*
 * Each bound grid cell gets one of these listeners. It hands that cell's bank to the owning
 * BankListDialog's listener and then closes the dialog.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.view.View;

import com.mia.miababy.model.DrawcashBankInfo;

// Bank item click passes the selected bank to the listener
final class BankItemClickListener implements View.OnClickListener {
    final BankListDialog.BankListAdapter adapter;
    final DrawcashBankInfo info;

    BankItemClickListener(BankListDialog.BankListAdapter adapter, DrawcashBankInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        // With no listener set, the click does nothing and the dialog stays open.
        if (adapter.dialog.listener != null) {
            adapter.dialog.listener.onBankSelected(info);
            adapter.dialog.dismiss();
        }
    }
}
