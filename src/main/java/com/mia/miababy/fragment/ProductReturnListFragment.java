/*
 * Shows a two-page pager of return and refund lists under a tab indicator. findViews creates the
 * pages and adapter through setPage, links the indicator to the pager, then switches to the page
 * stored by setCurrentFragment. When a page is selected, that page's fragment gets manualProcess.
 */
package com.mia.miababy.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.adapter.TitledFragmentPagerAdapter;
import com.mia.miababy.uiwidget.MYGroupWidgetTab;

import java.util.ArrayList;

public class ProductReturnListFragment extends BaseFragment {
    /**
     * Each value's ordinal is used as a page index, so this order must match the order setPage
     * adds pages: RETURN_TAB is 0 (the return list) and REFUND_TAB is 1 (the refund list).
     */
    public enum ReturnTab {RETURN_TAB, REFUND_TAB}

    private ViewPager mViewPage;
    private String[] titles;
    /**
     * Read only in findViews, so setCurrentFragment takes effect only if it is called before the
     * view is built.
     */
    private ReturnTab mReturnTabStatu = ReturnTab.RETURN_TAB;

	@Override
	public int getContentLayout() {
		return R.layout.fragment_product_return_list;
	}
	
	@Override
	public void findViews(View view) {
        mViewPage = (ViewPager) view.findViewById(R.id.content_pager);
        mViewPage.setOffscreenPageLimit(0);
        MYGroupWidgetTab myViewPagerIndicator = (MYGroupWidgetTab) view.findViewById(R.id.viewpage_indicator);
        
        setPage();
        myViewPagerIndicator.initData(titles, mViewPage);
        myViewPagerIndicator.manuChangePager(mReturnTabStatu.ordinal());
	}

	private void setPage() {
		titles = new String[] {
		        getString(R.string.return_ongoing),
		        getString(R.string.refunds_ongoing)
		};
		mFragmentList.add(new ReturnListFragment());
        mFragmentList.add(new RefundListFragment());
        mViewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
				// The index matches a position in mFragmentList because the adapter is built from
				// this same list.
				BaseFragment fragment = mFragmentList.get(index);
				if(fragment != null){
					fragment.manualProcess();
				}
			}
		});
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(mViewPage, getChildFragmentManager(), mFragmentList
                , titles);
        mViewPage.setAdapter(adapter);
	}

	@Override
	public void setListeners() {
	}

	@Override
	public void process() {
	}
    
    public ViewPager getViewPage() {
        return mViewPage;
    }
    
    /**
     * Filled by setPage, which runs once per findViews; the adapter and the page listener both
     * read this list.
     */
    ArrayList<BaseFragment> mFragmentList = new ArrayList<BaseFragment>();
    
    public void setCurrentFragment(ReturnTab returnTab) {
        mReturnTabStatu = returnTab;
    }
}
