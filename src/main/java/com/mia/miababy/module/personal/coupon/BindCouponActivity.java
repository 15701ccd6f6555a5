/*
 * Screen where a logged-in user enters a coupon code and binds it to the account. onCreate reads
 * the checkout context from the intent, wires the input field and its watcher, sets up the header
 * and requests the tips text through BindCouponTipsCallback. The header's right button leads to
 * bindCoupon, which disables the button, shows progress and sends the code held in couponCode.
 * handleBindResult then reports the outcome and finishes the screen on success.
 */
package com.mia.miababy.module.personal.coupon;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.CouponBinDing;
import com.mia.miababy.dto.CouponTipsDTO;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.KeyboardUtils;

import java.util.HashMap;

public class BindCouponActivity extends BaseActivity {
    /**
     * bindCoupon reads the code from this field, not from the edit text, at submit time.
     */
    String couponCode;
    EditText couponEditText;
    private MYDeleteEditText couponInput;
    private boolean directCheckout;
    boolean fromCheckout;
    private String productId;
    private String productSize;
    TextView tipsView;
    private String warehouseId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A logged-out user is sent to login, but the rest of this screen is still built.
        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(this);
        }
        setContentView(R.layout.activity_binding_coupon);
        this.fromCheckout = getIntent().getBooleanExtra("fromCheckOut", false);
        this.directCheckout = getIntent().getBooleanExtra("isDirectCheckout", false);
        this.warehouseId = getIntent().getStringExtra("WarehouseID");
        this.productId = getIntent().getStringExtra("ProductID");
        this.productSize = getIntent().getStringExtra("ProductSize");
        this.mHeader = (CommonHeader) findViewById(R.id.commonHeader);
        this.couponInput = (MYDeleteEditText) findViewById(R.id.binding_coupon);
        this.couponInput.setTextWatcher(true, false);
        this.couponInput.setLabelName(R.string.coupon);
        this.couponInput.setHideText(R.string.coupon_hind);
        this.couponEditText = this.couponInput.getEditText();
        this.couponEditText.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        // Long press stays enabled so a code can be pasted through the text selection menu.
        this.couponEditText.setLongClickable(true);
        this.couponEditText.addTextChangedListener(new BindCouponTextWatcher(this));
        this.tipsView = (TextView) findViewById(R.id.tips);
        initTitleBar();
        CouponApi.getHostWithParams("/coupon/getCouponNote/", CouponTipsDTO.class, new BindCouponTipsCallback(this));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if (this.mHeader != null) {
            this.mHeader.getTitleTextView().setText(R.string.Binding);
            this.mHeader.getRightButton().setText(R.string.Binding_text);
            this.mHeader.getRightButton().setOnClickListener(new BindCouponClickListener(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        KeyboardUtils.hideKeyboard(this, this.couponEditText);
    }

    static void bindCoupon(BindCouponActivity activity) {
        // Disabling the button before the request stops a second tap from sending the same code
        // while the request is pending.
        activity.mHeader.getRightButton().setEnabled(false);
        activity.showProgressLoading();
        String code = activity.couponCode;
        BindCouponSubmitCallback callback = new BindCouponSubmitCallback(activity);
        HashMap<String, Object> params = new HashMap<>();
        // The code is sent as-is under coupon_code; this method does not check for a null or empty
        // value.
        params.put("coupon_code", code);
        CouponApi.getHost("/coupon/userBindCoupon/", CouponBinDing.class, callback, params);
    }

    static void handleBindResult(BindCouponActivity activity, CouponBinDing.BigDingCoupon coupon) {
        // result is a boxed Boolean that the if below unboxes, so it must be non-null here.
        Boolean result = coupon.result;
        String message = coupon.message;
        if (result) {
            // A checkout caller receives RESULT_OK; otherwise NonUseCouponFragment's static
            // needRefresh flag is set instead.
            if (activity.fromCheckout) {
                activity.setResult(Activity.RESULT_OK);
            } else {
                NonUseCouponFragment.needRefresh = true;
            }
            activity.finish();
            // On success the server message is shown when present, with a default success string
            // otherwise; on failure the message is shown as given.
            if (TextUtils.isEmpty(message)) {
                AppUtils.showToast(R.string.Binding_success);
                return;
            }
            AppUtils.showToast(message);
            return;
        }
        AppUtils.showToast(message);
    }
}
