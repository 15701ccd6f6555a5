/*
 * Opens a receiver's user space when a row in the red-bag info list is tapped. It reads the
 * MYRedBagReceive from the list view's adapter at the tapped position.
 */
package com.mia.miababy.module.personal.redbag;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.model.MYRedBagReceive;
import com.mia.miababy.utils.ActivityLauncher;

final class RedBagReceiverItemClickListener implements AdapterView.OnItemClickListener {
    final RedBagInfoActivty activity;

    RedBagReceiverItemClickListener( RedBagInfoActivty act ) {
        this.activity = act;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick( AdapterView<?> adapterView, View view, int position, long id ) {
        MYRedBagReceive redBagReceive = ( MYRedBagReceive ) adapterView.getAdapter().getItem( position );
        // Rows that hasNoUserId flags are ignored, so taps on them open nothing.
        if ( !RedBagInfoActivty.hasNoUserId( redBagReceive ) ) {
            ActivityLauncher.openUserSpaceDefault( this.activity, redBagReceive.getUser() );
        }
    }
}
