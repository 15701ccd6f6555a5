/*
 * Shows the header row of one store group in the cart: a select-all checkbox, the store name, an
 * arrow, and optional pack-year and coupon entries. setStoreInfo copies the store's flags into
 * these views and keeps the item for clicks. A checkbox click reports the group's raw ids with the
 * new check flag to the CartActionListener. The store name and pack-year entries open their urls,
 * and the coupon entry has its own listener.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYCartStoreItem;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class CartStoreItem extends RelativeLayout implements View.OnClickListener {

    Context context;
    MYCartStoreItem storeItem;

    private View wholeView;
    private CheckBox selectCheckBox;
    private TextView productNumView;
    private LinearLayout storeNameLayout;
    private ImageView arrowView;
    private TextView packYearView;
    private TextView couponView;
    private CartListAdapter.CartActionListener changeListener;

    public CartStoreItem(Context context) {
        super(context);
        this.context = context;
        wholeView = LayoutInflater.from(this.context).inflate(R.layout.cart_warehouse_item, this);
        // inflate returns this view, so the white background covers the whole row.
        wholeView.setBackgroundColor(this.context.getResources().getColor(R.color.white));
        selectCheckBox = (CheckBox) wholeView.findViewById(R.id.select_checkBox);
        productNumView = (TextView) wholeView.findViewById(R.id.productNum_textView);
        storeNameLayout = (LinearLayout) wholeView.findViewById(R.id.store_name_relativeLayout);
        arrowView = (ImageView) wholeView.findViewById(R.id.store_arrow_imageView);
        packYearView = (TextView) wholeView.findViewById(R.id.pack_year_textView);
        couponView = (TextView) wholeView.findViewById(R.id.choose_coupon);

        // The coupon entry uses its own listener, so this class's onClick never receives it.
        couponView.setOnClickListener(new StoreCouponClickListener(this));

        selectCheckBox.setOnClickListener(this);
        storeNameLayout.setOnClickListener(this);
        packYearView.setOnClickListener(this);
    }

    public View getWholeView() {
        return wholeView;
    }

    public void setCartItemChangeListener(CartListAdapter.CartActionListener listener) {
        this.changeListener = listener;
    }

    public void setStoreInfo(MYCartStoreItem storeItem) {
        this.storeItem = storeItem;
        // A check_all of exactly 1 checks the box and any other value clears it. A select_disable
        // of 1 disables the box.
        if (1 == this.storeItem.check_all) {
            selectCheckBox.setChecked(true);
        } else {
            selectCheckBox.setChecked(false);
        }

        selectCheckBox.setEnabled(this.storeItem.select_disable != 1);

        // An empty store_name leaves the previous text in place, which shows when a row is filled
        // a second time.
        if (!TextUtils.isEmpty(this.storeItem.store_name)) {
            productNumView.setText(this.storeItem.store_name);
        }

        // The arrow and the pack-year entry show only when their url is non-empty, matching the
        // early return in onClick for the store name.
        if (!TextUtils.isEmpty(this.storeItem.store_url)) {
            arrowView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.GONE);
        }

        packYearView.setVisibility(TextUtils.isEmpty(this.storeItem.target_url) ? View.GONE : View.VISIBLE);
        couponView.setVisibility(this.storeItem.is_show_coupon == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * setChecked does not fire the OnClickListener, so changing rows through this method sends no
     * request.
     */
    public void setAllSelected(boolean isselected) {
        if (isselected) {
            selectCheckBox.setChecked(true);
        } else {
            selectCheckBox.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pack_year_textView:
                ActivityLauncher.openUrl(context, storeItem.target_url);
                break;
            case R.id.select_checkBox:
                if (changeListener != null) {
                    String checkFlag ;
                    // CheckBox has already toggled when onClick runs, so isChecked is the new
                    // state. A box just ticked sends "1", and one just cleared sends "0".
                    if (!selectCheckBox.isChecked()) {
                        checkFlag = "0";
                    } else {
                        checkFlag = "1";
                    }
                    changeListener.onSkuAction(storeItem.getRawidsFromCart(), checkFlag);
                }
                break;
            case R.id.store_name_relativeLayout:
                if (TextUtils.isEmpty(storeItem.store_url)) {
                    return;
                }
                // The click is tracked with the store id and the fixed value 4 before the store
                // url opens.
                EventTracker.onEventStoreEntranceClick(storeItem.store_id, 4);
                ActivityLauncher.openUrl(context, storeItem.store_url);
                break;
            default:
                break;
        }
    }
}
