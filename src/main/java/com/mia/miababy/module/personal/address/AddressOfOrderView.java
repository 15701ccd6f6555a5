/*
 * Shows an order's current address above a list of the user's other addresses to choose from. The
 * current address is a clickable row that reports onOldAddressClick. List rows come from
 * AddressListItemAdapter, and an edit reported through onAddressEdit is forwarded as
 * onAddressSelected. Both reach the host only when a callback has been set; otherwise taps are
 * ignored. Nothing is shown until setAddresses is called.
 */
package com.mia.miababy.module.personal.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYAddress;

import java.util.ArrayList;
import java.util.Collections;

public class AddressOfOrderView extends LinearLayout implements View.OnClickListener, AddressListItemView.OnAddressEditListener {

    private AddressListItemView oldAddressView;

    /**
     * Wrapper around the list, hidden until setAddresses receives a non-empty list.
     */
    private View addressListContainer;
    private ViewGroup addressListGroup;
    private AddressListItemAdapter addressAdapter;
    private AddressOfOrderCallback callback;

    public AddressOfOrderView(Context context) {
        super(context);
        LayoutInflater.from(this.getContext()).inflate(R.layout.activity_address_of_order_view, this);
        this.setOrientation(VERTICAL);
        this.setBackgroundResource(R.color.bg_page);

        this.addressListGroup = (ViewGroup)this.findViewById(R.id.addressListViewGroup);
        this.addressListContainer = this.findViewById(R.id.addressListVisible);
        this.oldAddressView = (AddressListItemView)this.findViewById(R.id.addressOld);

        this.addressListContainer.setVisibility(View.GONE);

        this.oldAddressView.setOnClickListener(this);

        this.addressAdapter = new AddressListItemAdapter(this.getContext(), this.addressListGroup);
        this.addressAdapter.setUpdateListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == this.oldAddressView) {
            if(this.callback != null) {
                this.callback.onOldAddressClick();
            }
        }
    }

    /**
     * A null oldAddress leaves the whole view untouched. Otherwise the old row is bound without
     * edit status or divider, and a null or empty list hides the list area.
     */
    public final void setAddresses(MYAddress oldAddress, ArrayList<MYAddress> addresses) {
        if(oldAddress == null) {
            return;
        }
        this.oldAddressView.bind(oldAddress, false);
        this.oldAddressView.setDivLineVisible(false);

        if(addresses == null || addresses.size() == 0) {
            this.addressListContainer.setVisibility(View.GONE);
            return;
        }

        this.addressListContainer.setVisibility(View.VISIBLE);
        // Sorts the caller's list in place with AddressComparator before copying it into the
        // adapter's data.
        Collections.sort(addresses, new MYAddress.AddressComparator());
        if(addresses != null) {
            this.addressAdapter.data.clear();
            this.addressAdapter.data.addAll(addresses);
        }
        // 重新填充列表，已创建过的条目视图复用
        this.addressAdapter.container.removeAllViews();
        int size = this.addressAdapter.data.size();
        for(int i = 0; i < size; i++) {
            // Row views are cached by index: index i reuses the view made earlier for i and passes
            // it to getView for rebinding, while a new index creates one and stores it; cached
            // views past the current size are kept but not added.
            if(this.addressAdapter.views.get(i) != null) {
                View view = this.addressAdapter.getView(i, this.addressAdapter.views.get(i));
                this.addressAdapter.container.addView(view);
            } else {
                View view = this.addressAdapter.getView(i, null);
                this.addressAdapter.container.addView(view);
                this.addressAdapter.views.append(i, view);
            }
        }
    }

    @Override
    public final void onAddressEdit(MYAddress address) {
        if(this.callback != null) {
            this.callback.onAddressSelected(address);
        }
    }

    public void setAddressOfOrderViewCallBack(AddressOfOrderCallback callback) {
        this.callback = callback;
    }

    public interface AddressOfOrderCallback {
        void onOldAddressClick();
        void onAddressSelected(MYAddress address);
    }

}
