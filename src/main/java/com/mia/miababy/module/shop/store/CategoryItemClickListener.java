package com.mia.miababy.module.shop.store;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.utils.ActivityLauncher;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final StoreMainActivity activity;

    CategoryItemClickListener(StoreMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The tapped position indexes straight into storeData's categories, so the popup list must
        // match that order.
        ActivityLauncher.openStoreCategoryProduct(this.activity, this.activity.storeId
                , this.activity.storeData.content.categories.get(position).id, this.activity.storeData.content.categories.get(position).name
                ,  "2");
        // The popup is closed after the category page is opened.
        this.activity.categoriesPopup.dismiss();
    }
}
