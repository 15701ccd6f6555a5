/*
 * Closes the red-bag info activity when the header's left button is clicked, disabling that button
 * first so repeated taps cannot call finish again.
 */
package com.mia.miababy.module.personal.redbag;

import android.view.View;

final class RedBagInfoFinishListener implements View.OnClickListener {
    final RedBagInfoActivty activity;

    RedBagInfoFinishListener( RedBagInfoActivty act ) {
        this.activity = act;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick( View view ) {
        this.activity.header.getLeftButton().setEnabled( false );
        this.activity.finish();
    }
}
