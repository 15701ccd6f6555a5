/*
 * Handles a tap on a whole Huabei row: it checks the row's box if needed, then reports the row's
 * option and the dialog's selectedIndex to the dialog's listener.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

import com.mia.miababy.model.AlipayHBInfo;

final class HbItemClickListener implements View.OnClickListener {

    final AlipayHbDialog.HbListAdapter adapter;
    final AlipayHbDialog.HbItemViewHolder holder;
    final AlipayHBInfo info;

    HbItemClickListener(AlipayHbDialog.HbListAdapter adapter, AlipayHbDialog.HbItemViewHolder holder, AlipayHBInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final void onClick(View arg0) {
        // Checking first lets HbCheckedChangeListener update selectedIndex, so the index sent
        // below is this row's. For example, tapping row 2 while row 0 is checked unchecks row 0
        // and sends index 2.
        if(!this.holder.checkBox.isChecked()){
            this.holder.checkBox.setChecked(true);
        }
        this.adapter.dialog.listener.onSelect(this.info, this.adapter.dialog.selectedIndex);
    }
}
