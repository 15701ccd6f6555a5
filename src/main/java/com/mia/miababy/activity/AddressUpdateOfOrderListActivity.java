/*
 * Lets the user change the delivery address of an existing order. The order's current address
 * arrives as an OrderAddressModel extra and is copied into a MYAddress shown in an
 * AddressOfOrderView list header. That view calls back either onUpdate, which opens the
 * order-address editor, or onRequestUpdate, which sends the update with parentOrderId. The address
 * list is requested at start, after a login event and when the loading view's error-refresh fires.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.MYApi;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.model.OrderAddressModel;
import com.mia.miababy.uiwidget.AddressOfOrderView;
import com.mia.miababy.uiwidget.AddressOfOrderView.AddressOfOrderViewCallBack;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;

/**
 * 地址列表
 *
 */
public class AddressUpdateOfOrderListActivity extends BaseActivity implements AddressOfOrderViewCallBack {
    PageLoadingView pageLoadingView;
    CommonHeader header2;
    private PullToRefreshListView listView;
    AddressOfOrderView addressView;

    /**
     * Address for the order, first built from the intent extra and later replaced by the editor's
     * result.
     */
    MYAddress address;
    private String parentOrderId;

    private void requestAddressList() {
        MYApi.getAddressList(new AddressOrderLoadCallback(this));
    }

    /**
     * Returns the launching intent unchanged as the result and closes the page.
     */
    final void returnUpdatedAddress() {
        Intent data = getIntent();
        ActivityNavigator.finishWithResult(this, data);
    }

    /**
     * A successful edit stores the returned address and closes this page at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == ActivityNavigator.REQ_ADDRESS_EDIT) {
            this.address = (MYAddress) data.getSerializableExtra("ADDRESS");
            this.returnUpdatedAddress();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_order_list_layout);

        OrderAddressModel orderAddress = (OrderAddressModel) getIntent().getSerializableExtra("ADDRESS");
        parentOrderId = getIntent().getStringExtra("parentOrderId");

        // Always a non-null object, even without an extra, so onUpdate always has an address to
        // pass to the editor; the order's mobile number fills both mobile and phone.
        address = new MYAddress();
        if(orderAddress != null){
            address.mobile = orderAddress.mobile;
            address.phone = orderAddress.mobile;
            address.name = orderAddress.name;

            address.prov = orderAddress.prov;
            address.city = orderAddress.city;
            address.area = orderAddress.area;
            address.town = orderAddress.town;
            address.address = orderAddress.address;
            address.transferAddress();
        }

        // The header is created in code and put first in the layout_header container instead of
        // being found by id.
        this.header2 = new CommonHeader(this);
        ViewGroup header = (ViewGroup)this.findViewById(R.id.layout_header);
        header.addView(this.header2, 0);

        pageLoadingView = (PageLoadingView)this.findViewById(R.id.loading_view);
        listView = (PullToRefreshListView)this.findViewById(R.id.order_content_list);
        pageLoadingView.setContentView(listView);

        addressView = new AddressOfOrderView(this);
        addressView.setAddressOfOrderViewCallBack(this);

        this.header2.getTitleTextView().setText(getString(2131099763));
        this.header2.getRightButton().setVisibility(View.GONE);

        // Pull-to-refresh is turned off and no adapter is set, so the list only shows the address
        // header, which is added as not selectable.
        listView.setPtrEnabled(false);
        ListView realListView = listView.getRefreshableView();
        realListView.addHeaderView(addressView,null,false);
        listView.setAdapter(null);

        // Registers this page so the loading view's error-refresh calls onEventErrorRefresh.
        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.showLoading();
        this.requestAddressList();
    }

    public void onEventErrorRefresh() {
        this.requestAddressList();
    }

    public void onEventLogin() {
        pageLoadingView.showLoading();

        this.requestAddressList();
    }

    /**
     * The header's right button stops taking clicks and a progress dialog is shown before the
     * update request for parentOrderId is sent.
     */
    @Override
    public void onRequestUpdate(MYAddress address) {
        header2.getRightButton().setClickable(false);
        this.showLoading();
        MYApi.updateOrderAddress(parentOrderId,
                address,
                new AddressUpdateCallback(this, address));
    }

    @Override
    public void onUpdate() {
        ActivityNavigator.startEditOrderAddressActivity(this, address,false,false,true,parentOrderId);
    }
}
