/*
 * Action mode callback for the certification screen that does nothing, since every method returns
 * false or has an empty body.
 */
package com.mia.miababy.module.personal.certify;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

final class CertifyActionModeCallback implements ActionMode.Callback {
    final CertifyActivity activity;

    CertifyActionModeCallback(CertifyActivity certifyActivity) {
        this.activity = certifyActivity;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Returning false from onCreateActionMode makes Android abort the action mode, so no
        // contextual bar appears.
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }
}
