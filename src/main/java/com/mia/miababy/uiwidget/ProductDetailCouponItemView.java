/*
 * Builds one coupon row: it inflates its own layout, which callers take from getView, and fills it
 * from the coupon passed to setData. The row shows the value with its digits enlarged, a
 * minimum-spend line, a validity period and a brand/category range. The button's state reflects
 * whether the coupon can still be received. A tap sends a receive request at once, or for a
 * logged-out user it opens login and registers for the login event so the request is sent
 * afterwards. A successful receive dismisses the dialog given to setData.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductDetailReceiveCoupon;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYCouponRestriction;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.DateFormatUtil;
import com.mia.miababy.util.EventBusUtil;
import com.mia.miababy.utils.PriceFormatter;
import com.mia.miababy.utils.ToastUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductDetailCouponItemView implements View.OnClickListener {

    private View mView;
    private Context mContext;
    private TextView mProductCouponValue;
    private TextView mProductCouponMinPrice;
    private TextView mProductCouponRange;
    private TextView mProductCouponValid;
    private Button mProductCouponReceive;
    private View mBottomLine;
    private MYCoupon mCoupon;
    private ProductDetailReceiveCouponDialog mDialog;
    /**
     * This is set when a tap arrives while logged out. onEventLogin consumes it once, so one
     * pending tap leads to at most one request.
     */
    private boolean mPendingReceive;

    private static final int SPAN_FLAGS = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

    public ProductDetailCouponItemView(Context context) {
        mView = View.inflate(context, R.layout.product_detail_coupon_list_item, null);
        mContext = context;

        mProductCouponValue = (TextView)mView.findViewById(R.id.product_coupon_coupon_value);
        mProductCouponMinPrice = (TextView)mView.findViewById(R.id.product_coupon_min_price);
        mProductCouponRange = (TextView)mView.findViewById(R.id.product_coupon_range);
        mProductCouponValid = (TextView)mView.findViewById(R.id.product_coupon_valid);
        mProductCouponReceive = (Button)mView.findViewById(R.id.product_coupon_receive);
        mBottomLine = mView.findViewById(R.id.product_coupon_bottom);

        mProductCouponReceive.setOnClickListener(this);
    }

    /**
     * This runs from the request callback. On success it dismisses the dialog stored by setData
     * and shows a success toast. On failure it shows the server message, or the generic failure
     * string when that message is empty.
     */
    final void handleData(ProductDetailReceiveCoupon.ReceiveCouponResult data) {
        if (data.isReceiveSuccess()) {
            mDialog.dismiss();
            ToastUtil.show(R.string.receive_coupon_success);
        } else {
            String message = data.message;
            if (TextUtils.isEmpty(message)) {
                message = ResourceStrings.getString(R.string.receive_coupon_failed, new Object[0]);
            }
            ToastUtil.show(message);
        }
    }

    /**
     * When true, the coupon can be received: white text, the active background and an enabled
     * button. When false, the row uses font333333 text and the disabled background, and the button
     * is disabled so no request can start from it.
     */
    private void initIsReceive(boolean isReceive) {
        mProductCouponValue.setTextColor(mContext.getResources().getColor(isReceive ? R.color.white : R.color.font333333));
        mProductCouponReceive.setBackgroundResource(isReceive ? R.drawable.product_coupon_able : R.drawable.product_coupon_receive_disable);
        mProductCouponReceive.setTextColor(mContext.getResources().getColor(isReceive ? R.color.white : R.color.font333333));
        mProductCouponReceive.setText(isReceive ? R.string.product_coupon_receive_able : R.string.product_coupon_receive_disable);
        mProductCouponReceive.setEnabled(isReceive);
    }

    /**
     * This reads the code of the coupon set by setData, so setData must run first. An empty code
     * sends nothing. The callback passes only a non-null content to handleData, so a response
     * without content is ignored.
     */
    private void requestReceive() {

        final String code = mCoupon.code;
        ApiCallback<ProductDetailReceiveCoupon> callBack = new ApiCallback<ProductDetailReceiveCoupon>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
            }

            @Override
            public void onRequestSuccess(BaseDTO baseDTO) {
                final ProductDetailReceiveCoupon data = (ProductDetailReceiveCoupon) baseDTO;
                if (data != null && data.content != null) {
                    handleData(data.content);
                }
            }
        };
        if (! TextUtils.isEmpty(code)) {
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("coupon_code", code);
            CouponApi.request("http://api.shop.example/coupon/receive/", ProductDetailReceiveCoupon.class, callBack, parameters);
        }
    }

    /**
     * 设置优惠券有效期
     */
    private void setCouponDate() {
        // With no start time, the whole validity line is hidden even if an expiry exists. With a
        // start but no expiry, only the start follows the label.
        if (TextUtils.isEmpty(mCoupon.start_timestamp)) {
            mProductCouponValid.setVisibility(View.GONE);
        } else {
            mProductCouponValid.setVisibility(View.VISIBLE);
            StringBuilder dateBuilder  = new StringBuilder();
            dateBuilder.append(mContext.getString(R.string.product_coupon_date));
            dateBuilder.append(DateFormatUtil.format("yyyy.MM.dd.HH:mm", mCoupon.start_timestamp));
            if (! TextUtils.isEmpty(mCoupon.expire_timestamp)) {
                dateBuilder.append(" ~ ");
                dateBuilder.append(DateFormatUtil.format("yyyy.MM.dd.HH:mm", mCoupon.expire_timestamp));
            }
            mProductCouponValid.setText(dateBuilder.toString());
        }
    }

    /**
     * 设置优惠券适用范围
     */
    private void setCouponValid() {
        StringBuilder validBuilder  = new StringBuilder();
        validBuilder.append(mContext.getString(R.string.product_coupon_invalid));

        List<MYCouponRestriction> restrictions = mCoupon.restrictions;
        if (restrictions != null && restrictions.size() > 0) {
            // Entries are keyed by brand name, or by category name when the brand is empty.
            // LinkedHashMap keeps first-seen order, so the displayed range follows the order of
            // the restriction list.
            LinkedHashMap<String, String> restrictionMap = new LinkedHashMap<>();

            for (MYCouponRestriction coupon_restriction :restrictions) {
                if (! TextUtils.isEmpty(coupon_restriction.brand_name)) {
                    // Categories for the same brand are joined with commas: (A, milk) then (A,
                    // diapers) gives A -> "milk,diapers". If a brand's first entry has an empty
                    // category, its stored value is empty, so the next entry takes the else branch
                    // and its category replaces the value.
                    String category_name = restrictionMap.get(coupon_restriction.brand_name);
                    if (! TextUtils.isEmpty(category_name)) {
                        if (! TextUtils.isEmpty(coupon_restriction.category_name)) {
                            category_name = category_name + "," + coupon_restriction.category_name;
                            restrictionMap.put(coupon_restriction.brand_name, category_name);
                        }
                    } else {
                        restrictionMap.put(coupon_restriction.brand_name, coupon_restriction.category_name);
                    }
                } else if (! TextUtils.isEmpty(coupon_restriction.category_name)) {
                    // A category-only entry is stored with a null value, so it prints as the bare
                    // category name.
                    restrictionMap.put(coupon_restriction.category_name, null);
                }
            }

            // Each entry prints as key or key(value) followed by a comma, for example
            // "A(milk,diapers),B,".
            for (String key : restrictionMap.keySet()) {
                String value = restrictionMap.get(key);
                validBuilder.append(key);
                if (! TextUtils.isEmpty(value)) {
                    validBuilder.append("(").append(value).append(")");
                }
                validBuilder.append(",");
            }
        }

        String validText = validBuilder.toString();
        // This drops the trailing comma added after the last entry. With no restrictions, only the
        // label is shown.
        if (validText.endsWith(",")) {
            validText = validText.substring(0, validText.length() - 1);
        }
        mProductCouponRange.setText(validText);
    }

    /**
     * 设置优惠券面值
     */
    private void setCouponValue() {
        String valueText = ResourceStrings.getString(R.string.rmb, new Object[0]) + mCoupon.value;
        SpannableString spannableString = new SpannableString(valueText);

        // Only the first run of digits gets the larger h1 size: for a value of 20.5, "20" is
        // enlarged and ".5" keeps the view's default size.
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(valueText);
        if (matcher.find()) {
            int normalSize = mContext.getResources().getDimensionPixelSize(R.dimen.text_size_h1);
            spannableString.setSpan(new AbsoluteSizeSpan(normalSize), matcher.start(), matcher.end(), SPAN_FLAGS);
        }
        mProductCouponValue.setText(spannableString);

        // The minimum-spend line is hidden when min_price is zero or negative.
        mProductCouponMinPrice.setVisibility(mCoupon.min_price > 0 ? View.VISIBLE : View.GONE);
        mProductCouponMinPrice.setText(String.format(mContext.getString(R.string.product_coupon_min_price), PriceFormatter.format("" + mCoupon.min_price)));
    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        // A logged-in user gets the request at once. Otherwise the login screen opens and this
        // object registers for events, so onEventLogin can resume the request.
        if (UserSession.isLoggedIn()) {
            requestReceive();
        } else {
            ActivityNavigator.startLoginActivity(mContext);
            mPendingReceive = true;
            EventBusUtil.register(this);
        }
    }

    @SuppressWarnings("unused")
    public void onEventLogin() {
        // This acts only if a tap is pending, and clears the flag before requesting so a later
        // login event does not send the request again.
        if (mPendingReceive) {
            mPendingReceive = false;
            requestReceive();
        }
    }

    /**
     * A null coupon leaves the row, the stored coupon and the stored dialog as they were. The last
     * row hides its bottom divider.
     */
    public void setData(MYCoupon data, boolean isLast, ProductDetailReceiveCouponDialog dialog) {
        if (data != null) {
            mDialog = dialog;
            mCoupon = data;
            mBottomLine.setVisibility(isLast ? View.GONE : View.VISIBLE);
            initIsReceive(mCoupon.isReceive());
            setCouponValue();
            setCouponDate();
            setCouponValid();
        }
    }
}
