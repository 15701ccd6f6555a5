package com.mia.miababy.module.groupon;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.model.MYGrouponInfo;
import com.mia.miababy.util.ActivityNavigator;

/**
 * A tapped groupon opens its summary page.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    final GrouponAllFragment fragment;

    ItemClickListener(GrouponAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's footer is no groupon.
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof MYGrouponInfo && ((MYGrouponInfo) item).getId() != null) {
            MYGrouponInfo grouponInfo = (MYGrouponInfo) item;
            ActivityNavigator.startGrouponInfo(fragment.getActivity(), grouponInfo.getId(), grouponInfo.name);
        }
    }
}
