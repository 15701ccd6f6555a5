/*
 * Shows one service category: it reads a serialized MYServiceCategory from the "category" intent
 * extra, titles the header with its name, hides the right button, and hosts a
 * ServiceCategoryDetailFragment built from the category id.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.model.MYServiceCategory;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.virtualservice.home.ServiceCategoryDetailFragment;

@PageTrack
public class ServiceCategoryDetailActivity extends BaseActivity {
    private CommonHeader commonHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_category_detail);
        // The extra is required; without it, category is null and the title line throws.
        MYServiceCategory category = (MYServiceCategory) getIntent().getSerializableExtra("category");

        commonHeader = (CommonHeader) findViewById(R.id.common_header);
        commonHeader.getRightButton().setVisibility(View.GONE);
        commonHeader.getTitleTextView().setText(category.category_name);

        BaseFragment fragment = ServiceCategoryDetailFragment.newInstance(category.id);
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Runs on every onCreate, so after recreation a new fragment replaces the one restored in
        // the container.
        transaction.replace(R.id.fragment, fragment).commit();
    }
}
