/*
 * Shows one mibean-exchange coupon as a fixed-height card and handles taps on it. bindCoupon
 * stores the coupon, price and type, fills the texts, image and progress bar, then calls
 * updateButtonState, which picks the button label, clickability and colours from the status.
 * Tapping the button on an unexchanged coupon opens a confirm dialog whose positive button goes to
 * VoucherExchangeConfirmListener. The static helpers send the exchange request, store a new mibean
 * balance and notify the listener, or show dialogs that share one cached mibeanDialog. Other taps
 * open a product list filtered by the coupon's batch code.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MemberMiBeanCouponCategory;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;

public class MemberVoucherItem extends RelativeLayout implements View.OnClickListener {
    /**
     * Price in mibean, set by bindCoupon; it appears in the button label and in the confirm
     * message.
     */
    private int mibeanPrice;
    /**
     * Shared by showMibeanNotEnoughDialog and showMessageDialog: whichever runs first builds it,
     * and later calls reuse its buttons.
     */
    MYAlertDialog mibeanDialog;
    /**
     * Set by bindCoupon; onClick, updateButtonState (for status 0) and the static helpers read it,
     * so a coupon must be bound before any of them runs.
     */
    MemberMiBeanCouponCategory coupon;
    private MYAlertDialog exchangeDialog;
    private SimpleDraweeView bgImage;
    private TextView typeText;
    private TextView valueText;
    private TextView descText;
    private TextView rangeText;
    private TextView dateText;
    private TextView exchangeButton;
    private ProgressBar progressBar;
    private ImageView newerIcon;
    private TextView exchangeNumberText;
    /**
     * 0 gives a 蜜芽券 card and any other value a 品类券 card, unless the coupon is a groupon.
     */
    private int couponType;
    /**
     * Stays null until setUpdateMibeanNumListener is called; in that case updateMibeanNum skips
     * the notify.
     */
    MibeanNumUpdateListener updateListener;

    public MemberVoucherItem(Context context) {
        super(context);
        final Context ctx = this.getContext();
        inflate(ctx, R.layout.member_voucher_item_view, this);

        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(UiUtils.dpToPx(8.0F), 0, UiUtils.dpToPx(8.0F), 0);
        // The card has a fixed 142dp height and 8dp side margins; the params are RecyclerView
        // ones, so the card expects a RecyclerView parent.
        layoutParams.height = UiUtils.dpToPx(142.0F);
        this.setLayoutParams(layoutParams);

        this.bgImage = (SimpleDraweeView) this.findViewById(R.id.image_bg);
        this.typeText = (TextView) this.findViewById(R.id.voucher_type);
        this.valueText = (TextView) this.findViewById(R.id.voucher_value);
        this.descText = (TextView) this.findViewById(R.id.voucher_des);
        this.rangeText = (TextView) this.findViewById(R.id.range_of_application);

        this.dateText = (TextView) this.findViewById(R.id.voucher_date);
        this.exchangeButton = (TextView) this.findViewById(R.id.exchange_bt);
        this.progressBar = (ProgressBar) this.findViewById(R.id.progress);
        this.newerIcon = (ImageView) this.findViewById(R.id.newer_icon);
        this.exchangeButton.setOnClickListener(this);
        this.exchangeNumberText = (TextView) this.findViewById(R.id.exchange_number);

        this.setOnClickListener(this);
        // A max of 100 lets bindCoupon pass the exchanged share directly as a whole percent.
        this.progressBar.setMax(100);
    }

    public final void bindCoupon(MemberMiBeanCouponCategory itemdata, int mibeanPrice,int couponType) {
        this.mibeanPrice = mibeanPrice;
        this.coupon = itemdata;
        this.couponType = couponType;
        if (itemdata.pic != null) {
            ImageHelper.display(itemdata.pic.getUrl(), this.bgImage);
        }

        // is_groupon == 1 takes precedence over couponType; updateButtonState uses the same order
        // when it picks the background.
        if(itemdata.is_groupon == 1){
            typeText.setText("拼团券");
        }else if (couponType == 0) {
            typeText.setText("蜜芽券");
        } else {
            typeText.setText("品类券");
        }

        String valueString = itemdata.amount + "元";
        // The index passed is length - 1, which is the position of the trailing 元; for "50元" it is
        // 2.
        CharSequence spannableString = new SpanUtils.SpannableBuilder(valueString, valueString.length()-1)
                .setAbsoluteSize(UiUtils.spToPx(20.0F)).build();
        this.valueText.setText(spannableString);
        this.descText.setText(itemdata.limit_amount);
        this.rangeText.setText(itemdata.title);
        this.dateText.setText(itemdata.display_valid_date);
        this.newerIcon.setVisibility(itemdata.is_newer != 0 ? View.VISIBLE : View.GONE);
        // The cast truncates: an exchanged_percent of 0.375 gives 37.5 and then 37, so the text is
        // "已兑37%", and 2 is the index just after "已兑".
        String numberString = "已兑" + (int) (itemdata.exchanged_percent * 100.0F)+ "%";
        CharSequence numberSpannableString = new SpanUtils.SpannableBuilder(numberString, 2)
                .setAbsoluteSize(UiUtils.spToPx(11.0F)).build();
        this.exchangeNumberText.setText(numberSpannableString);

        // Runs after coupon is assigned, because updateButtonState reads coupon.is_groupon for
        // status 0.
        updateButtonState(itemdata.status);
        progressBar.setProgress((int) (itemdata.exchanged_percent * 100.0F));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.exchange_bt) {
            // Status 0 opens the exchange confirm; the dialog is built once and cached, and its
            // message is set to the current price on every click.
            if (coupon.status == 0) { //去兑换
                if (exchangeDialog == null) {
                    exchangeDialog = new MYAlertDialog(this.getContext(), R.string.tips);
                    exchangeDialog.setNegativeButton(R.string.cancel, null);
                    exchangeDialog.setPositiveButton(R.string.confirm, new VoucherExchangeConfirmListener(this));
                }
                exchangeDialog.setMessage(String.format("是否使用%d蜜豆兑换此优惠券？", mibeanPrice));
                exchangeDialog.show();
            } else if(coupon.is_groupon != 1){ //去使用
                ActivityLauncher.openActivityProductListFiltered(this.getContext(), null, coupon.title, coupon.batch_code,true);
            }
        } else {
            // Taps on the card body do nothing for groupon coupons; other coupons open the
            // filtered list titled with limit_amount rather than title.
            if (coupon.is_groupon == 1) {
                return;
            }
            ActivityLauncher.openActivityProductListFiltered(this.getContext(), null, coupon.limit_amount, coupon.batch_code,true);
        }
    }

    /**
     * Status 0 keeps the "<price>蜜豆兑换" label, 1 gives "已兑换", and 2 to 5 give "已领光"; any other
     * value keeps the price label but, not being 0, is unclickable and grey. For example, price
     * 500 with status 0 shows "500蜜豆兑换".
     */
    final void updateButtonState(int status) {
        String buttonText = mibeanPrice + "蜜豆兑换";
        switch (status) {
            case 0:
                break;
            case 1:
                buttonText = "已兑换";
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                buttonText = "已领光";
                break;
        }
        // Only status 0 leaves the button clickable; the button background drawable follows the
        // same split.
        this.exchangeButton.setClickable(status == 0);
        this.exchangeButton.setTextColor(Color.TRANSPARENT);
        this.exchangeButton.setText(buttonText);
        this.exchangeButton.setBackgroundResource(status == 0 ? R.drawable.member_voucher_item_state_white_bg : R.drawable.member_voucher_item_state_grey_bg);
        int textColor;
        // For status 0, groupon, 蜜芽券 and 品类券 cards each get their own shape, and the first two
        // share one text colour; every other status gets the grey shape and grey text.
        if (status == 0) {
            if(coupon.is_groupon ==1){
                this.setBackgroundResource(R.drawable.member_voucher_pintuan_shap);
                textColor = Color.parseColor("#FFDD6D7C");
            }else if (couponType == 0) {
                this.setBackgroundResource(R.drawable.member_voucher_miya_shap);
                textColor = Color.parseColor("#FFDD6D7C");
            } else {
                this.setBackgroundResource(R.drawable.member_voucher_pinlei_shap);
                textColor = Color.parseColor("#FF4B8ADC");
            }
        } else {
            this.setBackgroundResource(R.drawable.member_voucher_grey_shap);
            textColor = Color.parseColor("#FF999999");
        }
        this.exchangeButton.setTextColor(textColor);
    }

    public void setUpdateMibeanNumListener(MibeanNumUpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * Sends the exchange request for the bound coupon's batch_code; VoucherExchangeCallback
     * receives the item so it can react to the result.
     */
    static void exchangeCoupon(MemberVoucherItem item) {
        MemberApi.exchangeCoupon(item.coupon.batch_code, new VoucherExchangeCallback(item));
    }

    // 更新本地保存的蜜豆数并通知监听者
    static void updateMibeanNum(MemberVoucherItem item, int mibean) {
        // Stores the balance as a string on the current user and saves it before notifying, so a
        // listener that reads the session sees the new value.
        UserSession.getCurrentUser().mibean = String.valueOf(mibean);
        UserSession.saveUser(UserSession.getCurrentUser());
        MibeanNumUpdateListener listener = item.updateListener;
        if (listener != null) {
            listener.onUpdated();
        }
    }

    /**
     * Builds the not-enough dialog only when mibeanDialog is null; if showMessageDialog built it
     * first, this shows that dialog unchanged.
     */
    static void showMibeanNotEnoughDialog(MemberVoucherItem item) {
        if (item.mibeanDialog == null) {
            item.mibeanDialog = new MYAlertDialog(item.getContext(), R.string.tips);
            item.mibeanDialog.setMessage(R.string.mibean_num_no);
            item.mibeanDialog.setNegativeButton(R.string.cancel, null);
            item.mibeanDialog.setPositiveButton(R.string.mibean_get, new VoucherMibeanGetListener(item));
        }
        item.mibeanDialog.show();
    }

    static void showMessageDialog(MemberVoucherItem item, String message) {
        // If showMibeanNotEnoughDialog built the dialog first, its buttons stay and only the
        // message is replaced here.
        if (item.mibeanDialog == null) {
            item.mibeanDialog = new MYAlertDialog(item.getContext(), R.string.tips);
            item.mibeanDialog.setPositiveButton(R.string.confirm, new VoucherAlertConfirmListener(item));
        }
        item.mibeanDialog.setMessage(message);
        item.mibeanDialog.show();
    }

    public interface MibeanNumUpdateListener {
        void onUpdated();
    }
}
