/*
 * Image-load callback that puts a loaded bitmap into a tab bar item's top image view. A null
 * bitmap or a failed load leaves the view unchanged.
 */
package com.mia.miababy.module.homepage.view;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class TabIconLoadCallback implements ImageHelper.Callback {
    final TabBarItemView tabBarItemView;

    TabIconLoadCallback(TabBarItemView view) {
        this.tabBarItemView = view;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        if(bitmap != null) {
            // The density is forced to 320 so the bitmap is scaled as if drawn for that density,
            // whatever density it was decoded with.
            if(bitmap.getDensity() != 320) {
                bitmap.setDensity(320);
            }

            this.tabBarItemView.topView.setImageBitmap(bitmap);
        }

    }

    @Override
    public final void onFailure() {
    }
}
