/*
 * One row in the saved-address list dialog. bind shows the address text, a check icon for the
 * default address in a non-editable row and an arrow in an editable one. A tap on an editable row
 * opens the region picker seeded with this address; a tap on any other row reports the address at
 * once. Both paths end in OnAddressClickListener.onAddressClick, so setListener must be called
 * before the row can be tapped.
 */
package com.mia.miababy.module.toppick.detail.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.MYProductAddressInfo;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.utils.AppUtils;

public class ProductAddressListDialogItemView extends LinearLayout implements View.OnClickListener, AddressSelectView.OnAddressSelectFinishListener {

    /**
     * This field and the two icon fields below are assigned by the _ViewBinding class during
     * ButterKnife.bind.
     */
    TextView mAddressTextView;

    ImageView mSelectedIconView;

    ImageView mAarrowView;

    private MYProductAddressInfo addressInfo;
    private OnAddressClickListener listener;
    private boolean editable;
    private ThemeStyle theme;

    public ProductAddressListDialogItemView(Context context) {
        this(context, null);
    }

    public ProductAddressListDialogItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductAddressListDialogItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, R.layout.product_detail_address_dialog_item_view, this);
        ButterKnife.bind(this);
        this.setOnClickListener(this);
    }

    public final void bind(MYProductAddressInfo info, boolean editable) {
        // A null info leaves the row's text, icons and stored address as they were.
        if (info == null) return;

        this.addressInfo = info;
        this.editable = editable;

        // The check shows only when is_default is 1 and the row is not editable; an editable row
        // never shows it.
        boolean selected = (this.addressInfo.is_default == 1 && !this.editable);
        mSelectedIconView.setVisibility(selected ? VISIBLE : GONE);

        mAarrowView.setVisibility(this.editable ? VISIBLE : GONE);

        // Rows with an empty address show a fixed prompt text instead.
        if (TextUtils.isEmpty(this.addressInfo.address)) {
            mAddressTextView.setText("请选择其他收货地址");
        } else {
            mAddressTextView.setText(this.addressInfo.address);
        }
    }

    public void setTheme(ThemeStyle theme) {
        // A null theme keeps the current icon color and leaves theme unset, and that null is what
        // an editable row then passes to its picker.
        if (theme != null) {
            this.theme = theme;

            // mutate() limits the tint to this icon's drawable.
            Drawable drawable = this.mSelectedIconView.getBackground().mutate();
            this.mSelectedIconView.setBackgroundDrawable(AppUtils.tintDrawable(drawable, this.theme.titleColor));
        }
    }

    public void setListener(OnAddressClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (this.editable) {
            // This row is passed as the finish listener, so the picked address comes back through
            // onAddressSelected.
            new AddressSelectDialog(this.getContext(), this.addressInfo, this, theme).show();
        } else {
            listener.onAddressClick(addressInfo);
        }
    }

    @Override
    public final void onAddressSelected(MYProductAddressInfo info) {
        // Reports the newly picked address; the row's stored addressInfo is not replaced.
        this.listener.onAddressClick(info);
    }


    public static interface OnAddressClickListener {
        public void onAddressClick(MYProductAddressInfo addressInfo);
    }

}
