/*
 * Screen that lists sales-reward activities in tabs. onCreate reads the activity id and start page
 * from the intent, shows a loading state and calls loadTabs. RewardTabsCallback fills the shared
 * tabs list, attaches a RewardPagerAdapter to the view pager and then offers the one-time tip
 * dialog. The adapter reads tabs at call time to give each page a RewardListFragment for that
 * tab's type and a title with its count. A failed load shows a retry view, and a tap on it calls
 * loadTabs again.
 */
package com.mia.miababy.module.plus.activityreward.newlist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.cache.MiaLogCache;
import com.mia.miababy.dto.PlusSaleRewardTabDto;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.uiwidget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

@SwipeBackActivity.NoSwipeBack
public class PlusActivityRewardNewListActivity extends BaseActivity {

	private String activityId;
	private LinearLayout contentView;
	PagerSlidingTabStrip tabStrip;
	HackyViewPager viewPager;
	/**
	 * Page index to select once tabs arrive; it is 1, the second tab, when the intent has no
	 * "page" extra.
	 */
	int initialPage;

	RewardPagerAdapter pagerAdapter;
	/**
	 * Holds the one-time tip dialog while it exists; DialogDismissListener dismisses it and sets
	 * this back to null.
	 */
	RewardTipDialog tipDialog;

	PageLoadingView loadingView;

	private String[] statusNames = new String[]{"核算中", "进行中", "预热中"};
	/**
	 * Shared with the pager adapter and RewardTabsCallback; it stays empty until a tab request
	 * succeeds, and its size is the adapter's page count.
	 */
	List<PlusSaleRewardTabDto.PlusSaleRewardTab> tabs = new ArrayList<PlusSaleRewardTabDto.PlusSaleRewardTab>();

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.plus_reward_new_list_activity);
		// A deep link carries the id as a query parameter; otherwise it comes from an intent extra
		// and is null if that extra is absent.
		if(getIntent().getData() != null){
			this.activityId = getIntent().getData().getQueryParameter("id");
		}else{
			this.activityId = getIntent().getStringExtra("id");
		}
		this.initialPage = getIntent().getIntExtra("page", 1);
		this.initTitleBar();
		this.tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.my_tab);
		this.viewPager = (HackyViewPager) this.findViewById(R.id.hackyViewPager);
		this.loadingView = (PageLoadingView) this.findViewById(R.id.page_loading_view);
		this.contentView = (LinearLayout)findViewById(R.id.content);
		loadingView.setContentView(contentView);
		this.setViewPagerForSwipeBack(viewPager);
		loadingView.showLoading();
		loadingView.setOnErrorRefreshClickListener(new ErrorRefreshListener(this));

		this.viewPager.setLocked(true);

		// Tabs are requested last, after the views and the retry listener are set up, because the
		// callback writes into those views.
		this.loadTabs();
	}

    @Override
	public void initTitleBar() {
		super.initTitleBar();
		mHeader.getTitleTextView().setText(R.string.plus_sales_reward);
		mHeader.getRightButton().setText("我的奖励");
		mHeader.getRightButton().setOnClickListener(new MyRewardClickListener(this));
	}

	/**
	 * Each call sends a new request; a successful response appends to tabs rather than replacing
	 * them.
	 */
	public final void loadTabs(){
		PlusApi.requestSaleRewardTab(new RewardTabsCallback(this));
	}

	// Shows the reward tip dialog only once
	final void showRewardTipDialog() {
		// The shown flag is saved before the dialog is created, so later tab loads skip this block
		// and the dialog appears at most once per stored flag.
		if (!MiaLogCache.isSaleRewardShown()) {
			MiaLogCache.markSaleRewardShown();
			this.tipDialog = new RewardTipDialog(this);
			View view = View.inflate(this, R.layout.plus_reward_new_list_dialog, null);
			view.findViewById(R.id.has_know).setOnClickListener(new DialogDismissListener(this));
			this.tipDialog.setContentView(view);
			this.tipDialog.setCancelable(true);
			this.tipDialog.setCanceledOnTouchOutside(true);
			this.tipDialog.show();
		}
	}

    /**
     * Pager adapter whose page count, fragments and titles come from the activity's tabs list,
     * read each time they are asked for.
     */
    final class RewardPagerAdapter extends HomePagerAdapter {

        RewardPagerAdapter(ViewPager viewPager, FragmentManager fm) {
            super(viewPager, fm);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            int orderStatus = 0;
            // A position past the end of the list falls back to orderStatus 0 instead of throwing;
            // size >= position + 1 is the same test as position < size.
            if( !tabs.isEmpty() && tabs.size() >= position + 1 ){
                orderStatus = tabs.get(position).tab_type;
            }
            return RewardListFragment.newInstance(orderStatus);
        }

        @Override
        public final int getCount() {
            return tabs.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            String pageTitle = "";
            if( !tabs.isEmpty() && tabs.size() >= position + 1) {
            	PlusSaleRewardTabDto.PlusSaleRewardTab tab = tabs.get(position);
                // The title is the tab name followed by its reward count in brackets: name "A"
                // with count 5 gives "A(5)".
                pageTitle = String.format("%s(%d)", tab.tab_name, tab.sale_reward_number);
            }
            return pageTitle;
        }
    }

    /**
     * Dialog in the ShareDialog style that stretches its window to fill the screen once it is
     * created.
     */
    public final class RewardTipDialog extends Dialog {
        public RewardTipDialog(Context context) {
            super(context, R.style.ShareDialog);
        }

        @Override
        protected final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Window window = getWindow();
            if (window != null) {
                // The layout is set in onCreate, once the window exists, and skipped when
                // getWindow returns null.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }
}
