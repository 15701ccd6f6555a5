/*
 * Dialog button handler that only dismisses its dialog; it keeps a reference to the baby item view
 * it was built for.
 */
package com.mia.miababy.module.account.edit;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	
	final BabyInfoItemView itemView;

	DismissClickListener(BabyInfoItemView itemview) {
		itemView = itemview;
	}
	
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
