/*
 * Row view for one address that inflates its own layout and shows the bound MYAddress's name,
 * phone and full address. bind switches between a row whose button shows an arrow and is not
 * clickable, and an edit-status row. In edit status the button gets the checkbox background plus
 * click listeners, and the default marker can appear. A listener set through
 * setUpdateAddressOfOrderListener and the dialog from showUpdateAddressDialog serve order-address
 * changes.
 */
package com.mia.miababy.module.personal.address;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.uiwidget.MYAlertDialog;

public class AddressListItemView extends RelativeLayout {

    ImageButton editButton;
    MYAddress address;
    OnAddressEditListener updateListener;
    private View divLine;

    private TextView phoneText;
    private TextView moreText;
    private TextView nameText;
    private TextView addressText;

    public AddressListItemView(Context context) {
        super(context);
        this.initViews();
    }

    public AddressListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public AddressListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews();
    }

    private void initViews() {
        // Inflates into this view itself, so the children found below belong to this row; every
        // constructor calls it.
        LayoutInflater.from(this.getContext()).inflate(R.layout.address_list_item_view, this);

        this.editButton = (ImageButton)this.findViewById(R.id.edit_address);
        this.phoneText = (TextView)this.findViewById(R.id.cargo_phone);
        this.nameText = (TextView)this.findViewById(R.id.cargo_name);
        this.addressText = (TextView)this.findViewById(R.id.address);
        this.moreText = (TextView)this.findViewById(R.id.morem);
        this.divLine = this.findViewById(R.id.line);
    }

    /**
     * moreText is hidden first so a reused row never keeps the marker from a previous address;
     * outside edit status the button is only made non-clickable.
     */
    public final void bind(MYAddress address, boolean isEditStatus) {
        this.address = address;
        this.moreText.setVisibility(View.GONE);

        if(isEditStatus) {
            if(this.address.isDefaultAddress()) {
                moreText.setVisibility(View.VISIBLE);
            }
            this.editButton.setBackgroundResource(R.drawable.checkbox_unselected);
            this.setOnClickListener(new ItemSelectListener(this));
            this.editButton.setOnClickListener(new ItemCheckListener(this));
            this.editButton.setClickable(true);
        } else {
            this.editButton.setBackgroundResource(R.drawable.me_jiantou);
            this.editButton.setClickable(false);
        }

        this.phoneText.setText(this.address.getPhone());
        this.nameText.setText(this.address.name);
        this.addressText.setText(this.address.getShowAddressFromDB());
    }

    public void setDivLineVisible(boolean visible) {
        this.divLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public interface OnAddressEditListener {
        void onAddressEdit(MYAddress address);
    }

    public void setUpdateAddressOfOrderListener(OnAddressEditListener listener) {
        this.updateListener = listener;
    }

    /**
     * Confirm and dismiss are handled by ConfirmUpdateAddressListener and DialogDismissListener,
     * both given this row; tapping outside does not close the dialog.
     */
    static void showUpdateAddressDialog(AddressListItemView view) {
        MYAlertDialog dialog = new MYAlertDialog(view.getContext(), R.string.order_detail_address_of_order_dialog_title);
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.setPositiveButton(R.string.ok, new ConfirmUpdateAddressListener(view));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show().setOnDismissListener(new DialogDismissListener(view));
    }

}
