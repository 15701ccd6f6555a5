/*
 * Hosts the category screen in a single CategoryFragment and uses a custom exit animation when
 * opened from home.
 */
package com.mia.miababy.activity;

import android.os.Bundle;

import com.mia.analytics.annotation.AnalyticsPage;
import com.mia.miababy.R;
import com.mia.miababy.fragment.CategoryFragment;

@AnalyticsPage
public class CategoryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // The fragment is added on every onCreate call, with no check of savedInstanceState.
        getSupportFragmentManager().beginTransaction().add(R.id.activity_category_fragment_container, CategoryFragment.newInstance()).commit();
		enableCustomPageTracking();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is overridden only when the launching intent set "from_home" to true.
        boolean fromHome = getIntent().getBooleanExtra("from_home", false);
        if(fromHome){
            overridePendingTransition(R.anim.main_left_show, R.anim.main_right_out);
        }
    }
}
