/*
 * Shows two after-sales lists under a segmented header: the left segment holds the product
 * return/refund list and the right segment holds the service order refund list. onCreate reads the
 * requested tab from the intent and builds the header. It then drops any fragments the system
 * restored, creates fresh ones and shows the starting side. switchFragment keeps currentFragment
 * as the single record of which fragment is visible. Fragments are added lazily under their class
 * name as tag, and onCreate uses that same tag to find restored copies.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.fragment.BaseFragment;
import com.mia.miababy.fragment.ProductReturnListFragment;
import com.mia.miababy.fragment.ServiceOrderRefundListFragment;
import com.mia.miababy.uiwidget.SegmentView;
import com.mia.miababy.util.ActivityNavigator;

/**
 * 售后列表页面
 */
public class ReturnListActivity extends BaseActivity implements View.OnClickListener,SegmentView.SegmentActionListener {
	private SegmentView segmentView;

    private CommonHeader commonHeader;

    /**
     * onCreate overwrites this default with the intent extra, which may be null; null is then
     * handled like product_return.
     */
    private AllReturnTab returnTab = AllReturnTab.product_return; // 进入页面时要显示的售后类型

    private FragmentManager fragmentManager;

    private BaseFragment currentFragment;

    ProductReturnListFragment productReturnFragment;
    private ServiceOrderRefundListFragment serviceRefundFragment;

    /**
     * Does nothing when toFragment is already current, so tapping the selected segment again
     * commits no transaction. A fragment is added on its first display under its class name as
     * tag, and is only hidden and shown after that.
     */
    private void switchFragment(BaseFragment fromFragment, BaseFragment toFragment) {
        if (currentFragment != toFragment) {
            currentFragment = toFragment;

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!toFragment.isAdded()) {
                transaction.hide(fromFragment).add(R.id.return_fragment_container, toFragment, toFragment.getClass().getName()).show(toFragment).commit();
            } else {
                transaction.hide(fromFragment).show(toFragment).commit();
            }
        }
    }

	@Override
	public final void initHeader() {
		// The center container is cleared first so that only the segment view is shown there.
		// onCreate must assign commonHeader before calling this, and segmentView must exist before
		// onCreate switches segments.
		commonHeader.getCenterContainer().removeAllViews();
		segmentView = new SegmentView(this);
		segmentView.setLeftText(R.string.return_title_wuliangou);
        segmentView.setRightText(R.string.return_title_fuwushangpin);
		segmentView.setActionListener(this);
		commonHeader.getCenterContainer().addView(segmentView);

		final TextView rightButton = commonHeader.getRightButton();
		rightButton.setText(getString(R.string.return_history));
		rightButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		ActivityNavigator.startReturnHistoryActivity(this);
	}

    public enum AllReturnTab {
        product_return, product_refund,service_refund
    }


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_list);
        // getSerializableExtra returns null when the extra is absent, which the tab check below
        // accepts.
        this.returnTab = (AllReturnTab) this.getIntent().getSerializableExtra("return_tab");

        this.commonHeader = (CommonHeader) findViewById(R.id.header);

        initHeader();

        this.fragmentManager = getSupportFragmentManager();

        // After a restore, the fragment manager may already hold the old fragments under their
        // class-name tags. They are removed here so that the fresh instances added by
        // switchFragment do not stack on top of them in the container.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment restored : new Fragment[]{fragmentManager.findFragmentByTag(ProductReturnListFragment.class.getName()),
                    fragmentManager.findFragmentByTag(ServiceOrderRefundListFragment.class.getName())}) {
                if (restored != null) {
                    transaction.remove(restored);
                }
            }
            transaction.commit();
        }

        this.productReturnFragment = new ProductReturnListFragment();
        this.serviceRefundFragment = new ServiceOrderRefundListFragment();

        // 默认左边退货/退款
        if (this.returnTab == AllReturnTab.product_return || this.returnTab == AllReturnTab.product_refund || this.returnTab == null) {
            if (this.returnTab == AllReturnTab.product_return || this.returnTab == null) {// 显示退货
                productReturnFragment.setCurrentFragment(ProductReturnListFragment.ReturnTab.RETURN_TAB);
            } else {
                productReturnFragment.setCurrentFragment(ProductReturnListFragment.ReturnTab.REFUND_TAB);
            }

            segmentView.swichToLeft();
            onLeftClick();

        } else {
            segmentView.swichToRight();
        }

    }



	@Override
    public void onLeftClick() {
        switchFragment(serviceRefundFragment,productReturnFragment);
        // The history button is only offered on the left side; onRightClick hides it again.
        commonHeader.getRightButton().setVisibility(View.VISIBLE);
		// Posts the runnable to the UI thread queue so that it runs after the current work,
		// including the transaction just committed.
		segmentView.post( new ReturnListShowRunnable(this) );
    }

    @Override
    public void onRightClick() {
        switchFragment(productReturnFragment,serviceRefundFragment);
        commonHeader.getRightButton().setVisibility(View.GONE);
    }

}
