/*
 * Hosts the seckill index page: a header whose right button opens a share and rules menu, an
 * optional rush-buy strip, and tabs over a pager with one SecondKillListFragment per time line
 * entry. lazyLoad reads the ids, wires the pager to the tabs and calls loadRushBuyList.
 * RushBuyCallback then requests the time line, and TimeLineCallback fills timeLineList, the share
 * info and the rule URL and schedules a handler reload. The same reload also runs on pull to
 * refresh, error view retry and TimeUpEvent.
 */
package com.mia.miababy.module.secondkill;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.R;
import com.mia.miababy.api.SecondKillApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.SecondKillTimeLineInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.module.secondkill.customview.SecondKillPopup;
import com.mia.miababy.module.secondkill.customview.SecondKillTabLayout;
import com.mia.miababy.module.secondkill.list.SecondKillListFragment;
import com.mia.miababy.module.secondkill.rushbuy.SecondKillRushHeaderItemView;
import com.mia.miababy.uiwidget.MiYaViewPager;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.StatusBarUtils;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class SecondKillIndexFragment extends BaseFragment implements Handler.Callback, TabLayout.OnTabSelectedListener, PullToRefreshBase.OnRefreshListener<ListView>, SecondKillPopup.PopupActionListener, ShareDialog.OnShareClickListener {
	MiYaViewPager viewPager;
	SecondKillTabLayout tabLayout;
	PromotionPagerAdapter pagerAdapter;
	PageLoadingView pageLoadingView;
	CommonHeader header;
	/**
	 * Entries behind the tabs and pages; null until the first time line reply, which the adapter
	 * counts as zero pages.
	 */
	ArrayList<SecondKillTimeLineInfo> timeLineList;
	/**
	 * Set by TimeLineCallback along with ruleUrl; the menu options do nothing while either one is
	 * missing.
	 */
	MYShareContent shareContent;
	String ruleUrl;
	private String itemId;
    String promotionId;
    SecondKillPopup shareMenu;
	private SecondKillPopup reminderMenu;
	private FrameLayout contentLayout;
	ConsecutiveScrollerLayout scrollLayout;
	PullToRefreshBase refreshView;
	SecondKillRushHeaderItemView rushHeaderView;
	/**
	 * Message 0 is the automatic reload scheduled by TimeLineCallback.
	 */
	Handler handler = new Handler(this);
	/**
	 * Last alpha set by TabScrollListener; -1 never equals a computed alpha of 0 to 255, so the
	 * first scroll event always applies one.
	 */
	int currentAlpha = -1;
    ConsecutiveScrollerLayout.OnScrollChangeListener scrollChangeListener = new TabScrollListener(this);

	/**
	 * Builds pages from timeLineList on demand. Returning POSITION_NONE makes notifyDataSetChanged
	 * drop every existing page, so a new time line recreates all of them.
	 */
	final class PromotionPagerAdapter extends HomePagerAdapter {
		public PromotionPagerAdapter(ViewPager viewPager, FragmentManager fm) {
			super(viewPager, fm);
		}

		@Override
		public final BaseFragment createFragment(int position) {
			// Every page gets the same itemId; getCount keeps position within timeLineList.
			final SecondKillTimeLineInfo info = timeLineList.get(position);
			return SecondKillListFragment.newInstance(info, itemId);
		}

		@Override
		public final int getCount() {
			return timeLineList != null ? timeLineList.size() : 0;
		}

		@Override
		public final int getItemPosition(final Object object) {
			return POSITION_NONE;
		}
	}

	@Override
	public final int getLayoutResId() {
	    return R.layout.second_kill_main_view;
    }
	
	@Override
	public final void initView(View view) {
	    pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        contentLayout = (FrameLayout) view.findViewById(R.id.content);

        header = (CommonHeader) view.findViewById(R.id.commonHeader);
        viewPager = (MiYaViewPager) view.findViewById(R.id.viewpager);
        viewPager.setCanNotScroll(false);
        tabLayout = (SecondKillTabLayout) view.findViewById(R.id.sliding_tabs);
        scrollLayout = (ConsecutiveScrollerLayout) view.findViewById(R.id.complex_scroll_layout);

	    rushHeaderView = (SecondKillRushHeaderItemView) view.findViewById(R.id.header_view);
        refreshView = (PullToRefreshBase) view.findViewById(R.id.pull_to_refresh_view);
        refreshView.setOnRefreshListener(this);
        refreshView.setPtrEnabled(true);

        pageLoadingView.setContentView(contentLayout);

        // The share menu reports its options back to this fragment; the reminder menu has no
        // listener and is shown only from itemReminderSet.
        shareMenu = new SecondKillPopup(getActivity(), 0, this);
        reminderMenu = new SecondKillPopup(getActivity(), 1, null);

        StatusBarUtils.adjustViewForStatusBar(getActivity(), header);
        header.getCenterContainer().removeAllViews();
        header.switchToWhiteStyle();
        ImageView titleImage = new ImageView(getActivity());
        titleImage.setImageResource(R.drawable.second_kill_list_title);
        header.getCenterContainer().addView(titleImage);
        titleImage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.getRightButton().setText(" ");
        header.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.subside_title_bar_more, 0, 0, 0);
        header.getRightButton().setPadding(0, 0, UiUtils.dpToPx(17.0F), 0);
        header.getRightButton().setOnClickListener(new IndexMenuClickListener(this));

	    // The loading view stays until a time line reply calls showContent or an error view
	    // replaces it.
	    pageLoadingView.showLoading();
	}

    @Override
	public final void initData() {
        pageLoadingView.setOnErrorRefreshClickListener(new IndexErrorRetryListener(this));
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        loadRushBuyList();
    }

    @Override
	public final void lazyLoad() {
        // Arguments are read before the adapter and tabs are built, because createFragment passes
        // on itemId and the tab layout needs promotionId.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            itemId = arguments.getString("item_id");
            promotionId = arguments.getString("promotion_id");
        }

		pagerAdapter = new PromotionPagerAdapter(viewPager, getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.addOnTabSelectedListener(this);
		tabLayout.setSelectPromotionId(promotionId);

        loadRushBuyList();
        // The subscriptions below stay active until onDestroy unregisters them.
        EventBus.getDefault().register(this);
	}

    @Override
    public boolean handleMessage(final Message msg) {
        loadRushBuyList();
        return true;
    }

    @Override
	public void onTabSelected(TabLayout.Tab tab) {
		// Switches pages without smooth scrolling and recolors the selected tab's text.
		viewPager.setCurrentItem(tab.getPosition(), false);
		tabLayout.applyTextColors(tab.getCustomView(), true, tab.getPosition());
	}
	
	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		tabLayout.applyTextColors(tab.getCustomView(), false, tab.getPosition());
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}

    @Override
    public final void onFirstOptionSelected() {
        // The dialog appears only after a time line reply has supplied shareContent.
        if (shareContent != null) {
            final ShareDialog shareDialog = new ShareDialog(getActivity());
            shareDialog.setOnShareClickListener(this);
            shareDialog.show();
        }
    }

    @Override
    public void onShareToWechatClick() {
        ShareHelper.shareContentMoments(shareContent, false);
    }

    @Override
    public void onShareToMomentsClick() {
        ShareHelper.shareContentMoments(shareContent, true);
    }

    @Override
    public final void onSecondOptionSelected() {
        if (!TextUtils.isEmpty(ruleUrl)) {
            ActivityLauncher.openUrl((Context) getActivity(), ruleUrl);
        }
    }

    final void loadRushBuyList() {
        // Each call makes a new RushBuyCallback, which restarts the whole chain of two requests.
        SecondKillApi.getRushBuyList(new RushBuyCallback(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both popups close on pause so neither stays anchored to a hidden header.
        reminderMenu.dismiss();
        shareMenu.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending reload keeps loadRushBuyList from running after destruction.
        handler.removeMessages(0);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void itemReminderSet(TypeHolders.ReminderSetEvent event) {
        reminderMenu.show(header.getRightButton());
    }

    @Subscribe
    public void timeUpRefresh(TypeHolders.TimeUpEvent event) {
        loadRushBuyList();
    }
}
