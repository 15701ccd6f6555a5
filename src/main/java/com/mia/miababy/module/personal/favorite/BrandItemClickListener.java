/*
 * Click handler for a favorited brand row; it opens the brand detail screen from the row's context
 * with the brand's name and id.
 */
package com.mia.miababy.module.personal.favorite;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class BrandItemClickListener implements View.OnClickListener {
    final CollectBrandItem item;

    BrandItemClickListener(CollectBrandItem collectBrandItem) {
        this.item = collectBrandItem;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.openBrandDetailByName(item.getContext(), item.brand.name, item.brand.id);
    }
}
