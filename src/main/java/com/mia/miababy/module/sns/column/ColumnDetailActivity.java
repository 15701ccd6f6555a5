/*
 * Activity that only runs the base class's creation and sets no content view of its own.
 */
package com.mia.miababy.module.sns.column;

import android.os.Bundle;

import com.mia.miababy.module.base.BaseActivity;

public class ColumnDetailActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
