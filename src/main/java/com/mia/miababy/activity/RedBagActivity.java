/*
 * Hosts two fragments in one container, switched by a segment control that initHeader places in
 * the header's centre: a left "mine" fragment and a right "to send" fragment. onCreate must call
 * initHeader before recordChannel, because recordChannel posts to segmentView, which initHeader
 * creates. Each switch replaces the container's fragment in a new transaction that is added to the
 * back stack. Activity results are forwarded to both fragments.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.mia.analytics.annotation.AnalyticsPage;
import com.mia.miababy.R;
import com.mia.miababy.fragment.MyRedBagFragment;
import com.mia.miababy.fragment.MySendRedBagFragment;
import com.mia.miababy.uiwidget.SegmentView;
import com.mia.miababy.util.EventBus;

/**
 * 红包活动ctivity
 */
@AnalyticsPage
public class RedBagActivity extends BaseActivity implements SegmentView.SegmentActionListener {

    /**
     * Both fragments are created once in onCreate and reused on every switch.
     */
    MyRedBagFragment myRedBagFragment;
    MySendRedBagFragment sendRedBagFragment;
    /**
     * 左右切换按钮
     */
    private SegmentView segmentView;
    private FragmentManager fragmentManager;
    /**
     * Holds only the latest transaction. A new one is begun for each switch, because a committed
     * transaction cannot be committed again.
     */
    private FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_red_bag);
        this.enableCustomPageTracking();
        this.initHeader();
        this.myRedBagFragment = new MyRedBagFragment();
        this.sendRedBagFragment = new MySendRedBagFragment();
        this.fragmentManager = this.getSupportFragmentManager();
        this.recordChannel();
    }

    private void recordChannel() {
        this.transaction = this.fragmentManager.beginTransaction();
        this.transaction.replace(R.id.red_bag_container, this.myRedBagFragment);
        // Each switch, including the first one from onCreate, pushes an entry onto the back stack.
        this.transaction.addToBackStack(null);
        this.transaction.commit();
        // Posting defers the runnable to the view's message queue, so it runs after this method
        // and the commit have returned.
        this.segmentView.post(new ShowMyRedBagRunnable(this));
    }

    @Override
    public void onLeftClick() {
        this.recordChannel();
    }

    @Override
    public void onRightClick() {
        this.transaction = this.fragmentManager.beginTransaction();
        this.transaction.replace(R.id.red_bag_container, this.sendRedBagFragment);
        this.transaction.addToBackStack(null);
        this.transaction.commit();
        this.segmentView.post(new ShowSendRedBagRunnable(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the screen directly, so the stacked fragment entries are not popped
            // one at a time. The key event still goes to super.
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void initHeader() {
        super.initHeader();
        // The header's centre content is cleared and replaced by the segment control.
        this.header.getCenterContainer().removeAllViews();
        this.segmentView = new SegmentView(this);
        this.segmentView.setLeftText(R.string.redbag_mine);
        this.segmentView.setRightText(R.string.redbag_to_send);
        this.segmentView.setActionListener(this);
        this.header.getCenterContainer().addView(this.segmentView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is passed to both fragments, whichever one is showing.
        if (this.myRedBagFragment != null) {
            this.myRedBagFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (this.sendRedBagFragment != null) {
            this.sendRedBagFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	    // Unregisters only this screen when it is destroyed, so other live screens keep their events.
	    EventBus.unregister(this);
	}
}
