package com.mia.miababy.module.sns.old;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYMotherInfo;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * A tapped mother activity opens its activity page.
 */
final class MotherItemClickListener implements AdapterView.OnItemClickListener {
    final MotherListActivity activity;

    MotherItemClickListener(MotherListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof MYMotherInfo) {
            MYActive active = new MYActive();
            active.id = ((MYMotherInfo) item).active_id;
            ActivityLauncher.openActiveInfo(activity, active);
        }
    }
}
