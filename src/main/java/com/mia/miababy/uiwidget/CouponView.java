/*
 * Shows one coupon as a row (value, minimum spend, code, validity dates, brand and category
 * limits) with one action button. setCoupon fills the views and sets the button's state. A button
 * click either calls convertCoupon, when isFromLv is set, or sends the code to
 * CouponApi.verifyCoupon along with the direct-checkout fields stored by setDirectCheckout and
 * setWarehouseID. A usable result goes to the CouponAvailableListener. An error or unusable result
 * shows a dialog, marks the coupon unusable and makes the button unclickable, and dismissing that
 * dialog calls couponUnavailable. The context is cast to BaseActivity to drive the loading
 * indicator.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.activity.BaseActivity;
import com.mia.miababy.activity.ScoreConvertHistoryActivity;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponVerify;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYCouponRestriction;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.DateFormatUtil;
import com.mia.miababy.utils.PriceFormatter;
import com.mia.miababy.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The context passed in must be a BaseActivity, because the verify flow casts mContext to it to
 * show and hide loading.
 */
public class CouponView extends RelativeLayout {
    private TextView mCouponTitleValue;
    private TextView mCouponCodeTextView;
    private Button mUseCouponButton;
    private TextView mCouponValidTimeTextView;
    private TextView mCouponValidCategoryTextView;
    /**
     * Set by setCoupon and read and changed by the verify callbacks, so checkCouponAvailable does
     * nothing until a coupon with a non-empty code is set.
     */
    MYCoupon mCoupon;
    Context mContext;
    private TextView mCouponTitleMinPrice;
    CouponAvailableListener mListener;
    /**
     * Chooses what the use button does: true sends clicks to convertCoupon, false to server
     * verification.
     */
    boolean isFromLv = false;
    private View mLvLayout;
    private View firstLine;
    /**
     * Turned on only by setDirectCheckout. Until then, requests carry false and null product id
     * and size.
     */
    private boolean isDirectCheckout = false;
    private String mProductID;
    private String mProductSize;
    private String mWareHouseID;

    public CouponView(Context context) {
        super(context);
        this.mContext = context;
        this.initView();
    }

    /**
     * Returns without a request when there is no coupon or its code is empty. Otherwise it shows
     * loading, which onRequestFinish hides again after the request ends either way.
     */
    final void checkCouponAvailable() {
        if (this.mCoupon != null && !TextUtils.isEmpty(this.mCoupon.code)) {
            ((BaseActivity) this.mContext).showLoading();
            CouponApi.verifyCoupon(this.mCoupon.code, this.isDirectCheckout, this.mWareHouseID, this.mProductID, this.mProductSize, new ApiCallback<CouponVerify>() {
                public void onRequestFinish() {
                    super.onRequestFinish();
                    ((BaseActivity) CouponView.this.mContext).hideProgress();
                }

                // A null error body leaves the coupon and button as they were. Otherwise the
                // server's alert text is shown and the local coupon is marked unusable, so the
                // button stops taking clicks.
                public void onRequestError(BaseDTO baseDTO) {
                    if (baseDTO != null) {
                        CouponView.this.showCouponCodeWrongDialog(baseDTO.alert);
                        CouponView.this.mCoupon.if_usable = 0;
                        CouponView.this.setCouponUnavailable();
                    }
                }

                public void onRequestSuccess(BaseDTO baseDTO) {
                    super.onRequestSuccess(baseDTO);
                    if (baseDTO != null) {
                        // The verdict comes from the returned copy, but the listener gets the
                        // local mCoupon, and if_usable is changed on mCoupon, not on the copy.
                        MYCoupon coupon = ((CouponVerify) baseDTO).content;
                        if (coupon != null && coupon.isAvailable()) {
                            ToastUtil.show(2131101302);
                            if (CouponView.this.mListener != null) {
                                CouponView.this.mListener.couponIsAvailabe(CouponView.this.mCoupon);
                            }
                        } else if (coupon != null) {
                            CouponView.this.showCouponCodeWrongDialog(coupon.unuseable_msg);
                            CouponView.this.mCoupon.if_usable = 0;
                            CouponView.this.setCouponUnavailable();
                        }

                    }
                }
            });
        }
    }

    /**
     * Runs once from the constructor. It inflates the layout into this view, then wires the use
     * button, the history link and the convert link.
     */
    private void initView() {

        View rootView = LayoutInflater.from(mContext).inflate(2130903251, this);
        mCouponTitleValue = (TextView) rootView.findViewById(R.id.coupon_title_value);
        mCouponTitleMinPrice = (TextView) rootView.findViewById(R.id.coupon_title_min_price);
        mCouponCodeTextView = (TextView) rootView.findViewById(R.id.coupon_code);
        mCouponValidTimeTextView = (TextView) rootView.findViewById(R.id.coupon_validate_time);
        mCouponValidCategoryTextView = (TextView) rootView.findViewById(R.id.coupon_validate_category);

        mUseCouponButton = (Button) rootView.findViewById(R.id.coupon_use_button);
        mLvLayout = rootView.findViewById(R.id.lvbar_lyaout);
        firstLine = rootView.findViewById(R.id.top_line);


        mUseCouponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads isFromLv at click time, so calling isFromLv later still changes what the
                // next click does.
                if (isFromLv)
                    convertCoupon();
                else
                    checkCouponAvailable();
            }
        });


        // Opens ScoreConvertHistoryActivity from this view's context.
        TextView lvHistoryView = (TextView) rootView.findViewById(R.id.lv_history);
        lvHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ScoreConvertHistoryActivity.class);
                mContext.startActivity(intent);
            }
        });

        TextView lvConvertView = (TextView) rootView.findViewById(R.id.lv_convert);
        lvConvertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startCouponConvertActivity((Context) mContext);

            }
        });
    }


    public void convertCoupon() {

    }

    /**
     * Only setCoupon calls this, so a button turned unusable by a failed check stays unusable
     * until a coupon is set again.
     */
    private void setCouponAvailable() {
        mUseCouponButton.setClickable(true);
        mUseCouponButton.setBackgroundResource(2130837824);
        mUseCouponButton.setText(mContext.getString(2131101299));
    }

    /**
     * Makes the button unclickable and switches its label and background to the unusable look. Its
     * visibility is left as it was.
     */
    final void setCouponUnavailable() {
        mUseCouponButton.setClickable(false);
        mUseCouponButton.setText(mContext.getString(2131099895));
        mUseCouponButton.setBackgroundResource(2130837590);
    }

    /**
     * A null or empty message falls back to a fixed string resource. The listener hears
     * couponUnavailable only when the user presses the single button, not when the dialog appears.
     */
    final void showCouponCodeWrongDialog(String content) {
        MYAlertDialog dialog = new MYAlertDialog(mContext, 2131101277);
        dialog.setMessage(TextUtils.isEmpty(content) ? mContext.getString(2131100048) : content);
        dialog.setSingleButton(2131100029, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (mListener != null)
                    mListener.couponUnavailable();
            }
        });
        dialog.show();
    }

    public void dismissFirstLine() {
        this.firstLine.setVisibility(View.GONE);
    }

    /**
     * A setter despite its name: it stores the flag that initView's button handler reads.
     */
    public void isFromLv(boolean a) {
        this.isFromLv = a;
    }

    /**
     * A null coupon only clears mCoupon, so every view keeps showing the previous coupon. A null
     * if_usable leaves the button in whatever state it had before.
     */
    public void setCoupon(MYCoupon coupon) {
        mCoupon = coupon;
        if (mCoupon != null) {
            if (mCoupon.if_usable != null) {
                if (mCoupon.isAvailable())
                    setCouponAvailable();
                else
                    setCouponUnavailable();
            }
            mCouponTitleValue.setText(PriceFormatter.formatValue(mCoupon.value));
            // A min_price of zero or less hides the line. For example, min_price 99 is passed as
            // the string "99" to formatPrice, and the result is dropped into the format resource.
            if (mCoupon.min_price > 0) {
                mCouponTitleMinPrice.setVisibility(VISIBLE);
                mCouponTitleMinPrice.setText(String.format(mContext.getString(2131100049), PriceFormatter.formatPrice("" + mCoupon.min_price)));
            } else
                mCouponTitleMinPrice.setVisibility(GONE);

            // The code view is hidden when there is no code and shown otherwise. The text below
            // is still set and would end in "null".
            if (mCoupon.code == null)
                mCouponCodeTextView.setVisibility(GONE);
            else
                mCouponCodeTextView.setVisibility(VISIBLE);

            mCouponCodeTextView.setText(mContext.getString(2131100044) + mCoupon.code);

            // The date line needs a start time. An expire time with no start time shows nothing,
            // and a start time alone shows only the start date.
            if (TextUtils.isEmpty(mCoupon.start_timestamp) ) {
                mCouponValidTimeTextView.setVisibility(GONE);
            } else {
                mCouponValidTimeTextView.setVisibility(VISIBLE);
                StringBuilder sb = new StringBuilder();

                sb.append(mContext.getString(2131100052)).append(DateFormatUtil.format("yyyy-MM-dd", mCoupon.start_timestamp));

                if ( !TextUtils.isEmpty(mCoupon.expire_timestamp)) {
                    sb.append(" ~ ").append(DateFormatUtil.format("yyyy-MM-dd", mCoupon.expire_timestamp));
                }
                mCouponValidTimeTextView.setText(sb.toString());
            }

            // Builds the limits text from a fixed prefix string followed by grouped restrictions.
            StringBuilder sb = new StringBuilder();
            sb.append(mContext.getString(2131100051));
            if (mCoupon.restrictions != null && mCoupon.restrictions.size() > 0) {
                // A LinkedHashMap keeps brands in the order they first appear, and each brand maps
                // to a comma-joined list of its categories.
                Map<String, String> tempMap = new LinkedHashMap<String, String>();
                for (MYCouponRestriction restriction : mCoupon.restrictions) {
                    if (!TextUtils.isEmpty(restriction.brand_name)) {
                        String categoryName = tempMap.get(restriction.brand_name);
                        // When the brand is stored with an empty or null category, the else branch
                        // replaces that entry, so a later category is stored rather than appended.
                        if (!TextUtils.isEmpty(categoryName)) {
                            if (!TextUtils.isEmpty(restriction.category_name)) {
                                categoryName = categoryName + "," + restriction.category_name;
                                tempMap.put(restriction.brand_name, categoryName);
                            }
                        } else {
                            tempMap.put(restriction.brand_name, restriction.category_name);
                        }
                    } else if (!TextUtils.isEmpty(restriction.category_name)) {
                        // A restriction with no brand but a category becomes a key of its own with
                        // no value.
                        tempMap.put(restriction.category_name, null);
                    }
                }

                Set<String> keySet = tempMap.keySet();
                // Example: (A,x), (A,y), (no brand,z) give A→"x,y" and z→null, which yields the
                // prefix followed by "A(x,y),z," before the trim.
                for (String name : keySet) {
                    String categoryName = tempMap.get(name);
                    sb.append(name);
                    if (!TextUtils.isEmpty(categoryName)) {
                        sb.append("(").append(categoryName).append(")");
                    }
                    sb.append(",");
                }
            }
            String categoryStr = sb.toString();
            // Drops only the final comma. With no restrictions the text is just the prefix,
            // trimmed only if the prefix itself ends with a comma.
            if (categoryStr.endsWith(",")) {
                categoryStr = categoryStr.substring(0, categoryStr.length() - 1);
            }
            mCouponValidCategoryTextView.setText(categoryStr);
        }
    }

    public void setCouponAvailableListener(CouponAvailableListener listener) {
        mListener = listener;
    }

    public void setCouponUseButtonText(int resourceId) {
        mUseCouponButton.setText(resourceId);
    }

    /**
     * Nothing here turns isDirectCheckout back off, so every later verification on this view sends
     * the product id and size.
     */
    public void setDirectCheckout(String productID, String productSize) {
        this.isDirectCheckout = true;
        this.mProductID = productID;
        this.mProductSize = productSize;
    }

    /**
     * Forces the minimum-price line to show. A later setCoupon with min_price of zero or less
     * hides it again.
     */
    public void setMCouponTitleMinPrice(String string) {
        this.mCouponTitleMinPrice.setVisibility(View.VISIBLE);
        this.mCouponTitleMinPrice.setText(string);
    }

    /**
     * Makes mLvLayout visible. Nothing in this class hides it again.
     */
    public void setShowConvertCoupon() {
        this.mLvLayout.setVisibility(View.VISIBLE);
    }

    public void setWarehouseID(String warehouseID) {
        mWareHouseID = warehouseID;
    }

    public void showCouponUseButton(boolean isVisible) {
        if (isVisible)
            mUseCouponButton.setVisibility(View.VISIBLE);
        else
            mUseCouponButton.setVisibility(View.GONE);
    }

    public void showFirstLine() {
        this.firstLine.setVisibility(View.VISIBLE);
    }

    /**
     * Callbacks for the outcome of checkCouponAvailable.
     */
    public interface CouponAvailableListener {
        /**
         * 验证码可用
         * @param mYCoupon
         */
        void couponIsAvailabe(MYCoupon mYCoupon);

        /**
         * Called only after the user dismisses the wrong-code dialog.
         */
        void couponUnavailable();
    }
}
