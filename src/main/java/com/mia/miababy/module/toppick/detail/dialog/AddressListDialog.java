/*
 * Shows a list of addresses in a bottom sheet and reports the one the user taps. setAddressList
 * stores the caller's list and appends one blank entry, which the adapter binds as the final row
 * with a true last-row flag. A tap on a row marks it as the default by matching the address text,
 * notifies the AddressPickListener, refreshes the list and dismisses the dialog. setListener must
 * be called before any row can be tapped. The current theme is applied to every row each time it
 * is bound.
 */
package com.mia.miababy.module.toppick.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductAddressInfo;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;

import java.util.ArrayList;

/**
 * 显示地址列表的dialog
 */
public final class AddressListDialog extends Dialog implements View.OnClickListener, ProductAddressListDialogItemView.OnAddressClickListener {

    private View closeButton;
    private ListView listView;
    private AddressListAdapter adapter;

    private ArrayList<MYProductAddressInfo> addressList;
    private ThemeStyle theme;
    private AddressPickListener listener;

    public AddressListDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.getWindow().setGravity(Gravity.BOTTOM);
        super.setContentView(R.layout.product_detail_address_list_dialog);
        this.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        int displayWidth = UiUtils.getDisplayWidth();
        attributes.width = displayWidth;
        // The height is a fixed fraction of the real display height: a 1920 px screen gives
        // (int)(1920 / 2.7) = 711 px.
        attributes.height = (int)(UiUtils.getRealDisplayHeight() / 2.7f);

        this.listView = (ListView)this.findViewById(R.id.listview);
        this.adapter = new AddressListAdapter();
        this.listView.setAdapter(this.adapter);

        this.closeButton = this.findViewById(R.id.product_detail_coupon_dialog_close);
        this.closeButton.setOnClickListener(this);
    }

    /**
     * The caller's list is kept and changed in place. A blank entry is appended on every call, so
     * passing the same list twice adds two blank rows. The list must not be null.
     */
    final public void setAddressList(ArrayList<MYProductAddressInfo> addressList) {
        this.addressList = addressList;

        MYProductAddressInfo addressInfo = new MYProductAddressInfo();
        this.addressList.add(addressInfo);

        this.adapter.notifyDataSetChanged();
    }

    public final void setListener(AddressPickListener listener) {
        this.listener = listener;
    }

    /**
     * A null theme is ignored and the previous theme is kept. The theme stays null until the first
     * non-null call.
     */
    public final void setTheme(ThemeStyle theme) {
        if (theme != null) {
            this.theme = theme;
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.product_detail_coupon_dialog_close) {
            this.dismiss();
        }
    }

    /**
     * Entries are matched by address string, so every entry with the same text as the tapped one
     * gets is_default 1 and all others get 0. The tapped entry's address must be non-null for
     * equals to be called on it.
     */
    @Override
    public final void onAddressClick(MYProductAddressInfo addressInfo) {
        for (MYProductAddressInfo info : this.addressList) {
            if (addressInfo.address.equals(info.address)) {
                info.is_default = 1;
            } else {
                info.is_default = 0;
            }
        }

        // The listener is called before the refresh and dismiss, and it must already be set.
        this.listener.onAddressPicked(addressInfo);
        this.adapter.notifyDataSetChanged();
        this.dismiss();
    }

    public interface AddressPickListener {
        void onAddressPicked(MYProductAddressInfo addressInfo);
    }

    /**
     * The adapter reads the outer addressList directly. getItem and getItemId return placeholders
     * because rows are fetched by position in getView.
     */
    final class AddressListAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            if (addressList == null) {
                return 0;
            }
            return addressList.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Only a null convertView creates a new item view. A recycled view is rebound in full
            // below, so no old state carries over.
            if (convertView == null) {
                convertView = new ProductAddressListDialogItemView(getContext());
            }

            ProductAddressListDialogItemView itemView = (ProductAddressListDialogItemView) convertView;

            MYProductAddressInfo addressInfo = addressList.get(position);
            // The flag is true only for the final position, which after setAddressList is the
            // appended blank entry.
            itemView.bind(addressInfo, position == addressList.size() - 1);
            itemView.setTheme(theme);
            itemView.setListener(AddressListDialog.this);

            return convertView;
        }
    }

}
