/*
 * Product detail row that shows the delivery address and a freight line, and opens the address
 * pickers on tap. onDataBound reads the bound ProductDetailData and chooses which freight text to
 * show. onClick shows one of three things: the freight explanation dialog, a fresh region picker
 * when the user has no saved addresses, or a reused list of saved addresses. Picks from either
 * picker reach the AddressPickListener set by setListener, so it must be set before a pick
 * arrives.
 */
package com.mia.miababy.module.toppick.detail.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYProductAddressInfo;
import com.mia.miababy.module.toppick.detail.data.ProductDetailData;
import com.mia.miababy.module.toppick.detail.view.NewProductItemBaseView;

/**
 * 商品详情 商品地址信息
 */
public class ProductAddressInfoView extends NewProductItemBaseView implements View.OnClickListener, AddressSelectView.OnAddressSelectFinishListener {

    /**
     * Assigned by ProductAddressInfoView_ViewBinding when ButterKnife.bind runs in the
     * constructor.
     */
    TextView mAddressTextView;

    View mFreightView;

    TextView mFreightTextView;

    private AddressListDialog freightDialog;
    private ProductDetailData data;

    private AddressListDialog.AddressPickListener listener;

    public ProductAddressInfoView(Context context) {
        super(context);

        // Must come before the use of mFreightView below, because the bound fields stay null until
        // the binding assigns them.
        ButterKnife.bind(this);
        this.setOnClickListener(this);

        mFreightView.setOnClickListener(this);
    }

    @Override
    protected final void onDataBound() {
        super.onDataBound();

        this.data = (ProductDetailData) (this.itemData);

        mAddressTextView.setText(data.address);
        // Three sources, checked in order: the freight tip when showFreightTip is set, else the
        // member freight text for a logged-in user in the plus system, else the regular freight
        // text. The freight row is hidden when the chosen text is empty or the tip is null.
        if (data.showFreightTip) {
            mFreightView.setVisibility(data.freightTip != null ? VISIBLE : GONE);
            mFreightTextView.setText(data.freightTip != null ? data.freightTip.key : null);
        } else {
            if (UserSession.isLoggedIn() && UserSession.getCurrentUser().isPlusSystem()) {
                mFreightView.setVisibility(TextUtils.isEmpty(data.plusFreight) ? GONE : VISIBLE);
                mFreightTextView.setText(data.plusFreight);
            } else {
                mFreightView.setVisibility(TextUtils.isEmpty(data.freight) ? GONE : VISIBLE);
                mFreightTextView.setText(data.freight);
            }
        }
    }

    public void setListener(AddressListDialog.AddressPickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        // Taps on the freight row open only the tip dialog, and only when a tip exists; they never
        // reach the address handling below.
        if (v.getId() == R.id.freight_view) {
            if (this.data.freightTip != null) {
                AddressDescDialog dialog = new AddressDescDialog(getContext());
                dialog.setKeyValue(data.freightTip.key, data.freightTip.value);
                dialog.show();
            }
            return;
        }

        if (data != null && data.addressList != null) {
            // An empty saved-address list goes straight to the region picker with no starting
            // address, and this view gets its result through onAddressSelected.
            if (data.addressList.isEmpty()) {
                AddressSelectDialog dialog = new AddressSelectDialog(getContext(), null, this, config);
                dialog.show();
                return;
            }

            // The saved-address dialog is built on the first tap and reused afterwards; the list
            // and listener it was given then stay in that dialog.
            if (freightDialog == null) {
                freightDialog = new AddressListDialog(getContext());
                freightDialog.setAddressList(data.addressList);
                freightDialog.setTheme(config);
                freightDialog.setListener(listener);
            }
            freightDialog.show();
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.product_detail_address_view;
    }

    @Override
    public final void onAddressSelected(MYProductAddressInfo info) {
        listener.onAddressPicked(info);
    }


}
