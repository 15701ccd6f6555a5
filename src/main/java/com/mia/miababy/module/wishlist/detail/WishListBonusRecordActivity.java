/*
 * Shows a wish's bonus records as one scrolling list split into two tabs, reward and rebate. Each
 * tab keeps its own BonusListHolder as the loader, and a single RequestAdapter with one
 * BonusDataProvider is pointed at whichever holder is selected, so switching tabs swaps loaders
 * rather than adapters. Two header rows sit above the records: the head view, whose scroll
 * position drives the title bar's fade, and the tab row with the empty hint. The wish id and
 * starting tab come from the launch intent, and onCreate must build the views, adapter and holders
 * before switchTab or updateHeaderAlpha can run.
 */
package com.mia.miababy.module.wishlist.detail;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.dto.WishBonusRecord;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.uiwidget.WishListBonusRecordHeadView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.ActivityLauncher;

/*
 * 打赏记录
 */
@SuppressLint("InflateParams")
public class WishListBonusRecordActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener {

    PageLoadingView loadingView;
	PullToRefreshListView listView;
	RequestAdapter adapter;
	WishListBonusRecordHeadView upPartView;
	private View rewardTab;
	private View rebateTab;
	/**
	 * One holder per tab, so a tab's loaded records survive switching away and back.
	 */
	private BonusListHolder rewardList;
	private BonusListHolder rebateList;
	WishBonusRecord.BonusType bonusType;
	String wishId;

	View emptyView;
	boolean titleShown;

	String title;
	TextView headerText;



	/**
	 * Selects a tab, points the adapter at that tab's holder and hides the empty hint; it only
	 * refreshes when the holder has nothing yet, so returning to a tab that was already loaded
	 * redraws its kept records without a new request.
	 */
	private void switchTab(WishBonusRecord.BonusType type) {
		bonusType = type;
		updateTabSelection();

		RequestAdapter.ListLoadCallback list = (type == WishBonusRecord.BonusType.REBATE) ? rebateList : rewardList;
		adapter.setLoader(list);
		emptyView.setVisibility(View.GONE);
		if(list.isEmpty()) {
			adapter.refresh();
		}
		adapter.notifyDataSetChanged();
	}

	private void updateTabSelection() {
		if(bonusType == WishBonusRecord.BonusType.REBATE) {
			rebateTab.setSelected(true);
			rewardTab.setSelected(false);
		}else{
			rebateTab.setSelected(false);
			rewardTab.setSelected(true);
		}
	}

	/**
	 * Fades the title bar in as the head view scrolls away: top is how far the head has scrolled
	 * above the list, and alpha rises linearly up to the head's up-part height, after which the
	 * bar is fully opaque and shows the title. For example, with an up-part height of 400 and the
	 * head scrolled up 100, alpha is 255 * 100 / 400 = 63 after integer division.
	 */
	final void updateHeaderAlpha() {
		if (mHeader == null || upPartView == null) {
			return;
		}

        // Once titleShown is set, the bar stays in normal mode and its alpha is left as it is.
        if (titleShown) {
            mHeader.setNormalMode();
        }else{
            int alpha;
			String headerTitle = mHeader.getTitleTextView().getText().toString();

			int uppartHeight = upPartView.getUpPartHeight();
			int top = -upPartView.getTop();
			if (top > uppartHeight) {
				mHeader.setNormalMode();
				alpha = 0xFF;

				// Fills the title only when it is empty, so repeated scroll updates don't rewrite
				// the text each time.
				if (!TextUtils.isEmpty(title) && headerTitle.length() == 0) {
					mHeader.getTitleTextView().setText(title);
				}
			} else {
				mHeader.setTransparentMode();

				if (headerTitle.length() != 0) {
					mHeader.getTitleTextView().setText("");
				}

				alpha = 0xFF * top/ uppartHeight;
			}
			UiUtils.setBackgroundColorAlpha(mHeader.getWholeView(), alpha, R.color.grey);
		}
	}

	/**
	 * Forces the title bar fully opaque in normal mode, whatever the scroll position.
	 */
	static void showOpaqueHeader(WishListBonusRecordActivity activity) {
		UiUtils.setBackgroundColorAlpha(activity.mHeader.getWholeView(), 0xFF, R.color.grey);
		activity.mHeader.setNormalMode();
	}

	public final void refreshContent() {
		loadingView.showContent(true);
		adapter.notifyDataSetChanged();
	}

	@Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reward_tab:
                // Clicking the tab that is already selected does nothing, so no reload or redraw
                // happens.
                if(bonusType != WishBonusRecord.BonusType.REWARD) {
                    switchTab(WishBonusRecord.BonusType.REWARD);
                }
                break;
            case R.id.rebate_tab:
                if(bonusType != WishBonusRecord.BonusType.REBATE) {
                    switchTab(WishBonusRecord.BonusType.REBATE);
                }
                break;
			case R.id.back_button:
				ActivityLauncher.openHomeTabDefault(this);
				break;
			default:
				break;
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wishlist_bonus_record);
        super.initTitleBar();
		mHeader.setTransparentMode();
		UiUtils.setBackgroundColorAlpha(mHeader.getWholeView(), 0, R.color.grey);
        // Routes title bar clicks to onClick as well; only the ids in its switch act on them.
        mHeader.setOnClickListener(this);

		listView = (PullToRefreshListView) findViewById(R.id.listView);
        loadingView = (PageLoadingView) findViewById(R.id.loadingView);

        loadingView.subscribeRefreshEvent(this);
        loadingView.setContentView(listView);
        loadingView.setEmptyView(R.id.emptyView);

		rewardList = new BonusListHolder(this);
		rebateList = new BonusListHolder(this);
        listView.setOnLoadMoreListener(this);
		upPartView = new WishListBonusRecordHeadView(this);
		// Passing false makes the head view unselectable, so tapping it is not a list item click.
		listView.getRefreshableView().addHeaderView(upPartView, null, false);


		adapter = new RequestAdapter(rewardList, new BonusDataProvider(this));
		// bonusType has not been read from the intent yet, so it is still null here and the reward
		// holder is chosen; the rebate case is handled by switchTab further down.
		if(bonusType == WishBonusRecord.BonusType.REBATE) {
			adapter.setLoader(rebateList);
		}else{
			adapter.setLoader(rewardList);
		}


		listView.setAdapter(adapter);
		listView.setOnScrollListener(new BonusScrollListener(this));

		View backButton = findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		RelativeLayout tabHeader = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.wish_bonus_page_tab, null);
		listView.getRefreshableView().addHeaderView(tabHeader);

		rewardTab = (TextView) tabHeader.findViewById(R.id.reward_tab);
		rewardTab.setOnClickListener(this);
		rebateTab = (TextView) tabHeader.findViewById(R.id.rebate_tab);
		rebateTab.setOnClickListener(this);
		emptyView = tabHeader.findViewById(R.id.record_empty);
		headerText = (TextView)tabHeader.findViewById(R.id.list_header);

		// With bonusType still unset, this marks the reward tab selected.
		updateTabSelection();


		// A URI launch carries the id and tab as query parameters; otherwise they come from the
		// wish_id and bonus_type extras.
		Uri data = getIntent().getData();
		if (data != null) {
			wishId = data.getQueryParameter("id");
			String type = data.getQueryParameter("tab");
			bonusType = WishBonusRecord.BonusType.fromString(type);
		} else {
			wishId = getIntent().getStringExtra("wish_id");
			String type = getIntent().getStringExtra("bonus_type");
			bonusType = WishBonusRecord.BonusType.fromString(type);
		}


		// Only rebate needs switching, since reward is already the adapter's loader and the
		// selected tab.
		if(bonusType == WishBonusRecord.BonusType.REBATE) {
			switchTab(WishBonusRecord.BonusType.REBATE);
		}
		adapter.loadData();

    }

	public void onEventErrorRefresh() {
		adapter.refresh();
	}

    public void onEventLogin() {
        adapter.refresh();
    }

    @Override
	public void onLoadMore() {
		adapter.loadMore();
	}


	@Override
	protected void onResume() {
		super.onResume();
		updateHeaderAlpha();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaves the title bar fully opaque while the screen is hidden; onResume recomputes the
		// fade.
		UiUtils.setBackgroundColorAlpha(mHeader.getWholeView(), 0xFF, R.color.grey);
	}
}
