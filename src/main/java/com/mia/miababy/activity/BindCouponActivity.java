/*
 * Lets the user type a coupon code and bind it to their account, either during checkout or from
 * the coupon list. onCreate reads the launch extras and attaches a text watcher that keeps
 * couponCode in step with the field and enables the header's right button only while the code is
 * non-empty, then calls initHeader. Tapping that button runs bindCoupon, which sends either the
 * checkout call or a plain JSON request and routes every reply through handleBindResult or
 * showMessageDialog.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponBinDing;
import com.mia.miababy.fragment.NonUseCouponFragment;
import com.mia.miababy.network.JsonRequest;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.util.GsonUtil;
import com.mia.miababy.utils.KeyboardUtils;
import com.mia.miababy.utils.ToastUtil;

import java.util.HashMap;

/**
 * 输入优惠券
 */
public class BindCouponActivity extends BaseActivity {


    /**
     * Inner EditText of couponInput; onPause hides the keyboard from it.
     */
    EditText couponEditText;
    MYDeleteEditText couponInput;
	/**
	 * Set from the "fromCheckOut" extra; it chooses both the header texts and which request
	 * bindCoupon sends.
	 */
	boolean fromCheckout;
	String couponCode;
	/**
	 * This and the three fields below are passed only to the checkout bind call and go unused when
	 * fromCheckout is false.
	 */
	boolean directCheckout;
	String warehouseId;
    String productId;
    String productSize;

    /**
     * A true result sets a static flag on NonUseCouponFragment, shows a toast and closes the
     * screen; a false one shows the server message in a dialog and leaves the screen open.
     */
    private void handleBindResult(CouponBinDing.BigDingCoupon coupon) {
        Boolean result = coupon.result;
        String message = coupon.message;
        if (result) {
            NonUseCouponFragment.mNewBindCouponScucss = true;
            ToastUtil.show(2131099663);
            finish();
        } else {
            showMessageDialog(message);
        }
    }

    /**
     * 绑定优惠券失败时，弹出提示框
     */
    private void showMessageDialog(String msg) {
        MYAlertDialog dialog = new MYAlertDialog(this, 2131101277);
        // A null or empty message falls back to the coupon_success_prompt string, so the dialog
        // never shows blank text.
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.coupon_success_prompt);
        }
        dialog.setMessage(msg);
        dialog.setSingleButton(R.string.OK, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

    private void bindCoupon() {
        // Disabled before sending so repeated taps cannot start a second request while one is
        // running; the error callbacks turn it back on.
        this.header.getRightButton().setEnabled(false);
        this.showLoading();
        // Checkout mode sends the code together with the order context: the direct-checkout flag,
        // warehouse, product and size.
        if (this.fromCheckout) {
            CouponApi.bindCheckoutCoupon(this.couponCode, this.directCheckout, this.warehouseId, this.productId,
                    this.productSize, new ApiCallback<CouponBinDing>() {
                        @Override
                        public void onSuccess(CouponBinDing binding) {
                            BindCouponActivity.this.hideLoading();
                            BindCouponActivity.this.handleBindResult(binding.content);
                        }

                        @Override
                        public void onRequestError(BaseDTO dto) {
                            // On error the button is re-enabled so the user can correct the code
                            // and retry, and the server's alert text is shown.
                            BindCouponActivity.this.hideLoading();
                            BindCouponActivity.this.header.getRightButton().setEnabled(true);
                            BindCouponActivity.this.showMessageDialog(dto.alert);
                        }
                    });
        } else {
            String code = this.couponCode;
            ApiCallback<CouponBinDing> callback = new ApiCallback<CouponBinDing>() {
                @Override
                public void onSuccess(CouponBinDing binding) {
                    BindCouponActivity.this.hideLoading();
                    BindCouponActivity.this.handleBindResult(binding.content);
                }

                @Override
                public void onRequestError(BaseDTO dto) {
                    BindCouponActivity.this.hideLoading();
                    BindCouponActivity.this.header.getRightButton().setEnabled(true);
                    BindCouponActivity.this.showMessageDialog(dto.alert);
                }
            };
            // Outside checkout the request is built here, and one callback handles both reply and
            // error; the body is a JSON object with the single key coupon_code, e.g.
            // {"coupon_code":"ABC123"}.
            JsonRequest<CouponBinDing> request = new JsonRequest<>("https://api.shop.example/coupon/userBindCoupon/",
                    CouponBinDing.class, callback.getListener(), callback.getErrorListener());
            HashMap<String, String> params = new HashMap<>();
            params.put("coupon_code", code);
            request.setBody(GsonUtil.getGson().toJson(params));
            CouponApi.addRequest(request);
        }
    }

    @Override
    public final void initHeader() {
        super.initHeader();
		// Guarded because this reads header, which onCreate assigns from the layout just before
		// calling initHeader.
		if(this.header != null){
			this.header.getTitleTextView().setText(this.fromCheckout ? R.string.input_coupon : R.string.unbound_coupon_code);
			this.header.getRightButton().setText(this.fromCheckout ? R.string.confirm : R.string.bbl_save_title);
			// Starts disabled; afterTextChanged enables it once the field holds at least one
			// character.
			this.header.getRightButton().setEnabled(false);
			this.header.getRightButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BindCouponActivity.this.bindCoupon();
				}
			});
		}
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_couponcard);
		this.fromCheckout = getIntent().getBooleanExtra("fromCheckOut", false);
		this.directCheckout = getIntent().getBooleanExtra("isDirectCheckout", false);
		this.warehouseId = getIntent().getStringExtra("WarehouseID");
		this.productId = getIntent().getStringExtra("ProductID");
		this.productSize = getIntent().getStringExtra("ProductSize");
		// Assigned before initHeader runs at the end of onCreate, because both initHeader and the
		// text watcher use it.
		this.header = (CommonHeader) findViewById(R.id.common_header);
        this.couponInput = (MYDeleteEditText) findViewById(R.id.coupon_input);
		this.couponInput.setTextWatcher(true, false);
        this.couponInput.setLabelName(R.string.coupon_code);
        this.couponInput.setHideText(R.string.coupon_code_empty);
		this.couponEditText = this.couponInput.getEditText();
		this.couponEditText.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
		// Long press is turned off for the code field.
		this.couponEditText.setLongClickable(false);
		this.couponEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Read from the wrapper on each change: typing "A" sets couponCode to "A" and
				// enables the button, and deleting back to "" disables it again.
				BindCouponActivity.this.couponCode = BindCouponActivity.this.couponInput.getContent();
				BindCouponActivity.this.header.getRightButton().setEnabled(BindCouponActivity.this.couponCode.length() > 0);
			}
		});
        this.initHeader();

	}

	@Override
	protected void onPause() {
		super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        KeyboardUtils.hideKeyboard(this, this.couponEditText);
	}

}
