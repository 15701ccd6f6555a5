/*
 * Shows the category screen by adding a new CategoryFragment into the container of its layout on
 * creation, and plays a custom exit animation when it closes after being opened with the from_home
 * extra set true.
 */
package com.mia.miababy.module.category;

import android.os.Bundle;

import com.mia.analytics.annotation.PageTrack;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;

@PageTrack
public class CategoryActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);

		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, CategoryFragment.newInstance()).commit();
	}

	@Override
	public void finish() {
		// The transition override comes after super.finish() so it applies to this closing;
		// without the extra the default animation stays.
		super.finish();
		if (getIntent().getBooleanExtra("from_home", false)) {
			overridePendingTransition(R.anim.activity_none, R.anim.activity_exit);
		}
	}
}
