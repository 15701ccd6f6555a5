/*
 * Shows one coupon that can be bought with mibeans and runs the exchange through dialogs and a
 * network request. setData must run first: it stores the coupon and its exchange count, and
 * onClick, exchangeCoupon and the dialog messages read both later. A tap on the get button opens a
 * confirm dialog that is built once, and its positive button gets a MibeanGetDialogListener
 * holding this item. A tap anywhere else on the item opens the coupon's target_url. exchangeCoupon
 * posts the coupon's batch code and hands the reply to an ExchangeCouponCallback built with this
 * item. The success and not-enough-mibean dialogs are package-visible, so other code in this
 * package can show them.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MemberMiBeanCoupon;
import com.mia.miababy.model.MemberMiBeanCouponList;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

import java.util.HashMap;
import java.util.Map;

public class MemberMibeanPlayItem extends FrameLayout implements View.OnClickListener {
    private SimpleDraweeView couponImage;
    private TextView couponTitle;
    private TextView useRange;
    private TextView noCouponTitle;
    private LinearLayout couponNumLayout;
    private TextView couponNum;
    private TextView getCouponButton;
    private ImageView couponRightBg;
    MemberMiBeanCoupon mibeanCoupon;
    private TextView discountPrice;
    private TextView shopName;
    private TextView validityPeriod;
    private TextView booking;
    MYAlertDialog noCouponDialog;
    MYAlertDialog exchangeSuccessDialog;
    private int exchangeCount;
    /**
     * The hosting Context is cast to ExchangeCallback during field initialization, before the
     * constructor body runs. If the Context does not implement that interface, the cast throws
     * ClassCastException while the view is being built.
     */
    MemberMiBeanCouponProgressItem.ExchangeCallback progressCallback = (MemberMiBeanCouponProgressItem.ExchangeCallback) getContext();
    private MYAlertDialog confirmDialog;

    public MemberMibeanPlayItem(Context context) {
        super(context);

        // 10dp goes on the left, top and right only, with no bottom padding. The same value is
        // taken twice off the screen width below, so the two halves fill the padded row exactly.
        int padding = UiUtils.dpToPx(10.0F);
        inflate(getContext(), R.layout.member_mibean_play_item, this);
        this.setPadding(padding, padding, padding, 0);

        int width = UiUtils.getScreenWidth() - padding * 2;

        View couponStatusLayout = this.findViewById(R.id.couponStatusLayout);
        // The status half gets 72% of the row, truncated to an int. For example, a 1080px screen
        // at density 3 has 30px padding, so width is 1020 and this half is (int) 734.4 = 734.
        int statusLayoutWidth = (int) (width * 0.72d);
        couponStatusLayout.getLayoutParams().width = statusLayoutWidth;

        View couponGoodsLayout = this.findViewById(R.id.couponGoodsLayout);
        // The goods half takes the remainder instead of its own 28%, so nothing is lost to the int
        // cast. With width 1020 it gets 286, and 734 + 286 = 1020.
        couponGoodsLayout.getLayoutParams().width = width - statusLayoutWidth;

        couponImage = (SimpleDraweeView) this.findViewById(R.id.couponImage);
        couponTitle = (TextView) this.findViewById(R.id.couponTitle);
        useRange = (TextView) this.findViewById(R.id.use_range);
        noCouponTitle = (TextView) this.findViewById(R.id.noCouponTitle);
        couponNumLayout = (LinearLayout) this.findViewById(R.id.couponNumLayout);
        couponNum = (TextView) this.findViewById(R.id.couponNum);
        getCouponButton = (TextView) this.findViewById(R.id.getCoupon);
        couponRightBg = (ImageView) this.findViewById(R.id.couponRightBg);

        // The button and the whole item share this listener, and onClick tells them apart by view
        // id.
        getCouponButton.setOnClickListener(this);
        this.setOnClickListener(this);

        discountPrice = (TextView) this.findViewById(R.id.discount_price);
        shopName = (TextView) this.findViewById(R.id.shop_name);
        validityPeriod = (TextView) this.findViewById(R.id.validity_period);
        booking = (TextView) this.findViewById(R.id.booking);

    }

    public final void setData(MemberMiBeanCouponList memberMiBeanCouponList) {
        // A null list or a null coupon returns at once, so every view keeps what it showed before.
        if (memberMiBeanCouponList == null || memberMiBeanCouponList.mibean_coupon == null) {
            return;
        }
        mibeanCoupon = memberMiBeanCouponList.mibean_coupon;
        exchangeCount = memberMiBeanCouponList.exchange_count;
        String PictureUrl = "";
        if (mibeanCoupon.pic != null) {
            PictureUrl = mibeanCoupon.pic.getUrl();
        }

        updateStatus(mibeanCoupon.status); //更新优惠券状态

        ImageHelper.display(PictureUrl, couponImage); //图片

        //描述
        String content = String.format("%s %s", mibeanCoupon.title, mibeanCoupon.sub_title);
        // The span runs from 0 to the title's length, so only the title gets the 18dp size and the
        // opaque colour. For example, title "A" and sub_title "B" give "A B", and the span covers
        // index 0 only.
        SpanUtils.SpannableBuilder spb = new SpanUtils.SpannableBuilder(content, 0, mibeanCoupon.title.length()).setSizeDp(18).setColor(0xff9e41dc);
        couponTitle.setText(spb.build());

        useRange.setText(mibeanCoupon.use_range);  //使用范围
        couponNum.setText(String.format("%s蜜豆", exchangeCount)); //消耗的蜜豆数量

        //优惠价格
        discountPrice.setText(ResourceStrings.getString(R.string.mibean_discount_price, NumberFormatter.format2(mibeanCoupon.discount_price)));

        shopName.setText(mibeanCoupon.shop_name); //店铺名称
        // The two dates are joined with a hyphen. Because this is string concatenation, a null
        // date shows as the text null.
        validityPeriod.setText(mibeanCoupon.begin_date + "-" + mibeanCoupon.end_date);  //有效期
        // isBooking() picks one of two string resources.
        booking.setText(mibeanCoupon.isBooking() ? R.string.mibean_need_book : R.string.mibean_no_need_book);

    }

    /**
     * Only statuses 0 and 2 change anything. Status 0 shows the count row on the normal
     * background. Status 2 shows the no-coupon title on the gray background and hides the count
     * row. Any other status leaves all three views as an earlier call set them.
     */
    void updateStatus(int status) {
        if (0 == status) {
            noCouponTitle.setVisibility(View.GONE);
            couponRightBg.setImageResource(R.drawable.mibean_coupon_right_bg);
            couponNumLayout.setVisibility(View.VISIBLE);
        } else if (2 == status) {
            noCouponTitle.setVisibility(View.VISIBLE);
            couponRightBg.setImageResource(R.drawable.mibean_coupon_right_gray_bg);
            couponNumLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.getCoupon) {
            //使用xx蜜豆换取此优惠券
            if (confirmDialog == null) {
                confirmDialog = new MYAlertDialog(getContext(), R.string.tips);
                confirmDialog.setNegativeButton(R.string.cancel, null);
                confirmDialog.setPositiveButton(R.string.confirm, new MibeanGetDialogListener(this));
            }
            // The message is set again on every show, so it always uses the exchangeCount from the
            // latest setData.
            confirmDialog.setMessage(String.format("是否使用%d蜜豆兑换此优惠券？", exchangeCount));
            confirmDialog.show();
        }else{
            // Every click that is not on the get button ends up here, including clicks on the item
            // itself. It reads the coupon stored by setData.
            ActivityLauncher.openUrl(getContext(), mibeanCoupon.target_url);
        }

    }

    void showExchangeSuccessDialog(String message) {
        // Built once, and only the message changes between shows.
        if (exchangeSuccessDialog == null) {
            exchangeSuccessDialog = new MYAlertDialog(getContext(), R.string.mibean_exchange_success);
            exchangeSuccessDialog.setPositiveButton(R.string.confirm, new ExchangeSuccessClickListener(this));
        }
        exchangeSuccessDialog.setMessage(message);
        exchangeSuccessDialog.show();
    }

    //蜜豆不足时的提示
    void showNoMibeanDialog() {
        // Built once with a fixed message from resources. The positive button gets a
        // GetMibeanClickListener holding this item, and cancel just closes the dialog.
        if (noCouponDialog == null) {
            noCouponDialog = new MYAlertDialog(getContext(), R.string.tips);
            noCouponDialog.setMessage(R.string.mibean_num_no);
            noCouponDialog.setNegativeButton(R.string.cancel, null);
            noCouponDialog.setPositiveButton(R.string.mibean_get, new GetMibeanClickListener(this));
        }
        noCouponDialog.show();
    }

    void exchangeCoupon() {
        // Reads the batch code of the coupon stored by setData. It is sent as the only parameter,
        // batch_code, and the reply goes to a callback that holds this item.
        String batchCode = mibeanCoupon.batch_code;
        ExchangeCouponCallback callback = new ExchangeCouponCallback(this);
        Map<String, Object> params = new HashMap<>();
        params.put("batch_code", batchCode);
        MemberApi.postHost("/member/exchangeMialandCoupon/", BaseDTO.class, callback, params);
    }


}
