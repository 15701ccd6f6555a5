/*
 * Hosts a single MonopolyDetailFragment in R.id.fragment_container for one MYMonopoly. That
 * monopoly is read from the launching intent's "category_id" query parameter when the intent
 * carries a URI, and otherwise from its serializable "monopoly" extra.
 */
package com.mia.miababy.module.product.list;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.mia.analytics.annotation.PageTrack;
import com.mia.miababy.R;
import com.mia.miababy.model.MYMonopoly;
import com.mia.miababy.module.base.BaseActivity;

@PageTrack
public class MonopolyProductsActivity extends BaseActivity {
    /**
     * Holds either the fragment created on first launch or the one found again in the container
     * after a restore.
     */
    private MonopolyDetailFragment detailFragment;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.monopoly_product_list);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Uri uri = this.getIntent().getData();
        // A URI takes precedence over the extra; with neither present, monopoly is null and is
        // handed to the fragment as null.
        MYMonopoly monopoly = uri != null ? MYMonopoly.from(uri.getQueryParameter("category_id")) :(MYMonopoly)this.getIntent().getSerializableExtra("monopoly");

        // The fragment is added only on first create; after state restore the restored one is reused.
        if (savedInstanceState == null) {
            this.detailFragment = MonopolyDetailFragment.newInstance(true, monopoly);
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, this.detailFragment)
                    .commit();
        } else {
            this.detailFragment = (MonopolyDetailFragment) fragmentManager.findFragmentById(R.id.fragment_container);
        }
    }

}
