/*
 * Screen for adding a product to one of the user's wish lists, with an optional summary. Rows come
 * from WishListDataSource through a RequestAdapter that pages with load-more, and each Wishlist
 * item's checked flag marks the selection. The static helpers let separate callback classes update
 * this activity's tips, footers and rows, and the onEvent methods handle creation, selection,
 * login and refresh. Submitting sends the first checked list, the product id, its type and the
 * trimmed summary to the /wish/add/ endpoint.
 */
package com.mia.miababy.module.wishlist.create;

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
import com.mia.miababy.api.WishListApis;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WishLists;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.Wishlist;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.wishlist.list.WishListDialog;
import com.mia.miababy.uiwidget.WishListCategorySelectionWindow;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.KeyboardUtils;
import com.mia.miababy.utils.ToastUtils;
import com.mia.miababy.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WishListCreateActivity extends BaseActivity implements View.OnClickListener,OnLoadMoreListener {

	PageLoadingView loadingView;
	PageLoadingView listLoadingView;
	RequestAdapter adapter;
	PullToRefreshListView listView;
	TextView tipsTextTop;
	TextView tipsTextBottom;
	/**
	 * Link opened when either tips text is tapped; it stays null until showTips runs.
	 */
	String tipsUrl;
	/**
	 * Passed to the dialog as the category id; the create button sets it to empty, and null falls
	 * back to "0".
	 */
	String selectedWishId;
	private SimpleDraweeView productImage;
	private EditText summaryInput;
	View submitButton;
	private View createWishButton;

	private String productId;
	private boolean isSuite;

	LinearLayout footerView;
	FrameLayout emptyFooter;

	WishListDataSource dataProvider = new WishListDataSource(this);
	private RequestAdapter.ItemViewFactory loadListener = new WishListLoadCallback(this);

	// 显示提示文案并记录其链接
	static void showTips(WishListCreateActivity activity, WishLists.WishListWrapper wrapper) {
		activity.tipsUrl = wrapper.tips_url;
		activity.tipsTextTop.setText(wrapper.tips_name);
		activity.tipsTextBottom.setText(wrapper.tips_name);
	}

	// 从列表中移除指定id的心愿单
	static void removeWishlist(WishListCreateActivity activity, String wishId) {
		// Scans from the end and removes only the first match found there, then redraws the rows.
		// Every item must be a Wishlist, or the cast fails.
		ArrayList<MYData> datalist = activity.dataProvider.getArray();
		for (int i = datalist.size() - 1; i >= 0; i--) {
			if (((Wishlist) datalist.get(i)).getId().equals(wishId)) {
				datalist.remove(i);
				break;
			}
		}
		activity.adapter.notifyDataSetChanged();
	}

	// 列表为空时显示空页面底部，否则显示列表底部
	static void updateFooterVisibility(WishListCreateActivity activity, boolean isEmpty) {
		// Exactly one footer is visible: the list footer when there is data, the empty-page footer
		// otherwise.
		if (!isEmpty) {
			activity.footerView.setVisibility(View.VISIBLE);
			activity.emptyFooter.setVisibility(View.GONE);
		} else {
			activity.footerView.setVisibility(View.GONE);
			activity.emptyFooter.setVisibility(View.VISIBLE);
		}
	}

	static void showWishListDialog(WishListCreateActivity activity) {
		WishListDialog dialog = new WishListDialog(activity);
		dialog.setCategoryId(activity.selectedWishId != null ? activity.selectedWishId : "0");
		dialog.setCallbackTarget(activity);
		dialog.setOnDismissListener(new DialogDismissListener(activity));
		dialog.show();
	}
	
	@Override
	public void initTitleBar() {
		super.initTitleBar();
		this.mHeader.getLeftButton().setBackgroundResource(R.drawable.header_back);
		this.mHeader.getTitleTextView().setText(R.string.wish_list_create_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wish_list_create_activity);

		loadingView = (PageLoadingView) findViewById(R.id.loading_view);
		loadingView.setContentView(findViewById(R.id.main_view));
		loadingView.subscribeRefreshEvent(this);

		this.listView = (PullToRefreshListView) findViewById(R.id.wish_list);

		listLoadingView = (PageLoadingView) findViewById(R.id.page_loading_list_view);
		listLoadingView.setContentView(this.listView);
		listLoadingView.setEmptyText(R.string.wish_list_create_page_no_data_tips);

		this.productImage = (SimpleDraweeView) findViewById(R.id.product_image);
		this.summaryInput = (EditText) findViewById(R.id.summary_input);
		this.submitButton = findViewById(R.id.submit_button);
		this.createWishButton = findViewById(R.id.create_wishlist);

		// Two footers are inflated, each with its own tips text: one goes under the list, the
		// other inside the empty view of the list's loading view.
		footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.wishlist_create_footer_view_layout, null);
		tipsTextTop = (TextView) footerView.findViewById(R.id.tips_content);
        this.emptyFooter = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.wishlist_empty_footer_view_layout, null);
		tipsTextBottom = (TextView) this.emptyFooter.findViewById(R.id.tips_content);
        this.listView.getRefreshableView().addFooterView(footerView);
        ((FrameLayout)listLoadingView.findViewById(R.id.list_empty_view)).addView(this.emptyFooter);
		submitButton.setOnClickListener(this);
		createWishButton.setOnClickListener(this);
		this.loadingView.setOnClickListener(this);
		
		listView.setOnLoadMoreListener(this);

		listView.setOnScrollListener(new WishListScrollListener(this));

		// The summary passes through LengthLimitFilter with a 500 limit and the too-long tip
		// string.
		summaryInput.setFilters(new InputFilter[] { new LengthLimitFilter(500, R.string.comment_too_long_tip) });

		tipsTextTop.setOnClickListener(this);
		tipsTextBottom.setOnClickListener(this);

		this.initTitleBar();

		// The adapter pulls rows from dataProvider and builds their views through loadListener.
		adapter = new RequestAdapter(dataProvider, this.loadListener);
		this.listView.setAdapter(adapter);

		// Extras product_id, is_suite and product_image describe the item being added; the first
		// refresh runs only after they are read.
		this.productId = getIntent().getStringExtra("product_id");
		this.isSuite = getIntent().getBooleanExtra("is_suite", false);
        ImageLoader.display(getIntent().getStringExtra("product_image"), productImage);
        
        adapter.refresh();
	}
	
	public void onEventErrorRefresh(){
		 adapter.refresh();
	}
	
	public void onEventCreateSuccess(Wishlist createData) {
        listLoadingView.showContent();
		// The new list is appended and made the only checked one; the scroll to the top is posted
		// so it runs after the list updates.
		dataProvider.addItem(createData);
		onEventSelectedChanged(createData);
        listView.post(new ScrollToTopTask(this));
	}

	public void onEventSelectedChanged(Wishlist selectedData) {
		// Single selection: every item is unchecked before the chosen one is checked, and
		// selectedData need not be in the list.
		Iterator<MYData> items = dataProvider.getArray().iterator();
        while (items.hasNext()) {
            Wishlist item = (Wishlist) items.next();
            item.checked = false;
        }
        selectedData.checked = true;
        adapter.notifyDataSetChanged();
	}

    public void onEventLogin(Integer action) {
        // Action 0 reloads the list and 1 retries submit; null or any other value is ignored.
        if (action != null) {
            switch (action) {
                case 0:
                    adapter.refresh();
                    break;
                case 1:
                    submit();
                    break;
                default:
                    break;
            }
        }
    }

	private void submit() {
		// Only the first checked item is sent.
		Iterator<MYData> items = dataProvider.getArray().iterator();
		String wishId = null;
        while (items.hasNext()) {
            Wishlist item = (Wishlist) items.next();
            if(item.checked) {
                wishId = item.getId();
                break;
            }
        }

        if(wishId == null) {
            // An empty list shows the default hint; otherwise the user is told to pick a list.
            ToastUtils.show(dataProvider.isEmpty()? R.string.wish_list_create_hint_default : R.string.wish_list_create_hint_must_select);
            return;
        }

		String summary = this.summaryInput.getText().toString().trim();

		// The button is disabled and a progress shown before the request; AddWishCallback gets the
		// result along with the wish id.
		this.submitButton.setEnabled(false);
		this.showProgressLoading();
		AddWishCallback callback = new AddWishCallback(this, wishId);
		Map<String, Object> params = new HashMap<>();
		params.put("wish_id", wishId);
		params.put("resource_id", this.productId);
		// Suites are sent as type "taozhuang", single products as "item".
		params.put("resource_type", this.isSuite ? "taozhuang" : "item");
		params.put("summary", summary);
		WishListApis.getHost("/wish/add/", BaseDTO.class, callback, params);
	}

	final void hideKeyboard() {
		KeyboardUtils.hideKeyboard(this, summaryInput);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_button:
			this.submit();
			break;
		case R.id.loading_view:
			this.hideKeyboard();
			break;
		case R.id.create_wishlist:
			KeyboardUtils.hideKeyboard(this, v);
			this.selectedWishId = "";
			CreateWishListCallback createCallback = new CreateWishListCallback(this);
			View rootView = UiUtils.getRootView(this);
			new WishListCategorySelectionWindow(this, rootView, null, createCallback).show();
			break;
		// Both tips texts share this id, so either opens the same link.
		case R.id.tips_content:
			if(this.tipsUrl != null)
			ActivityLauncher.openUrl(this, this.tipsUrl);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rows are rebound each time the screen returns to the foreground.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadMore() {
		adapter.loadMore();	
		}

}
