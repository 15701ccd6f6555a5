/*
 * Service home fragment for one category. newInstance stores the category id and a category_detail
 * flag of true in the arguments. onCreate copies them into the inherited categoryId and cityList
 * fields, and onResume adds the category id and uuid as page analytics parameters.
 */
package com.mia.miababy.module.virtualservice.home;

import android.os.Bundle;

import com.mia.analytics.api.Analytics;
import com.mia.miababy.module.base.BaseFragment;

public class ServiceCategoryDetailFragment extends ServiceHomeFragment {

    public static BaseFragment newInstance(String id) {
        ServiceCategoryDetailFragment serviceCategoryDetailFragment = new ServiceCategoryDetailFragment();
        Bundle args = new Bundle();
        args.putString("category_id", id);
        args.putBoolean("category_detail", true);
        serviceCategoryDetailFragment.setArguments(args);
        return serviceCategoryDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the inherited defaults are kept.
        if (this.getArguments() != null) {
            categoryId = getArguments().getString("category_id");
            cityList = getArguments().getBoolean("category_detail");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.addPageParam(ServiceCategoryDetailFragment.this, "", categoryId, uuid);
    }
}
