/*
 * Opens the red-bag info screen for a shared bag when its row is clicked, passing the bag id and a
 * flag.
 */
package com.mia.miababy.module.personal.redbag;

import android.view.View;

import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.utils.ActivityLauncher;

final class RedBagShareClickListener implements View.OnClickListener {
    final RedBagView view;
    final MyRedBagShareInfo info;
    final RedBagApi.SendRedBagType type;

    RedBagShareClickListener(RedBagView view, MyRedBagShareInfo info, RedBagApi.SendRedBagType type) {
        this.view = view;
        this.info = info;
        this.type = type;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The flag uses the type captured at bind time: an expired list gives false, and any other
        // type, including null, gives true.
        ActivityLauncher.openRedBagInfo(this.view.context, this.info.redbag_id, RedBagApi.SendRedBagType.expired.equals(this.type) ? false : true);
    }
}
