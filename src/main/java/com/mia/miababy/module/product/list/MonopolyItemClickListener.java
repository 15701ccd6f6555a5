/*
 * Opens the link of a tapped brand-grid image. The clicked position is looked up in the grid's own
 * adapter, the item is cast to MYImage, and its url is opened in the fragment's activity.
 */
package com.mia.miababy.module.product.list;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.ActivityLauncher;

final class MonopolyItemClickListener implements AdapterView.OnItemClickListener {

    final MonopolyDetailFragment fragment;

    MonopolyItemClickListener(MonopolyDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MYImage image = (MYImage) fragment.brandGrid.getAdapter().getItem(position);
        String linkUrl = image.url;
        Log.e("--url--", "--" + linkUrl);
        // An empty or null url makes the tap do nothing.
        if (!TextUtils.isEmpty(linkUrl)) {
            ActivityLauncher.openUrl(fragment.getActivity(), linkUrl);
        }
    }

}
