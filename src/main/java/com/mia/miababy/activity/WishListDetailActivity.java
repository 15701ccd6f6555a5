/*
 * Shows one wish list: a head view, product rows loaded into a RequestAdapter by DetailDataLoader,
 * and footers for the empty state, adding products, a general foot view and comments. A
 * share-for-bonus footer and a spacer footer can be added later, once each. onCreate reads the
 * wish id from the intent data URI or extras and starts loading. recordChannel then sets footer
 * visibility, the header button and the empty-state padding from the loaded data and isOwner.
 * Scrolling and onResume fade the title bar through updateTitleAlpha, and a successful share is
 * recorded through WishListApis.recordShare.
 */
package com.mia.miababy.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.mia.analytics.tracker.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.api.AuthCallbackHolder;
import com.mia.miababy.api.QQShare;
import com.mia.miababy.api.RedBagShareHelper;
import com.mia.miababy.api.ShareApi.SharePlatfromType;
import com.mia.miababy.api.WishListApis;
import com.mia.miababy.dto.WishDetailList;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.model.MYWishDetailList;
import com.mia.miababy.uiwidget.DetailWishListCommentView;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.WishListDetailAddProductFootView;
import com.mia.miababy.uiwidget.WishListDetailAddProductFootView.AddProductListener;
import com.mia.miababy.uiwidget.WishListDetailEmptyFootView;
import com.mia.miababy.uiwidget.WishListDetailFootView;
import com.mia.miababy.uiwidget.WishListDetailHeadView;
import com.mia.miababy.uiwidget.WishListDetailShareForBonusView;
import com.mia.miababy.uiwidget.WishListDetailUserOperationBar;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.ShareEvents;
import com.mia.miababy.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class WishListDetailActivity extends BaseActivity implements 
	View.OnClickListener, 
	AbsListView.OnScrollListener, 
	AddProductListener,
	OnLoadMoreListener {

	WishDetailList wishDetail;
	WishListDetailHeadView headView;
	WishListDetailFootView footView;
	private WishListDetailEmptyFootView emptyFootView;
	private WishListDetailAddProductFootView addProductView;
	private DetailWishListCommentView commentView;

	PageLoadingView loadingView;
	PullToRefreshListView listView;
	RequestAdapter adapter;
	/**
	 * Loader for the list's product rows; isEmpty drives which footers show and whether sharing is
	 * allowed.
	 */
	DataLoader dataLoader = new DetailDataLoader(this);
	CommonHeader commonHeader;
    private View homeButton;
	/**
	 * Height of the empty footer, measured once before any padding is applied; updatePadding
	 * subtracts it.
	 */
	private int emptyFootHeight;
	View placeholderFootView;

	WishListDetailUserOperationBar operationBar;
	WishListDetailShareForBonusView shareForBonusView;
	MYShareInfo shareInfo;

	String wishId;
	/**
	 * Static, so it outlives any one activity: prepareAddProduct stores the loaded wish id here,
	 * and getCurrentWishId and clearCurrentWishId read and reset it from any class.
	 */
	private static String currentWishId = null;
	/**
	 * When true, updateTitleAlpha skips the fade and keeps the header in its normal style.
	 */
	boolean titleLocked;

	public static String getCurrentWishId() {
		return currentWishId;
	}

	public static void clearCurrentWishId() {
		currentWishId = null;
	}

		// 是否是管理员
	boolean isOwner;
	// 是否可编辑
	boolean isEditing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_detail_my_wishlist);

		Uri uri = this.getIntent().getData();
		// A data URI carries the wish id as the id query parameter; otherwise it comes from the
		// wish_id extra.
		if (uri != null)
			wishId = uri.getQueryParameter("id");
		else
			wishId = this.getIntent().getStringExtra("wish_id");

		this.commonHeader = (CommonHeader) this.findViewById(R.id.common_header_title);
		this.listView = (PullToRefreshListView) this.findViewById(R.id.common_list_view);
		this.operationBar = (WishListDetailUserOperationBar) this.findViewById(R.id.operationBar);

		this.loadingView = (PageLoadingView) this.findViewById(R.id.wishlistBonusRecord_loading);

		// 监听事件
		this.loadingView.subscribeRefreshEvent(this);
		this.loadingView.setContentView(listView);
		this.loadingView.setEmptyView(R.id.wishlistBonusRecord_empty);

		// Runs before any data arrives, while isOwner is still false, so the right button stays
		// hidden until recordChannel calls this again.
		this.updateTopBar();
		this.listView.setOnLoadMoreListener(this);

		// 设置head 和 foot
		this.headView = new WishListDetailHeadView(this);
		// Added with selectable false so the head view does not act as a list item.
		this.listView.getRefreshableView().addHeaderView(headView, null, false);

		// 赋值给Listview
		this.listView.setOnScrollListener(this);
		this.listView.setOnLoadMoreListener(this);
		this.adapter = new RequestAdapter(this.dataLoader, new DetailViewProvider(this));
		this.listView.setAdapter(this.adapter);


		this.emptyFootView = new WishListDetailEmptyFootView(this);
		this.listView.getRefreshableView().addFooterView(emptyFootView);
		// Measured right after it is added, before updatePadding changes its bottom padding.
		this.emptyFootHeight = UiUtils.measureHeight(emptyFootView);

		// Footers appear in the order they are added: empty state, add product, foot view, then
		// comments.
		this.addProductView = new WishListDetailAddProductFootView(this, this);
		this.listView.getRefreshableView().addFooterView(addProductView);
		footView = new WishListDetailFootView(this);
		this.listView.getRefreshableView().addFooterView(footView);

		this.commentView = new DetailWishListCommentView(this);
		this.listView.getRefreshableView().addFooterView(commentView);

		this.homeButton = findViewById(R.id.btn_return);
		this.homeButton.setOnClickListener(this);
		this.adapter.loadData();
		isEditing = false;
	}

	/**
	 * Sends the delete request with the item's id and resource id; DeleteItemCallback keeps the
	 * item for when the response arrives.
	 */
	void deleteItem(MYWishDetailList item) {
		String id = item.id;
		String resourceId = item.resource_id;
		DeleteItemCallback deleteCallback = new DeleteItemCallback(this, item);
		Map<String, Object> params = new HashMap<>();
		params.put("wish_id", id);
		params.put("resource_id", resourceId);
		WishListApis.request("", WishDetailList.class, deleteCallback, params);
	}

	void addShareForBonusView(String description) {
		// Adds the view at most once; later calls keep the first view and its description, even if
		// a different description is passed.
		if (this.shareForBonusView == null) {
			this.shareForBonusView = new WishListDetailShareForBonusView(this);
			this.shareForBonusView.setDescription(description);
			this.listView.getRefreshableView().addFooterView(this.shareForBonusView);
		}
	}

	// Hides the operation bar and makes the title bar fully opaque.
	void showOpaqueHeader() {
		this.operationBar.setVisibility(View.GONE);
		UiUtils.setBackgroundColorAlpha(this.commonHeader.getWholeView(), 255, 2131362026);
		this.commonHeader.showNormalStyle();
	}

	/**
	 * Adds a single full-width (-1 is MATCH_PARENT), 90-pixel-tall empty footer at most once.
	 */
	void addPlaceholderFootView() {
		if (this.placeholderFootView == null) {
			this.placeholderFootView = new FrameLayout(this);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, 90);
			this.placeholderFootView.setLayoutParams(params);
			this.listView.getRefreshableView().addFooterView(this.placeholderFootView);
		}
	}

	/**
	 * Resets the header to fully transparent and shows the right button only to the owner,
	 * labelled by the mode it switches to: the browse label while editing, the sort label
	 * otherwise.
	 */
	private void updateTopBar() {
		UiUtils.setBackgroundColorAlpha(commonHeader.getWholeView(), 0, 2131362026);
		commonHeader.showTransparentStyle();
		if (isOwner) {
			if (isEditing) {
				this.commonHeader.getRightButton().setText(R.string.wishlist_switch_browse_mode);
			} else {
				this.commonHeader.getRightButton().setText(R.string.wishlist_switch_sort_mode);
			}
			this.commonHeader.getRightButton().setVisibility(View.VISIBLE);
			this.commonHeader.getRightButton().setOnClickListener(this);
		} else {
			this.commonHeader.getRightButton().setVisibility(View.GONE);
		}
	}

	/**
	 * When there are no rows, pads the bottom of the empty footer so the head view and footers
	 * fill the screen below the status bar. With screen 1920, status bar 60, head 600, empty
	 * footer 300, add-product 200 and no comments or share view, the padding is
	 * 1920-60-600-300-200 = 760. With rows, the padding goes back to zero.
	 */
	private void updatePadding() {
		if (dataLoader == null || !dataLoader.isEmpty()) {
			emptyFootView.setPadding(0, 0, 0, 0);
			return;
		}
		int screenH = UiUtils.getDisplayHeight();
		int statusBarH = UiUtils.getStatusBarHeight();
		int headerViewH = UiUtils.measureHeight(headView);
		int addProductViewH = UiUtils.measureHeight(addProductView);
		int commentViewH = UiUtils.measureHeight(commentView);
		int shareForBonusViewH = UiUtils.measureHeight(shareForBonusView);
		int padding = screenH - statusBarH - headerViewH - emptyFootHeight - addProductViewH - commentViewH - shareForBonusViewH;
		StringBuilder sb = new StringBuilder();
		sb.append("padding = ").append(padding);
		sb.append("\n screenH = ").append(screenH);
		sb.append("\n statusBarH = ").append(statusBarH);
		sb.append("\n headerViewH = ").append(headerViewH);
		sb.append("\n emptyFootH = ").append(emptyFootHeight);
		sb.append("\n addProductViewH = ").append(addProductViewH);
		sb.append("\n commentViewH = ").append(commentViewH);

		emptyFootView.setPadding(0, 0, 0, padding);
	}

	/**
	 * Does nothing until detail content has loaded; after that, the comment list shows only when
	 * comment_num is above zero.
	 */
	private void updateCommentView() {
		if (wishDetail == null || wishDetail.content == null)
			return;
		if (wishDetail.content.wishList.comment_num > 0) {
			commentView.setCommentViewVisible(true);
			commentView.showCommentList(wishDetail.content);
		} else {
			commentView.setCommentViewVisible(false);
		}

	}

	/**
	 * Same fade as the bonus record screen: alpha is upH*255/spanH while the head view's upper
	 * part is still partly visible. Once it has fully scrolled away, the header is opaque and
	 * shows the wish list's name if the title is empty. Scrolling back clears the title.
	 */
	void updateTitleAlpha() {
		if (commonHeader == null || headView == null) return;

		if (titleLocked) {
			commonHeader.showNormalStyle();
			return;
		}

		String oldTitle = commonHeader.getTitleTextView().getText().toString();
		int spanH = headView.getUpPartHeight();
		int upH = -headView.getTop();
		int alpha = 0;
		if (upH > spanH) {
			commonHeader.showNormalStyle();
			alpha = 255;
			if (!TextUtils.isEmpty(wishDetail.content.wishList.name) && oldTitle.length() == 0)
				commonHeader.getTitleTextView().setText(wishDetail.content.wishList.name);
		} else {
			commonHeader.showTransparentStyle();
			if (oldTitle.length() != 0)
				commonHeader.getTitleTextView().setText("");
			alpha = spanH == 0 ? 0 : upH * 255 / spanH;
		}
		UiUtils.setBackgroundColorAlpha(commonHeader.getWholeView(), alpha, 2131362026);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Restores full opacity when the activity stops; onResume recomputes it from the current
		// scroll position.
		UiUtils.setBackgroundColorAlpha(commonHeader.getWholeView(), 255, 2131362026);
	}

	/**
	 * 设置已经拿到数据的情况下
	 */
	public final void recordChannel() {
		this.loadingView.showContent(true);
		emptyFootView.setVisibilityEx(this.dataLoader.isEmpty());
		footView.isShowFootView(!dataLoader.isEmpty() && !isOwner);
		addProductView.setVisibilityEx(isOwner);
		adapter.notifyDataSetChanged();
		updateTopBar();
		updateCommentView();
		updatePadding();
	}

	/**
	 * Returns true and shows a toast when there is nothing to share; the owner gets a different
	 * message from a visitor.
	 */
	public final boolean checkEmpty() {
		if (this.dataLoader != null && !this.dataLoader.isEmpty())
			return false;

		ToastUtil.show(isOwner ? R.string.wishlist_empty_tips :
				R.string.wishlist_empty_tips3);
		return true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Sharing goes ahead only when the list has rows; checkEmpty has already shown the
			// toast otherwise.
			case R.id.wechat_share:
				if (!checkEmpty())
					this.onEventShareToWechat();
				break;

			case R.id.moments_share:
				if (!checkEmpty())
					this.onEventShareToMoments();
				break;

			case R.id.header_right_id:
				// Toggles between editing and browsing, relabels the button with the other mode,
				// and redraws the head view and rows for that mode.
				if (isEditing) {
					isEditing = false;
				} else {
					isEditing = true;
				}
				boolean isForEditing = isEditing;
				if (isForEditing) {
					this.commonHeader.getRightButton().setText(R.string.wishlist_switch_browse_mode);
				} else {
					this.commonHeader.getRightButton().setText(R.string.wishlist_switch_sort_mode);
				}

				headView.refreshViewForEditable(isForEditing);
				this.adapter.notifyDataSetChanged();

				break;
			case R.id.btn_return:
				ActivityNavigator.navigateToHome(this);
				break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Every scroll step recomputes the title bar's alpha.
		updateTitleAlpha();
	}

	@Override
	public void onLoadMore() {
		this.adapter.loadMore();
	}

	/**
	 * An error retry reloads from the first page.
	 */
	public void onEventErrorRefresh() {
		this.adapter.loadData();
	}

	public void onEventLogin() {
		// A login refresh reloads the rows, for example so isOwner-dependent views can change
		// after recordChannel runs again.
		this.adapter.refresh();
	}

	/**
	 * 分享之后记录
	 */
	public void onEventShare(String channel, SharePlatfromType type, boolean success) {
		// Only successful shares are recorded, under this activity's wishId.
		if (success)
		    WishListApis.recordShare(wishId);
	}

	public void onEventShareToMoments() {
		// Registers for share events before sharing so onEventShare receives the result; the true
		// flag here and false in onEventShareToWechat pick moments over a chat share.
		ShareEvents.register(this);
		RedBagShareHelper.share(shareInfo, true);
	}

	public void onEventShareToQQ() {
		ShareEvents.register(this);
		QQShare.share(this, shareInfo);
	}

	public void onEventShareToWechat() {
		ShareEvents.register(this);
		RedBagShareHelper.share(shareInfo, false);
	}

	public void onEventShareToWeibo() {
		ShareEvents.register(this);
		AuthCallbackHolder.share(this, shareInfo);
	}

	public void onEventDelWishListDetailItem(MYWishDetailList item) {
		// Deletion waits for confirmation; DeleteConfirmListener carries the item, and cancel just
		// closes the dialog.
		MYAlertDialog dialog = new MYAlertDialog(this, R.string.wish_item_delete_confirm);
		dialog.setPositiveButton(R.string.ok, new DeleteConfirmListener(this, item));
		dialog.setNegativeButton(R.string.cancel, null).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Comments are updated before padding, because updatePadding measures the comment view.
		updateCommentView();
		updatePadding();
		updateTitleAlpha();
		// Reports the page to Analytics with the wish id and the pageSource field.
		Analytics.onPageResume(this, "", wishId, pageSource);
	}

	@Override
	public void prepareAddProduct() {
		// Stores nothing until the detail has loaded, so currentWishId keeps its previous value
		// until then.
		if (wishDetail != null)
			currentWishId = wishDetail.content.wish_id;
	}
}
