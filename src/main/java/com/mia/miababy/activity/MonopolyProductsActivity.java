/*
 * Hosts a MonopolyDetailFragment for one MYMonopoly. When the intent has a data URI, the monopoly
 * is built from its "category_id" query parameter; otherwise it is read from the serializable
 * extra "monopoly".
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.mia.analytics.annotation.AnalyticsPage;
import com.mia.miababy.R;
import com.mia.miababy.fragment.MonopolyDetailFragment;
import com.mia.miababy.model.MYMonopoly;

@AnalyticsPage
public class MonopolyProductsActivity extends BaseActivity{
	
	private MonopolyDetailFragment detailFragment;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903421);
		this.enableCustomPageTracking();
		Intent intent = this.getIntent();
		Uri uri = intent.getData();
		// A data URI takes precedence over the extra, and the extra is not read when a URI is
		// present.
		MYMonopoly monopoly = uri != null ? MYMonopoly.from(uri.getQueryParameter("category_id")) : (MYMonopoly)intent.getSerializableExtra("monopoly");
		if (savedInstanceState == null) {
			this.detailFragment = MonopolyDetailFragment.newInstance(true, monopoly);
			// The fragment is added only on first create; after state restore the restored one is reused.
			this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,this.detailFragment).commit();
		} else {
			this.detailFragment = (MonopolyDetailFragment) this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		}
	}
	
}
