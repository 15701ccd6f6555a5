/*
 * Runs the screen where the user applies for a trial item. onCreate reads the TrialItem from the
 * intent, fills the product header, attaches the submit and address click listeners, and requests
 * the address list. AddressLoadCallback or a picker result sets the address field, and
 * refreshAddressView then switches between the no-address layout and the default-address layout.
 * The helper classes in this package share the package-private fields address, trialItem, handler,
 * submitting and the two layouts. SubmitClickListener sends the application with trialItem.id and
 * address.id.
 */
package com.mia.miababy.module.trial.apply;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.AddressApi;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.model.TrialItem;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

public class TrialApplyForProbationActivity extends BaseActivity {

    private SimpleDraweeView productImage;
    private TextView priceView;
    private TextView titleView;
    private TextView numberView;

    private TextView defaultAddressName;
    private TextView defaultAddressPhone;
    private TextView defaultAddressDetail;
    /**
     * Package-private so AddressClickListener can read their visibility.
     */
    LinearLayout noAddressLayout;
    RelativeLayout defaultAddressLayout;
    private TextView defaultAddressFlag;
    /**
     * Chosen shipping address. It is null until the load callback finds a default address or a
     * picker returns one.
     */
    MYAddress address;
    TrialItem trialItem;
    /**
     * Created while the activity is being built, so posted runnables run on that thread's looper.
     */
    Handler handler = new ApplyHandler(this);
    /**
     * Set while an application request is in flight. SubmitClickListener reads it to block repeat
     * submits.
     */
    boolean submitting;
    private boolean loadPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.trial_apply_for_probation);
        this.initTitleBar();
        this.productImage = (SimpleDraweeView) this.findViewById(R.id.trial_apply_img);
        this.priceView = (TextView) this.findViewById(R.id.trial_apply_price);
        // Draws the price with a strike-through line.
        this.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        this.titleView = (TextView) this.findViewById(R.id.trial_apply_title);
        this.numberView = (TextView) this.findViewById(R.id.trial_apply_number);

        this.findViewById(R.id.trial_detail_apply_for_probation).setOnClickListener(new SubmitClickListener(this));
        this.trialItem = (TrialItem) this.getIntent().getSerializableExtra("trial_item");
        if (this.trialItem != null) {
            this.priceView.setVisibility(TextUtils.isEmpty(this.trialItem.getSalePrice()) ? View.INVISIBLE : View.VISIBLE);
            // Formats the sale price with a yuan sign, for example "99" becomes "¥99".
            this.priceView.setText(String.format("¥%s", this.trialItem.getSalePrice()));
            this.titleView.setText(this.trialItem.title);
            // Fills the limited-number string resource with the item's all_nums value.
            this.numberView.setText(String.format(this.getString(R.string.trial_limited_number), this.trialItem.all_nums));
            if (this.trialItem.list_img != null) {
                ImageHelper.display(this.trialItem.list_img.getUrl(), this.productImage);
            }
        }

        this.defaultAddressName = (TextView) this.findViewById(R.id.default_address_name);
        this.defaultAddressPhone = (TextView) this.findViewById(R.id.default_address_phone);
        this.defaultAddressDetail = (TextView) this.findViewById(R.id.default_address_detailaddress);

        this.noAddressLayout = (LinearLayout) this.findViewById(R.id.no_address_linearLayout);
        this.defaultAddressLayout = (RelativeLayout) this.findViewById(R.id.default_address_relativeLayout);
        this.findViewById(R.id.address_relativeLayout).setOnClickListener(new AddressClickListener(this));
        this.defaultAddressFlag = (TextView) this.findViewById(R.id.default_address_flag);

        this.loadPending = true;
        if (this.loadPending) {
            this.loadPending = false;
            this.showProgressLoading();
            // Shows progress while the address list loads. AddressLoadCallback takes over from
            // here.
            AddressApi.getAddressList(new AddressLoadCallback(this));
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.trial_center_submit_application);
    }

    /**
     * Redraws the address area from the address field. Without an address it shows the no-address
     * layout and a toast asking the user to enter one.
     */
    final void refreshAddressView() {
        if (this.address != null) {
            this.noAddressLayout.setVisibility(View.GONE);
            this.defaultAddressLayout.setVisibility(View.VISIBLE);
            // The default flag is shown only when the shown address is the default one. A picked
            // address may not be.
            this.defaultAddressFlag.setVisibility(this.address.isDefaultAddress() ? View.VISIBLE : View.GONE);
            this.defaultAddressName.setText(this.address.name);
            this.defaultAddressPhone.setText(this.address.getPhone());
            this.defaultAddressDetail.setText(this.address.getShowAddressFromDB());
        } else {
            this.noAddressLayout.setVisibility(View.VISIBLE);
            this.defaultAddressLayout.setVisibility(View.GONE);
            AppUtils.showToast(R.string.shopping_checkout_input_address_firstly);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.loadPending = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from both the address picker and the address list share one path. The address is
        // read from the "ADDRESS" extra.
        if (data != null && resultCode == Activity.RESULT_OK
                && (requestCode == ActivityLauncher.REQUEST_ADDRESS || requestCode == ActivityLauncher.REQUEST_ADDRESS_LIST)) {
            // If the extra is missing, address becomes null and the refresh shows the no-address
            // state.
            this.address = (MYAddress) data.getSerializableExtra("ADDRESS");
            this.refreshAddressView();
        }
    }
}
