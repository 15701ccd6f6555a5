/*
 * Shows one wish list: a header view with the wish, the wish's items as a paged list, and a stack
 * of footers for the empty state, adding products, a section heading, comments and, when
 * requested, a description and a bottom spacer. One RequestAdapter drives the items through
 * loadState and WishDetailCallback, and refreshContent is where loaded data is pushed into the
 * footers, title bar buttons and padding. The title bar fades from transparent to opaque with
 * scrolling, and edit mode, toggled from the right button, is passed to the header view and the
 * redrawn items. Sharing uses the shareInfo field.
 */
package com.mia.miababy.module.wishlist.detail;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.mia.analytics.api.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.WishListApis;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.WeiboShare;
import com.mia.miababy.dto.WishDetailList;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.model.MYWishDetailList;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.uiwidget.DetailWishListCommentView;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.WishListDetailAddProductFootView;
import com.mia.miababy.uiwidget.WishListDetailEmptyFootView;
import com.mia.miababy.uiwidget.WishListDetailFootView;
import com.mia.miababy.uiwidget.WishListDetailHeadView;
import com.mia.miababy.uiwidget.WishListDetailShareForBonusView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class WishListDetailActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener, WishListDetailAddProductFootView.AddProductListener, OnLoadMoreListener {

	PageLoadingView loadingView;
	CommonHeader header;
	PullToRefreshListView listView;
	RequestAdapter adapter;
	WishListDetailHeadView headerView;
	private WishListDetailAddProductFootView addProductView;
	private WishListDetailEmptyFootView emptyFooterView;
	WishListDetailShareForBonusView descriptionView;
	WishListDetailFootView sectionHeaderView;
	private DetailWishListCommentView commentView;
	String wishId;
	/**
	 * Holds the list's load state; the empty checks in refreshContent, updatePaddings and
	 * checkEditAllowed all read it.
	 */
	RequestAdapter.ListLoadCallback loadState = new WishLoginListener(this);
	WishDetailList wishDetail;
	boolean headerOpaque;
	boolean editable;
	boolean editMode;
	private View backButton;
	MYShareInfo shareInfo;
	WishListDetailUserOperationBar userOperationBar;

	View spacerView;
	private int emptyFooterHeight;
	/**
	 * Static, so the wish chosen for adding products stays readable from other screens through
	 * getCurrentWishId until cleared, and is shared by every instance of this activity.
	 */
	private static String currentWishId;

	/**
	 * Asks the server to remove an item, sending its id as wish_id and its resource_id;
	 * DeleteWishItemCallback gets the item and this activity to act on the answer.
	 */
	static void deleteWishItem(WishListDetailActivity activity, MYWishDetailList detailList) {
		String id = detailList.id;
		String resourceId = detailList.resource_id;
		DeleteWishItemCallback callback = new DeleteWishItemCallback(activity, detailList);
		Map<String, Object> params = new HashMap<>();
		params.put("wish_id", id);
		params.put("resource_id", resourceId);
		WishListApis.getHost("/wish/remove/", WishDetailList.class, callback, params);
	}

	/**
	 * Adds the description footer at most once; later calls with other text are ignored because
	 * the view already exists.
	 */
	static void showDescriptionFooter(WishListDetailActivity activity, String description) {
		if (activity.descriptionView == null) {
			activity.descriptionView = new WishListDetailShareForBonusView(activity);
			activity.descriptionView.setDescription(description);
			activity.listView.getRefreshableView().addFooterView(activity.descriptionView);
		}
	}

	/**
	 * Resets the title bar to fully transparent on each call, then shows the edit button only for
	 * an editable wish, labelled by the current edit mode.
	 */
	private void updateHeaderButtons() {
		UiUtils.setBackgroundColorAlpha(header.getWholeView(), 0, R.color.grey);
		header.setTransparentMode();

		if (editable) {
			if (editMode) {
				header.getRightButton().setText(R.string.edit_mode_done);
			}else{
				header.getRightButton().setText(R.string.edit_mode_start);
			}
			header.getRightButton().setVisibility(View.VISIBLE);
			// The title bar's right button carries no id of its own; onClick tells it by this one.
			header.getRightButton().setId(R.id.edit_mode_button);
			header.getRightButton().setOnClickListener(this);
		}else{
			header.getRightButton().setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the user operation bar and makes the title bar fully opaque in normal mode.
	 */
	static void showOpaqueHeader(WishListDetailActivity activity) {
		activity.userOperationBar.setVisibility(View.GONE);
		UiUtils.setBackgroundColorAlpha(activity.header.getWholeView(), 0xFF, R.color.grey);
		activity.header.setNormalMode();
	}

	/**
	 * Only an empty list gets padding: the empty footer is padded by the screen height left after
	 * the status bar, header view, empty footer, add-product, comment and description footers. For
	 * example, a 1920 screen with a 60 status bar, an 800 header, a 200 empty footer, a 150
	 * add-product footer and no comments or description gives 1920 - 60 - 800 - 200 - 150 = 710.
	 */
	private void updatePaddings() {
		if (loadState == null || !loadState.isEmpty()) {
			emptyFooterView.setPadding(0, 0, 0, 0);
			return;
		}

		int screenH = UiUtils.getDisplayHeight();
		int statusBarH = UiUtils.getStatusBarHeight();
		int headerViewH = UiUtils.measureHeight(headerView);
		int addProductViewH = UiUtils.measureHeight(addProductView);
		int commentViewH = UiUtils.measureHeight(commentView);
		int descriptionViewH = UiUtils.measureHeight(descriptionView);
		// emptyFooterHeight is the height measured once in onCreate, not a fresh measurement.
		int padding = screenH - statusBarH - headerViewH - emptyFooterHeight  - addProductViewH - commentViewH - descriptionViewH;
		StringBuilder log = new StringBuilder("padding = ").append(padding)
				.append("\n screenH = ").append(screenH)
				.append("\n statusBarH = ").append(statusBarH)
				.append("\n headerViewH = ").append(headerViewH)
				.append("\n emptyFootH = ").append(emptyFooterHeight)
				.append("\n addProductViewH = ").append(addProductViewH)
				.append("\n commentViewH = ").append(commentViewH);
		emptyFooterView.setPadding(0, 0, 0, padding);

	}

	/**
	 * Shows the comment list only when the wish has at least one comment; before the detail is
	 * loaded it leaves the view as it is.
	 */
	private void updateCommentView() {
		if( (wishDetail != null) && (wishDetail.content != null)){
			if(wishDetail.content.wishList.comment_num.intValue() > 0) {
				commentView.setCommentViewVisible(true);
				commentView.showCommentList(wishDetail.content);
			}else{
				commentView.setCommentViewVisible(false);
			}
		}
	}



	/**
	 * Alpha grows with how far the header view has scrolled up and is capped at 0xFF past its
	 * up-part height; a zero up-part height gives 0 instead of dividing. For example, an up-part
	 * of 500 scrolled up 250 gives 255 * 250 / 500 = 127.
	 */
	private void updateTitleAlpha() {
		if (header == null || headerView == null) {
			return;
		}

		if (headerOpaque) {
			header.setNormalMode();
		}else{
			int alpha;
			String headerTitle = header.getTitleTextView().getText().toString();

			int uppartHeight = headerView.getUpPartHeight();
			int top = -headerView.getTop();
			if (top > uppartHeight) {
				header.setNormalMode();
				alpha = 0xFF;

				// Sets the wish's name as the title only when the title is empty, so each scroll
				// event does not rewrite it.
				if (!TextUtils.isEmpty(wishDetail.content.wishList.name) && headerTitle.length() == 0) {
					header.getTitleTextView().setText(wishDetail.content.wishList.name);
				}
			} else {
				header.setTransparentMode();

				if (headerTitle.length() != 0) {
					header.getTitleTextView().setText("");
				}

				alpha = (uppartHeight == 0) ?  0 : 0xFF * top/ uppartHeight;
			}
			UiUtils.setBackgroundColorAlpha(header.getWholeView(), alpha, R.color.grey);
		}
	}

	/**
	 * Adds a full-width empty footer 90 pixels tall once; later calls find spacerView set and do
	 * nothing.
	 */
	static void addBottomSpacer(WishListDetailActivity activity) {
		if (activity.spacerView == null) {
			activity.spacerView = new FrameLayout(activity);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 90);
			activity.spacerView.setLayoutParams(params);
			activity.listView.getRefreshableView().addFooterView(activity.spacerView);
		}
	}

	/**
	 * Pushes the current load result into the screen: the empty footer shows only for an empty
	 * list, the first child of the section footer is hidden when the list is empty or editable,
	 * and the add-product footer shows only when editable. Header buttons, comments and padding
	 * are then redone from the same state.
	 */
	public final void refreshContent() {
		loadingView.showContent(true);
		emptyFooterView.setVisibilityEx(loadState.isEmpty());
		sectionHeaderView.getChildAt(0).setVisibility(loadState.isEmpty() || editable ? View.GONE : View.VISIBLE);
		addProductView.setVisibilityEx(editable);
		adapter.notifyDataSetChanged();
		updateHeaderButtons();
		updateCommentView();
		updatePaddings();
	}


	// returns true and shows a hint when the list has no items
	public final boolean checkEditAllowed() {
		// A null loadState also counts as empty and gets the hint, whose text depends on editable.
		// The share buttons here and in the operation bar only proceed when this returns false.
		if (loadState != null && !loadState.isEmpty()) {
			return false;
		}
		ToastUtils.show(editable ? R.string.wishlist_edit : R.string.wishlist_delete);
		return true;
	}

	@Override
	public final void prepareAddProduct() {
		if (wishDetail != null) {
			currentWishId = wishDetail.content.wish_id;
		}
	}

	public static String getCurrentWishId() { return currentWishId; }

	public static void clearCurrentWishId() {
		currentWishId = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Flips edit mode, relabels the button, and redraws both the header view and the items for
		// the new mode.
		case R.id.edit_mode_button:
			if(editMode) {
				editMode = false;
			}else{
				editMode = true;
			}
			if(editMode) {
				header.getRightButton().setText(R.string.edit_mode_done);
			}else{
				header.getRightButton().setText(R.string.edit_mode_start);
			}
			headerView.refreshViewForEditable(editMode);
			adapter.notifyDataSetChanged();
			break;

		case R.id.wechat_button:
			// Sharing only starts when checkEditAllowed finds items in the list.
			if(!checkEditAllowed()) {
				onEventShareToWechat();
			}
			break;
		case R.id.wechat_moments_button:
			if(!checkEditAllowed()) {
				onEventShareToMoments();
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
		setContentView(R.layout.activity_wishlist_detail);
		// A URI launch passes the wish id as the id query parameter; an explicit launch uses the
		// wish_id extra.
		Uri data = getIntent().getData();
		if (data != null) {
			wishId = data.getQueryParameter("id");
		} else {
			wishId = getIntent().getStringExtra("wish_id");
		}

		header = (CommonHeader) findViewById(R.id.wish_detail_header);
		listView = (PullToRefreshListView) findViewById(R.id.wish_detail_list);
		userOperationBar = (WishListDetailUserOperationBar) findViewById(R.id.userOperationBar);
		loadingView = (PageLoadingView) findViewById(R.id.loadingView);

		loadingView.subscribeRefreshEvent(this);
		loadingView.setContentView(listView);
		loadingView.setEmptyView(R.id.emptyView);

		// Runs before any data arrives, while editable is still false, so the right button starts
		// hidden.
		updateHeaderButtons();
		listView.setOnLoadMoreListener(this);
		headerView = new WishListDetailHeadView(this);
		// Passing false makes the header view unselectable as a list item.
		listView.getRefreshableView().addHeaderView(headerView, null, false);

		listView.setOnScrollListener(this);
		listView.setOnLoadMoreListener(this);
		adapter = new RequestAdapter(loadState, new WishDetailCallback(this));
		listView.setAdapter(adapter);

		emptyFooterView = new WishListDetailEmptyFootView(this);
		listView.getRefreshableView().addFooterView(emptyFooterView);


		// Measured once here, before data loads, and reused by updatePaddings.
		emptyFooterHeight = UiUtils.measureHeight(emptyFooterView);

		addProductView = new WishListDetailAddProductFootView(this, this);
		listView.getRefreshableView().addFooterView(addProductView);

		sectionHeaderView = new WishListDetailFootView(this);
		listView.getRefreshableView().addFooterView(sectionHeaderView);
		commentView = new DetailWishListCommentView(this);
		listView.getRefreshableView().addFooterView(commentView);

		backButton = findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		adapter.loadData();

		editMode = false;
	}

	//删除心愿单详情
	public void onEventDelWishListDetailItem(MYWishDetailList detailList) {
		// Asks for confirmation first; only the positive button passes the item on to
		// WishListener, and cancel just closes the dialog.
		MYAlertDialog alertDialog = new MYAlertDialog(this, R.string.wishlist_del_wish_list_detail);
		alertDialog.setPositiveButton(R.string.sure, new WishListener(this, detailList));
		alertDialog.setNegativeButton(R.string.cancel, null).show();
	}

	public void onEventErrorRefresh() {
		// After a load error the adapter reloads with loadData, whereas a login calls refresh.
		adapter.loadData();
	}

	public void onEventLogin() {
		adapter.refresh();
	}

	/**
	 * Reports a successful share of this wish to the server; failed shares are ignored.
	 */
	public void onEventShare(String url, ShareApi.SharePlatfromType platform, boolean success) {
		if (success) {
			WishListApis.shareWish(this.wishId);
		}
	}

	public void onEventShareToMoments() {
		// Each share call first registers this activity as the share target in EventDispatcher,
		// then hands shareInfo to the platform helper; moments and WeChat differ only in the
		// boolean passed to ShareHelper.
		EventDispatcher.setShareTarget(this);
		ShareHelper.shareInfo(shareInfo, true);
	}

	public void onEventShareToQQ() {
		EventDispatcher.setShareTarget(this);
		QqShareHelper.shareInfoToQzone(this, shareInfo);
	}

	public void onEventShareToWechat() {
		EventDispatcher.setShareTarget(this);
		ShareHelper.shareInfo(shareInfo, false);
	}

	public void onEventShareToWeibo() {
		EventDispatcher.setShareTarget(this);
		WeiboShare.shareInfo(this, shareInfo);
	}

	@Override
	public void onLoadMore() {
		adapter.loadMore();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Comments, padding and the title fade are redone on return, and the page is tagged with
		// the wish id for analytics.
		updateCommentView();
		updatePaddings();
		updateTitleAlpha();
		Analytics.addPageParam(this, "", wishId, this.mUuid);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Recomputes the title fade on every scroll callback.
		updateTitleAlpha();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaves the title bar fully opaque when the screen stops; onResume restores the
		// scroll-based fade.
		UiUtils.setBackgroundColorAlpha(header.getWholeView(), 0xFF, R.color.grey);
	}
}
