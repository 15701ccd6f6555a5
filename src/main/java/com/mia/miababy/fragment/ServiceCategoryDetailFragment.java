/*
 * Reuses the service home screen to show a single service category, passing the category id and a
 * detail flag through the fragment arguments.
 */
package com.mia.miababy.fragment;

import android.os.Bundle;

import com.mia.analytics.tracker.Analytics;

public class ServiceCategoryDetailFragment extends ServiceHomeFragment {

    private static final String ARGUMENT_CATEGORY_ID = "category_id";
    private static final String ARGUMENT_CATEGORY_DETAIL = "category_detail";

    /**
     * The detail flag is always stored as true, which is what separates this screen from the plain
     * home screen.
     */
    public static BaseFragment newInstance(String categoryId) {
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_CATEGORY_ID, categoryId);
        arguments.putBoolean(ARGUMENT_CATEGORY_DETAIL, true);
        ServiceCategoryDetailFragment fragment = new ServiceCategoryDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited fields keep their defaults when the fragment has no arguments.
        if (this.getArguments() != null) {
            this.mCategoryId = this.getArguments().getString(ARGUMENT_CATEGORY_ID);
            this.mIsCategoryDetail = this.getArguments().getBoolean(ARGUMENT_CATEGORY_DETAIL);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a page view on every resume, tagged with the category id and the inherited mUuid.
        Analytics.trackPage(this, "", mCategoryId, mUuid);
    }
}
