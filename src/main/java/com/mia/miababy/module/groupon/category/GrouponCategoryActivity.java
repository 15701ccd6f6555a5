/*
 * Hosts one group-buy category screen. It reads the category id and name from a deep-link URI or
 * from intent extras, puts the name in the title bar, and adds a product-list fragment for that
 * id. The fragment is created as not a first category, so it loads products directly without
 * navigation tabs or banners. The right button opens the order list and the title bar opens the
 * group-buy home.
 */
package com.mia.miababy.module.groupon.category;

import android.net.Uri;
import android.os.Bundle;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;

/**
 * 拼团分类页面
 *
 */
@PageTrack
public class GrouponCategoryActivity extends BaseActivity {

    private String categoryId;

    private String categoryName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.groupon_category_product_activity);
        // Must run before initTitleBar, which shows categoryName, and before the fragment is built
        // from categoryId.
        this.getData();

        this.initTitleBar();
        
        GrouponCategoryFragment fragment = GrouponCategoryFragment.newInstance(this.categoryId, false);
        this.getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment)
                .commitAllowingStateLoss();
    }

    private void getData() {
        Uri uri = getIntent().getData();
        // A URI takes priority: when one is present, only its id and name query parameters are
        // read, and a missing parameter stays null instead of falling back to the extras.
        if (uri != null) {
            categoryId = uri.getQueryParameter("id");
            categoryName = uri.getQueryParameter("name");
        } else {
            categoryId = getIntent().getStringExtra("groupon_category_id");
            categoryName = getIntent().getStringExtra("groupon_category_name");
        }

    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();

        mHeader.getTitleTextView().setText(this.categoryName);

        int padding = UiUtils.dpToPx(10);
        // The 10 dp right padding keeps the right button off the screen edge.
        mHeader.getRightContainer().setPadding(0, 0, padding, 0);
        mHeader.getRightButton().setBackgroundResource(R.drawable.groupon_home_my);
        mHeader.getRightButton().setOnClickListener(new CategoryRightButtonListener(this));

        // Tapping anywhere on the header opens the group-buy home.
        mHeader.setOnClickListener(new TitleBarClickListener(this));
    }



}
