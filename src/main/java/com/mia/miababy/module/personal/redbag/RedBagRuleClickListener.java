package com.mia.miababy.module.personal.redbag;

import android.content.Context;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

/**
 * Opens the red-bag help URL from the activity's totalInfo.
 */
final class RedBagRuleClickListener implements View.OnClickListener {
    final CreateRedBagActivity activity;

    RedBagRuleClickListener( CreateRedBagActivity act ) {
        this.activity = act;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick( View view ) {
        ActivityLauncher.openUrl( ( Context ) this.activity, this.activity.totalInfo.redbagHelp );
    }
}
