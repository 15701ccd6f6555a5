/*
 * A SegmentView in the title bar switches the container between one BoutiqueFragment and one
 * CollocationFragment. Both fragments are created once in onCreate and reused on every switch.
 * Each switch replaces the container content and adds that transaction to the back stack, and
 * onCreate shows the boutique fragment first.
 */
package com.mia.miababy.module.product.list.collocation;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.mia.analytics.annotation.PageTrack;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.SegmentView;

/**
 * Switches between the boutique list and the collocation list.
 */
@PageTrack
public class CollocationActivity extends BaseActivity implements SegmentView.SegmentActionListener {

    private SegmentView segmentView;
    private BoutiqueFragment boutiqueFragment;
    private CollocationFragment collocationFragment;
    private FragmentManager fragmentManager;
    
    @Override
    public void initTitleBar() {
        super.initTitleBar();

        // The default center content is removed so the segment control is the only view there.
        mHeader.getCenterContainer().removeAllViews();
        segmentView = new SegmentView(this);
        segmentView.setLeftText(R.string.boutique_title_boutique);
        segmentView.setRightText(R.string.boutique_title_collocation);
        segmentView.setActionListener(this);
        mHeader.getCenterContainer().addView(segmentView);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.collocation_list_activity);

        initTitleBar();
        
        boutiqueFragment = new BoutiqueFragment();
        collocationFragment = new CollocationFragment();
        
        // Must be assigned before showBoutiqueFragment, which uses it.
        fragmentManager = this.getSupportFragmentManager();
        this.showBoutiqueFragment();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // finish() is called on every back key press before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
    
	@Override
	public void onLeftClick() {
        this.showBoutiqueFragment();
	}

	@Override
	public void onRightClick() {
        // Same replace-and-push as showBoutiqueFragment, but with the collocation fragment.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, collocationFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
	}
	
    private void showBoutiqueFragment() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, boutiqueFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

}
