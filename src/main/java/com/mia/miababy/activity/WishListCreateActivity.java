/*
 * Lets the user add a product, either a single item or a suite, to one of their wish lists, with
 * an optional summary of up to 500 characters. A CreateDataLoader fills a pull-to-refresh list of
 * wish lists through a RequestAdapter. The user checks one list, and the submit button sends the
 * wish id, product id, resource type and summary through WishListApis with a WishCreateCallback. A
 * dialog can create a new list; onEventCreateSuccess puts it at the head of the list and checks
 * it. Tips text and link come from the loaded wrapper and are shown either as a list footer or
 * inside the empty view, as switchTipsLayout chooses.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.adapter.ViewProvider;
import com.mia.miababy.api.WishListApis;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WishLists.WishListWrapper;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.Wishlist;
import com.mia.miababy.uiwidget.WishListCategorySelectionWindow;
import com.mia.miababy.uiwidget.WishListDialog;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.KeyboardUtils;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WishListCreateActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener {

	PageLoadingView mainLoadingView;
	PageLoadingView listLoadingView;
	PullToRefreshListView listView;
	private SimpleDraweeView coverImage;
	private EditText summaryInput;
	View submitButton;
	private View categoryButton;
	LinearLayout tipsLayout;
	TextView tipsView;
	TextView bottomTipsView;
	FrameLayout emptyLayout;

	RequestAdapter adapter;
	/**
	 * Holds Wishlist items; the casts in recordChannel, removeWishlist and onEventSelectedChanged
	 * assume every entry is a Wishlist.
	 */
	DataLoader dataLoader = new CreateDataLoader(this);

	private String productId;
	/**
	 * Chooses the resource_type sent on submit: "taozhuang" when true, "item" otherwise.
	 */
	private boolean isSuite;

	/**
	 * Set by updateTips; while it is null, tapping either tips view does nothing.
	 */
	String tipsUrl;
	/**
	 * Category passed to the create dialog, where null becomes "0"; opening the category window
	 * resets it.
	 */
	String categoryId;

	private ViewProvider callback = new CreateViewProvider(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wish_list_create);

		this.mainLoadingView = (PageLoadingView) this.findViewById(R.id.pageLoadingView);
		this.mainLoadingView.setContentView(this.findViewById(R.id.mainLayout));
		this.mainLoadingView.subscribeRefreshEvent(this);

		this.listView = (PullToRefreshListView) this.findViewById(R.id.createAlbumList);

		this.listLoadingView = (PageLoadingView) this.findViewById(R.id.listLoadingView);
		this.listLoadingView.setContentView(listView);
		this.listLoadingView.setEmptyText(R.string.default_empty);

		this.coverImage = (SimpleDraweeView) this.findViewById(R.id.coverImage);
		this.summaryInput = (EditText) this.findViewById(R.id.summaryInput);
		this.submitButton = this.findViewById(R.id.submitButton);
		this.categoryButton = this.findViewById(R.id.categoryButton);

		// The tips appear twice, as a list footer and inside the list's empty layout; both views
		// share the tips_context id, so one onClick case handles either.
		this.tipsLayout  = (LinearLayout) LayoutInflater.from(WishListCreateActivity.this).inflate(R.layout.sensitivenoh5_layout, null);
		this.tipsView = (TextView) tipsLayout.findViewById(R.id.tips_context);
		this.emptyLayout  = (FrameLayout) LayoutInflater.from(WishListCreateActivity.this).inflate(R.layout.wishlist_create_empty, null);
		this.bottomTipsView = (TextView) emptyLayout.findViewById(R.id.tips_context);

		listView.getRefreshableView().addFooterView(tipsLayout);
		((FrameLayout)listLoadingView.findViewById(R.id.emptyLayout)).addView(emptyLayout);

		this.submitButton.setOnClickListener(this);
		this.categoryButton.setOnClickListener(this);
		// A tap on the page outside the input only hides the keyboard.
		this.mainLoadingView.setOnClickListener(this);
		this.listView.setOnLoadMoreListener(this);
		this.listView.setOnScrollListener(new CreateScrollListener(this));

		// Limits the summary to 500 characters and passes the filter the wish_max_summary_warning
		// string.
		this.summaryInput.setFilters(new InputFilter[]{new MaxLengthFilter(500, R.string.wish_max_summary_warning)});

		this.tipsView.setOnClickListener(this);
		this.bottomTipsView.setOnClickListener(this);

		this.initHeader();
		this.adapter = new RequestAdapter(this.dataLoader, this.callback);
		this.listView.setAdapter(this.adapter);

		// 初始化数据
		this.productId = this.getIntent().getStringExtra("product_id");
		this.isSuite = this.getIntent().getBooleanExtra("is_suite", false);
		ImageLoader.displayImage(this.getIntent().getStringExtra("product_image"), this.coverImage);

		// Starts the first load of the user's wish lists; rows appear once CreateDataLoader
		// returns them.
		this.adapter.loadData();
	}

	@Override
	public final void initHeader() {
		super.initHeader();

		this.header.getLeftButton().setBackgroundResource(R.drawable.header_cancel);
		this.header.getTitleTextView().setText(R.string.wishlist_create_title);
	}

	/**
	 * Adds the product to the checked wish list.
	 */
	private void recordChannel() {
		// Takes the first checked list; onEventSelectedChanged unchecks all the others whenever
		// one is chosen.
		String selectedId = null;
		for (MYData wishlistData : this.dataLoader.getArray()) {
			Wishlist wishlist = (Wishlist) wishlistData;
			if (wishlist.checked) {
				selectedId = wishlist.getId();
				break;
			}
		}

		// With no selection, it warns with one message when there are no lists at all and another
		// when lists exist but none is checked, and sends nothing.
		if (selectedId == null) {
			ToastUtil.show(this.dataLoader.isEmpty() ? R.string.wishlist_create_select_warning : R.string.wishlist_create_select_warning2);
			return;
		}

		String summary = this.summaryInput.getText().toString().trim();
		// The button is disabled and loading is shown before the request, so it can't be tapped
		// again while the request runs; WishCreateCallback receives the selected id.
		this.submitButton.setEnabled(false);
		this.showLoading();
		WishCreateCallback createCallback = new WishCreateCallback(this, selectedId);
		Map<String, Object> params = new HashMap<>();
		params.put("wish_id", selectedId);
		params.put("resource_id", this.productId);
		params.put("resource_type", this.isSuite ? "taozhuang" : "item");
		params.put("summary", summary);
		WishListApis.request("", BaseDTO.class, createCallback, params);
	}

	/**
	 * Both tips views get the same label; the URL is kept for the click handler.
	 */
	void updateTips(WishListWrapper wrapper) {
		this.tipsUrl = wrapper.tips_url;
		this.tipsView.setText(wrapper.tips_name);
		this.bottomTipsView.setText(wrapper.tips_name);
	}

	/**
	 * Scans from the end and removes only the last entry with a matching id; an unknown id leaves
	 * the list unchanged, but the adapter still redraws.
	 */
	void removeWishlist(String wishId) {
		ArrayList<MYData> array = this.dataLoader.getArray();
		for (int index = array.size() - 1; index >= 0; index--) {
			if (((Wishlist) array.get(index)).getId().equals(wishId)) {
				array.remove(index);
				break;
			}
		}
		this.adapter.notifyDataSetChanged();
	}

	// An empty list shows the tips inside the empty view instead of the list footer.
	void switchTipsLayout(boolean isEmpty) {
		if (!isEmpty) {
			this.tipsLayout.setVisibility(View.VISIBLE);
			this.emptyLayout.setVisibility(View.GONE);
		} else {
			this.tipsLayout.setVisibility(View.GONE);
			this.emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	final void hideKeyboard() {
		KeyboardUtils.hideSoftInput(this, summaryInput);
	}

	void showCreateWishListDialog() {
		WishListDialog dialog = new WishListDialog(this);
		dialog.setCategoryId(this.categoryId != null ? this.categoryId : "0");
		dialog.subscribeEvent(this);
		// Each dialog gets its own CreateDialogDismissListener bound to this activity.
		dialog.setOnDismissListener(new CreateDialogDismissListener(this));
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.submitButton:
				this.recordChannel();
				break;

			case R.id.categoryButton:
				KeyboardUtils.hideSoftInput(this, v);
				// The category chosen earlier is cleared before a new one is picked in the
				// selection window.
				categoryId = "";
				CategorySelectListener listener = new CategorySelectListener(this);
				WishListCategorySelectionWindow window = new WishListCategorySelectionWindow(this, UiUtils.getRootView(this), null,  listener);
				window.show();
				break;

			case R.id.pageLoadingView:
				hideKeyboard();
				break;
			case R.id.tips_context:
				// Does nothing until updateTips has supplied a URL.
				if (tipsUrl != null)
					ActivityNavigator.openUrl(this, tipsUrl);
				break;
		}
	}

	@Override
	public void onLoadMore() {
		this.adapter.loadMore();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the rows on return, in case their checked state changed while the activity was
		// away.
		this.adapter.notifyDataSetChanged();
	}

	public void onEventErrorRefresh() {
		this.adapter.loadData();
	}

	/**
	 * extraTaskId says what to resume after login: 0 reloads the lists and 1 retries the submit;
	 * null or any other value does nothing.
	 */
	public void onEventLogin(Integer extraTaskId) {
		if (extraTaskId == null)
			return;

		switch (extraTaskId.intValue()) {
			case 0:
				this.adapter.loadData();
				break;

			case 1:
				this.recordChannel();
				break;
		}
	}

	/**
	 * Shows the list content even if the empty view was up, puts the new list first, makes it the
	 * only checked one, then posts a ScrollToBottomRunnable so it runs after the list has laid out
	 * the new row.
	 */
	public void onEventCreateSuccess(Wishlist wishlist) {
		this.listLoadingView.showContent();
		this.dataLoader.addDataToHead(wishlist);
		this.onEventSelectedChanged(wishlist);
		this.listView.post(new ScrollToBottomRunnable(this));
	}

	/**
	 * Unchecks every list, then checks the given one, which keeps a single selection for
	 * recordChannel to find.
	 */
	public void onEventSelectedChanged(Wishlist wishlist) {
		for (MYData wishlistData : this.dataLoader.getArray()) {
			Wishlist temp = (Wishlist) wishlistData;
			temp.checked = false;
		}
		wishlist.checked = true;
		this.adapter.notifyDataSetChanged();
	}
}
