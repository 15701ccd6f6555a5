/*
 * Shows a paged product list for one brand or category promotion, with a header menu for sharing
 * and opening a link. lazyLoad reads promotion_id and type from the arguments, builds the adapter
 * and starts page 1. Refresh, error retry, time-up events and load-more all reach
 * requestBrandList, whose isLoading guard lets only one request run at a time. clearLoading and
 * onDataLoaded are static entry points that reset that guard and apply a loaded page, setting
 * isLastPage and advancing pageNo. EventBus registration in lazyLoad pairs with unregistration in
 * onDestroy, where the adapter's header countdown is also stopped.
 */
package com.mia.miababy.module.secondkill;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.SecondKillApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.SecondKillBrandCategoryDetailInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.secondkill.customview.SecondKillPopup;
import com.mia.miababy.module.secondkill.list.SecondKillListAdapter;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TypeHolders.ReminderSetEvent;
import com.mia.miababy.utils.TypeHolders.TimeUpEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SecondKillBrandDetailFragment extends BaseFragment implements OnLoadMoreListener,
		PullToRefreshBase.OnRefreshListener<ListView>, SecondKillPopup.PopupActionListener, ShareDialog.OnShareClickListener {

	PullToRefreshListView listView;
	SecondKillListAdapter adapter;
	private SecondKillPopup reminderMenu;
	String jumpUrl;
	String promotionId;
	boolean isLoading;
	boolean isLastPage;
	int pageNo = 1;
	PageLoadingView loadingView;
	CommonHeader header;
	SecondKillPopup moreMenu;
	MYShareContent shareContent;
	private int type;

	/**
	 * Releases the single-request guard; always returns false.
	 */
	static boolean clearLoading(SecondKillBrandDetailFragment fragment) {
		fragment.isLoading = false;
		return false;
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.second_kill_category_brand_detail_view;
	}

    @Override
    public final void initView(View rootView) {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.second_kill_brand_category_listview);
        header = (CommonHeader) rootView.findViewById(R.id.commonHeader);
        listView.setPtrEnabled(true);
        loadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
        loadingView.showLoading();
        loadingView.setContentView(listView);
        listView.setOnRefreshListener(this);
        // Passes 3 as the remaining-row count for triggering onLoadMore, so the next page is asked
        // for before the very last row.
        listView.setLoadMoreRemainCount(3);
        listView.setOnLoadMoreListener(this);
        // moreMenu reports its option choices back to this fragment; reminderMenu gets no listener
        // and is only shown from itemReminderSet.
        this.moreMenu = new SecondKillPopup(this.getActivity(), 0, this);
        reminderMenu = new SecondKillPopup(getActivity(), 1, null);
    }

    @Override
    public final void initData() {
        // Retrying from the error view restarts at page 1 instead of continuing paging.
        loadingView.setOnErrorRefreshClickListener(() -> SecondKillBrandDetailFragment.this.resetAndLoad());
    }

    @Override
    public final void lazyLoad() {
        Bundle bundle = this.getArguments();
        if(bundle != null) {
            promotionId = bundle.getString("promotion_id");
	        // type defaults to -1 when absent, so neither title branch below runs and the header
	        // keeps the title from the layout.
	        this.type = bundle.getInt("type", -1);
        }

        if (this.type == 2) {
	        this.header.getTitleTextView().setText(this.getString(R.string.second_kill_brand_text));
        } else if (this.type == 3) {
	        this.header.getTitleTextView().setText(this.getString(R.string.second_kill_category_text));
        }

	    int margin = UiUtils.dpToPx(14.0F);
	    this.header.getRightContainer().setPadding(0, 0, margin, 0);
	    this.header.getRightButton().setBackgroundResource(R.drawable.secondkill_list_title_bar_more_icon);
	    this.header.getRightButton().setOnClickListener(new BrandDetailMoreClickListener(this));

	    // The adapter has to exist before resetAndLoad, because onDataLoaded writes into it when
	    // the first page arrives.
	    adapter = new SecondKillListAdapter(getActivity());
	    listView.setAdapter(adapter);

	    this.resetAndLoad();
        // Registered only after the first request starts; later events either show the reminder
        // popup or trigger a reload.
        EventBus.getDefault().register(this);
    }

	private void resetAndLoad() {
		// A reload is dropped while another request is running, so the page is left as it is.
		if (isLoading) {
			return;
		}
		// Going back to page 1 makes onDataLoaded clear the adapter's items when the response
		// arrives, so old rows are replaced, not duplicated.
		pageNo = 1;
		isLastPage = false;
		requestBrandList(promotionId);
	}
    
    private void requestBrandList(String promotionId){
        if(isLoading) {
            return;
        }
        // The flag is set before the call so a scroll or refresh during the request is dropped
        // instead of requesting the same page twice.
        isLoading = true;
        SecondKillApi.getBrandCategory(pageNo, promotionId,  new BrandDetailCallback(this));
    }
    
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    	resetAndLoad();
    }

    @Override
    public final void onSecondOptionSelected() {
        // Nothing opens while jumpUrl is null or empty.
        if(!TextUtils.isEmpty(jumpUrl)) {
            ActivityLauncher.openUrl((Context) getActivity(), jumpUrl);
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
    public void onPause() {
        super.onPause();
        // Both popups are closed on pause so neither stays anchored over a screen that is no
        // longer in front.
        this.reminderMenu.dismiss();
        this.moreMenu.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
	    if (this.adapter != null) {
		    this.adapter.stopHeaderCountdown();
	    }
    }
    
    @Subscribe
    public void itemReminderSet(ReminderSetEvent event) {
    	// The reminder popup is anchored to the header's right button.
    	this.reminderMenu.show(this.header.getRightButton());
    }

	@Subscribe
	public void timeUpRefresh(final TimeUpEvent event) {
		// A countdown ending reloads from page 1, unless a request is already running.
		this.resetAndLoad();
	}

    @Override
    public void onLoadMore() {
    	// After the last page, load-more is ignored until a reset clears isLastPage.
    	if(!isLastPage){
    		requestBrandList(promotionId);
    	}
    }

	@Override
	public final void onFirstOptionSelected() {
		if(this.shareContent != null) {
			ShareDialog dialog = new ShareDialog(this.getActivity());
			dialog.setOnShareClickListener(this);
			dialog.show();
		}
	}

	static void setRightContainerVisible(SecondKillBrandDetailFragment fragment, boolean visible) {
		fragment.header.getRightContainer().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	static void onDataLoaded(SecondKillBrandDetailFragment fragment, SecondKillBrandCategoryDetailInfo info) {
		// The last page is reached when the list is null or empty or its size equals total; e.g.
		// 20 items with total 20 ends paging, while 10 of 20 lets pageNo move to 2.
		fragment.isLastPage = info.mProductList == null || info.mProductList.isEmpty() || info.mProductList.size() == info.total;
		// Tells the list whether further load-more calls should be allowed.
		fragment.listView.onLoadMoreComplete(fragment.isLastPage);
		if (info.mProductList != null && info.mProductList.size() > 0) {
			// the first page replaces whatever was shown before
			if (fragment.pageNo == 1) {
				fragment.adapter.getItems().clear();
			}
			fragment.adapter.loadBrandCategoryDetail(info, fragment.promotionId, fragment.getActivity());
		}
		// pageNo advances only when more remain, so the next request asks for the following page.
		if (!fragment.isLastPage) {
			fragment.pageNo++;
		}
	}
	
}
