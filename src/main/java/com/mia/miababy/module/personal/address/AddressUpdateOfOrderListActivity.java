/*
 * Lets the user change the delivery address of an existing order, identified by the parentOrderId
 * extra. onCreate turns the order's current address from the ADDRESS extra into a MYAddress, adds
 * an AddressOfOrderView as a non-selectable list header, and starts loading saved addresses
 * through OrderAddressCallback. The adapter stays null, so the header is the only content. Picking
 * a saved address sends modifyOrderAddress, while tapping the current address opens the address
 * editor and finishes once it returns RESULT_OK. Login and retry events both reload the list.
 */
package com.mia.miababy.module.personal.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.AddressApi;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.model.OrderAddressModel;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

public class AddressUpdateOfOrderListActivity extends BaseActivity implements AddressOfOrderView.AddressOfOrderCallback{

	CommonHeader header;
	/**
	 * pageLoadingView, addressOfOrderView and address are package-private because
	 * OrderAddressCallback reads them.
	 */
	PageLoadingView pageLoadingView;
	private PullToRefreshListView listView;
	AddressOfOrderView addressOfOrderView;
	private String parentOrderId;
	/**
	 * Passed on unchanged to the editor and to modifyOrderAddress; true when the extra is absent.
	 */
	private boolean showLevel;
	
	/**
	 * The order's current address, built in onCreate and replaced by the editor's result;
	 * OrderAddressCallback hands it to the header view together with the saved list.
	 */
	MYAddress address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate and setContentView, because window features can only be
		// requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_miyagroup);
		OrderAddressModel addressModel = (OrderAddressModel) getIntent().getSerializableExtra(
				"ADDRESS");
		this.parentOrderId = getIntent().getStringExtra("parentOrderId");
		this.showLevel = getIntent().getBooleanExtra("show_level", true);
		// address is never null after this; without the extra it stays an empty MYAddress.
		address = new MYAddress();
		if (addressModel != null) {
			address.mobile = addressModel.mobile;
			address.phone = addressModel.mobile;
			address.name = addressModel.name;
			address.prov = addressModel.prov;
			address.city = addressModel.city;
			address.area = addressModel.area;
			address.town = addressModel.town;
			address.address = addressModel.address;
			address.transferAddress();
		}
		header = new CommonHeader(this);
		((ViewGroup)this.findViewById(R.id.pageContent)).addView(header, 0);
		pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
		listView = (PullToRefreshListView) findViewById(R.id.list);
		pageLoadingView.setContentView(listView);
		addressOfOrderView = new AddressOfOrderView(this);
		addressOfOrderView.setAddressOfOrderViewCallBack(this);
		header.getTitleTextView().setText(getString(R.string.order_detail_address_of_order_title));
		header.getRightButton().setVisibility(View.GONE);
		// Pull-to-refresh is off, so reloads come only from the login and error-refresh events.
		listView.setPtrEnabled(false);
		// Added as a header with isSelectable false, so the list never treats it as a clickable
		// item.
		listView.getRefreshableView().addHeaderView(addressOfOrderView,null,false);
		// A null adapter still attaches the header; no address rows come from an adapter.
		listView.setAdapter(null);
        pageLoadingView.subscribeRefreshEvent(this);
		pageLoadingView.showLoading();
		loadAddressList();
	}

    private void loadAddressList() {
        // A new callback is made for each load, and it drives the page view's state when the reply
        // arrives.
        AddressApi.getAddressList(new OrderAddressCallback(this));
    }
	
	final void returnWithIntent() {
		ActivityLauncher.finishWithResult(this, getIntent());
	}

    /**
     * Reached after OrderAddressCallback registered this activity as a login target on an expired
     * session; it shows the loading state again before reloading.
     */
    public void onEventLogin() {
        pageLoadingView.showLoading();
        loadAddressList();
    }

    /**
     * Reloads without calling showLoading, unlike onEventLogin.
     */
    public void onEventErrorRefresh() {
        loadAddressList();
    }

    @Override
	public final void onOldAddressClick() {
		// Opens the editor on the order's current address with the order id and level flag; the
		// editor's reply is handled in onActivityResult.
		ActivityLauncher.openAddressEditor(this, address, false, false, true,this.parentOrderId,showLevel);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, and data can be null for them; the early return keeps
		// data.getSerializableExtra from running then.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == ActivityLauncher.REQUEST_ADDRESS) {
			// Keeps the editor's returned address before finishing.
			address = (MYAddress) data.getSerializableExtra("ADDRESS");
    		this.returnWithIntent();

		}
	}

	@Override
	public final void onAddressSelected(MYAddress address) {
		// Makes the header's right button unclickable while the request runs.
		header.getRightButton().setClickable(false);
		this.showProgressLoading();
		// The chosen address is given to the callback as well, so it is available when the server
		// replies.
		AddressApi.modifyOrderAddress(this.parentOrderId, this.showLevel, address, new AddressUpdateCallback(this, address));
	}

	// error code 50007 is shown in a blocking dialog, any other error as a toast
	static void showUpdateError(AddressUpdateOfOrderListActivity activity, int code, String message) {
		// Example: code 50007 with message m shows a dialog whose only button goes to
		// AddressUpdateErrorConfirmListener, while code 400 shows m as a toast.
		if (code == 50007) {
			MYAlertDialog dialog = new MYAlertDialog(activity, R.string.tips);
			dialog.setMessage(message);
			dialog.setCanceledOnTouchOutside(false);
			// Neither back nor an outside touch closes it, so the user must press the single
			// button.
			dialog.setCancelable(false);
			dialog.setSingleButton(R.string.shopping_cart_I_get_it, new AddressUpdateErrorConfirmListener(activity));
			dialog.show();
			return;
		}
		AppUtils.showToast(message);
	}
}
