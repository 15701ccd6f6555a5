/*
 * Lists the user's saved addresses, either for managing them or, in pick mode, for choosing one to
 * return to the caller. onCreate adds a header row for adding a new address and starts the load
 * through AddressListCallback. showAddresses and updateRemainingCount push loaded data and the
 * remaining add quota into the adapter and header. Tapping a row returns it in pick mode when not
 * editing, and otherwise opens the edit screen, whose result triggers a reload or returns an
 * address. On back, a caller-selected address that no longer exists is replaced.
 */
package com.mia.miababy.module.personal.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.AddressApi;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public class AddressListActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PageLoadingView.OnErrorRefreshClickListener {
    /**
     * Label of the single item in the long-press menu; ConfirmDeleteListener receives the pressed
     * position.
     */
    private static final String DEF_STR = "\u5220\u9664";
    ListView listView;
    AddressListAdapter adapter;
    PageLoadingView pageLoadingView;
    private View headerView;
    TextView headerValueView;
    /**
     * How many more addresses may be added; it stays 0 until updateRemainingCount runs, so adding
     * is refused before the list has loaded.
     */
    int selectedCount;

    ArrayList<MYAddress> addressList;
    /**
     * Id of the address the caller currently has selected, passed to the adapter and checked in
     * onBackPressed.
     */
    String selectedAddressId;
    /**
     * isEditMode only changes in pick mode, where the header right button toggles it.
     */
    boolean isPickMode;
    boolean isEditMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addresslist);

        Intent intent = this.getIntent();
        selectedAddressId = intent.getStringExtra("selected_address_id");
        isPickMode = intent.getBooleanExtra("is_pick_mode", false);

        this.initTitleBar();

        listView = (ListView)this.findViewById(R.id.adsListView);
        View emptyView = this.findViewById(R.id.address_empty);
        pageLoadingView = (PageLoadingView)this.findViewById(R.id.page_loading);
        pageLoadingView.setContentView(listView);
        pageLoadingView.setEmptyView(emptyView);
        pageLoadingView.setOnErrorRefreshClickListener(this);

        this.findViewById(R.id.address_empty_add).setOnClickListener(this);
        headerView = LayoutInflater.from(this).inflate(R.layout.address_add_textview, null);
        headerValueView = (TextView) headerView.findViewById(R.id.add_Value);
        // Because the header row is part of the list, item positions are offset by
        // getHeaderViewsCount in onItemClick.
        listView.addHeaderView(headerView);
        adapter = new AddressListAdapter();
        listView.setAdapter(adapter);
        headerView.setOnClickListener(this);

        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);

        this.loadAddresses();
    }

    @Override
    public void initTitleBar(){
        super.initTitleBar();
        if(mHeader!=null){
            mHeader.getTitleTextView().setText(R.string.addresslist_title);
            if(isPickMode){
                mHeader.getRightButton().setText(R.string.bianji);
                isEditMode = false;
                mHeader.getRightButton().setOnClickListener(new ManageClickListener(this));
                mHeader.getLeftButton().setOnClickListener(new BackClickListener(this));
            }else{
                mHeader.getRightButton().setVisibility(View.GONE);
            }
        }
    }

    /**
     * The full-page loader is shown only when nothing is displayed yet; a reload over an existing
     * list keeps it visible.
     */
    final void loadAddresses() {
        if(addressList == null || addressList.isEmpty()) {
            pageLoadingView.showLoading();
        }

        AddressApi.getAddressList(new AddressListCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.rl_address_add:
            case R.id.address_empty_add:
                this.goAddAddress();
                break;
            default:
                break;
        }
    }

    private void goAddAddress() {
        // A quota of zero or less shows a toast instead of opening the add screen.
        if(this.selectedCount <= 0) {
            AppUtils.showToast(R.string.address_chao);
            return;
        }

        // A null address opens the screen in add mode; the last argument is true when the list is
        // empty or not yet loaded.
        ActivityLauncher.openAddressPicker(this, null, this.isPickMode, this.addressList == null || this.addressList.isEmpty());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored. Outside pick mode any result reloads the list.
        // In pick mode only REQUEST_ADDRESS counts: a deletion reloads, otherwise the returned
        // address goes straight back to the caller.
        if(resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        if(!isPickMode) {
            loadAddresses();
            return;
        }
        if(requestCode == ActivityLauncher.REQUEST_ADDRESS) {
            boolean deleted = data.getBooleanExtra("is_delete", false);

            if(deleted) {
                loadAddresses();
            } else {
                MYAddress address = (MYAddress)data.getSerializableExtra("ADDRESS");

                if(address != null) {
                    returnAddress(address);
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new MYAlertDialog(this).setItems(new String[] { DEF_STR },
                new ConfirmDeleteListener(this, position)).show();
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting the header count maps list positions to adapter indexes: with one header,
        // position 1 is item 0.
        MYAddress address = (MYAddress) this.adapter.getItem(position - this.listView.getHeaderViewsCount());
        if(this.isPickMode && !this.isEditMode) {
            this.returnAddress(address);
        } else {
            ActivityLauncher.openAddressPicker(this, address, this.isPickMode, this.addressList == null || this.addressList.isEmpty());
        }

    }

    public void onEventLogin() {
        this.loadAddresses();
    }

    private void returnAddress(MYAddress address) {
        Intent returnIntent = new Intent();

        returnIntent.putExtra("ADDRESS", address);
        ActivityLauncher.finishWithResult(this, returnIntent);
    }

    @Override
    public void onBackPressed() {
        // Acts only when the caller passed a selected id. For example, with a list of A and B
        // (default) and selected id C, B is returned; with no default, A would be. An empty or
        // unloaded list returns null. If the id is still present, no result is set here before
        // finish.
        if(!TextUtils.isEmpty(this.selectedAddressId)) {
            if(this.addressList != null && !this.addressList.isEmpty()) {
                boolean selectedAddressDeleted = true;

                for(MYAddress address: this.addressList) {
                    if(address.id.equals(this.selectedAddressId)) {
                        selectedAddressDeleted = false;
                        break;
                    }
                }

                if(selectedAddressDeleted) {
                    MYAddress defAddress = this.addressList.get(0);

                    for(MYAddress address: this.addressList) {
                        if(address.isDefaultAddress()) {
                            defAddress = address;
                            break;
                        }
                    }

                    this.returnAddress(defAddress);
                }
            } else {
                this.returnAddress(null);
            }
        }
        this.finish();
    }

    @Override
    public void onErrorRefreshClick() {
        loadAddresses();
    }

    /**
     * Flips isEditMode, swaps the header button text between the edit and finish labels, and tells
     * the adapter of each change.
     */
    static void toggleEditMode(AddressListActivity activity, TextView view) {
        if(activity.isEditMode) {
            view.setText(R.string.bianji);
            activity.isEditMode = false;
            activity.adapter.setEditMode(true);
            return;
        }
        view.setText(R.string.finish);
        activity.adapter.setEditMode(false);
        activity.isEditMode = true;
    }

    static void showAddresses(AddressListActivity activity, ArrayList<MYAddress> list) {
        activity.pageLoadingView.showContent();
        activity.adapter.updateData(list, activity.isPickMode, activity.selectedAddressId);
    }

    // 剩余可添加的地址数量
    static void updateRemainingCount(AddressListActivity activity, int count, int maxCount) {
        // Example: maxCount 10 with 3 addresses leaves 7, shown in the header and letting
        // goAddAddress proceed; with 10 of 10 it becomes 0 and adding is refused.
        activity.selectedCount = maxCount - count;
        activity.headerValueView.setText(activity.getString(R.string.add_jige, Integer.valueOf(activity.selectedCount)));
    }
}
