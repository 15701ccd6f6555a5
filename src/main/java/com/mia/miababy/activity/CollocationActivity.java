/*
 * Puts a two-part segment control in the header that switches one fragment container between a
 * boutique fragment and a collocation fragment. onCreate builds both fragments once and shows the
 * boutique one first. Each switch replaces the container's content and adds the transaction to the
 * back stack.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.mia.analytics.annotation.AnalyticsPage;
import com.mia.miababy.R;
import com.mia.miababy.fragment.BoutiqueFragment;
import com.mia.miababy.fragment.CollocationFragment;
import com.mia.miababy.uiwidget.SegmentView;
import com.mia.miababy.uiwidget.SegmentView$SegmentActionListener;

@AnalyticsPage
public class CollocationActivity extends BaseActivity implements SegmentView$SegmentActionListener {

    private CollocationFragment collocationFragment;
    private BoutiqueFragment boutiqueFragment;
    private FragmentManager fragmentManager;
    private SegmentView segmentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collocation);
        initHeader();
        // Both fragments are kept in fields and reused by every later switch.
        boutiqueFragment = new BoutiqueFragment();
        collocationFragment = new CollocationFragment();
        fragmentManager = getSupportFragmentManager();
        // fragmentManager must be assigned before this call, which commits the boutique fragment
        // as the first content.
        recordChannel();
		enableCustomPageTracking();
    }

	@Override
	public final void initHeader() {
		super.initHeader();
		// Clears the header's center container so that only the segment control is shown there.
		header.getCenterContainer().removeAllViews();
		segmentView = new SegmentView(this);
		segmentView.setLeftText(R.string.key_single);
		segmentView.setRightText(R.string.str_collocation);
		segmentView.setActionListener(this);
		header.getCenterContainer().addView(segmentView);
	}

	@Override
    public void onLeftClick() {
		recordChannel();
    }

	@Override
	public void onRightClick() {
		// Each tap commits a new replace, even when the collocation fragment is already showing,
		// and adds it to the back stack.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.fragment_container, collocationFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

    // shows the boutique fragment
    private void recordChannel() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, boutiqueFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On Back the activity is finished first, then the key still goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    
}
