/*
 * Avatar click handler for one receiver row. It opens the receiver's user space unless
 * isAnonymousUser holds, in which case the click does nothing.
 */
package com.mia.miababy.module.personal.redbag;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class ReceiveRedBagItemClickListener implements View.OnClickListener {
    final ReceiveRedBagItemView holder;

    ReceiveRedBagItemClickListener(ReceiveRedBagItemView holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        if (!holder.isAnonymousUser())
        {
            ActivityLauncher.openUserSpaceDefault(holder.context, holder.redBagReceive.getUser());
        }
    }
}
