/*
 * Hosts a category detail fragment under a header titled with the category's name. The
 * MYServiceCategory passed as the "category" extra supplies the title, and its id creates the
 * fragment that goes into the fragment_layout container. The header's right button is hidden.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.view.View;

import com.mia.analytics.annotation.AnalyticsPage;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.fragment.BaseFragment;
import com.mia.miababy.fragment.ServiceCategoryDetailFragment;
import com.mia.miababy.model.MYServiceCategory;

@AnalyticsPage
public class ServiceCategoryDetailActivity extends BaseActivity {

    private CommonHeader categoryHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_service_category_detail);

        // Callers must pass a category, because its fields are read without a null check.
        MYServiceCategory category = (MYServiceCategory)this.getIntent().getSerializableExtra("category");
        this.categoryHeader = (CommonHeader) this.findViewById(R.id.service_category_detail_header);
        this.categoryHeader.getRightButton().setVisibility(View.GONE);
        this.categoryHeader.getTitleTextView().setText(category.category_name);
        BaseFragment fragment = ServiceCategoryDetailFragment.newInstance(category.id);
        // replace keeps a single fragment in the container rather than stacking another.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout,fragment).commit();
    }
}
