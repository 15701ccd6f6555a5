/*
 * Row view for one bean-exchange coupon. It shows the coupon card, an action area with the bean
 * price, and up to three goods thumbnails. bindData must run before any click is handled, because
 * onClick reads the coupon field that bindData sets. The action sends an exchange request only for
 * status 0, passing this view to BatchCodeListener. updateMibeanNum stores a new bean count in the
 * session and notifies the listener set through setUpdateMibeanNumListener. Taps on the card and
 * on the thumbnails open target URLs, and each thumbnail keeps its URL in its view tag.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MemberMiBeanCoupon;
import com.mia.miababy.model.MemberMiBeanCouponList;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.image.ImageLoader;

import java.util.ArrayList;

@Deprecated
public class MemberMiBeanCouponItem extends LinearLayout implements View.OnClickListener {
    /**
     * A 1dp inset on every side of the inflated content, converted to pixels.
     */
    private final int padding = UiUtils.dpToPx(1f);
    private final int amountTextSize = UiUtils.spToPx(36f);
    private final int unitTextSize = UiUtils.spToPx(12f);

    /**
     * With amount 20 and limit 199 this gives "20元  (满199可用)". bindData splits the styling at the
     * first 元.
     */
    private static String couponValueFormat = "%d元  (满%d可用)";
    private static String validityFormat = "有效期:%s-%s";
    /**
     * Filled with exchange_count, the bean price shown in the action area.
     */
    private static String beanCountFormat = "%d蜜豆";

    private LinearLayout couponLayout;
    private RelativeLayout couponBackground;
    private SimpleDraweeView couponImage;
    private TextView titleView;
    private TextView amountView;
    private TextView dateView;

    private LinearLayout actionLayout;
    private TextView actionText;

    private TextView countView;
    private SimpleDraweeView firstGoodsImage;
    private SimpleDraweeView secondGoodsImage;
    private SimpleDraweeView thirdGoodsImage;
    private LinearLayout goodsContainer;

    public MemberMiBeanCouponItem(Context context) {
        this(context, null);
    }

    public MemberMiBeanCouponItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.member_mibean_coupon_item_deprecated, this);
        // The row takes the full parent width and wraps its height.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.list_item_bg);
        setPadding(padding, padding, padding, padding);

        couponLayout = (LinearLayout) findViewById(R.id.mibean_coupon_layout);
        couponBackground = (RelativeLayout) findViewById(R.id.mibean_coupon_background);
        couponLayout.setOnClickListener(this);

        couponImage = (SimpleDraweeView) findViewById(R.id.mibean_coupon_image);
        titleView = (TextView) findViewById(R.id.mibean_coupon_title);
        amountView = (TextView) findViewById(R.id.mibean_coupon_amount);
        dateView = (TextView) findViewById(R.id.mibean_coupon_date);

        actionLayout = (LinearLayout) findViewById(R.id.mibean_action_layout);
        actionLayout.setOnClickListener(this);
        actionText = (TextView) findViewById(R.id.mibean_action_text);
        countView = (TextView) findViewById(R.id.mibean_action_count);

        firstGoodsImage = (SimpleDraweeView) findViewById(R.id.coupon_first_goods_image);
        secondGoodsImage = (SimpleDraweeView) findViewById(R.id.coupon_second_goods_image);
        thirdGoodsImage = (SimpleDraweeView) findViewById(R.id.coupon_third_goods_image);

        firstGoodsImage.setOnClickListener(this);
        secondGoodsImage.setOnClickListener(this);
        thirdGoodsImage.setOnClickListener(this);

        goodsContainer = (LinearLayout) findViewById(R.id.coupon_goods_container);
    }

    /**
     * Status 0, 1 and 2 each set a label and a card background. Any other value leaves the text
     * and background set earlier unchanged.
     */
    private void updateStatus(int status) {
        if(status == 0){
            actionText.setText(R.string.member_mibean_exchange_item_exchange);
            couponBackground.setBackgroundResource(R.drawable.member_mibean_coupon_status_one);
        } else if (status == 1) {
            actionText.setText(R.string.member_mibean_exchange_item_use);
            couponBackground.setBackgroundResource(R.drawable.member_mibean_coupon_status_two);
        } else if (status == 2) {
            actionText.setText(R.string.member_mibean_exchange_item_look);
            couponBackground.setBackgroundResource(R.drawable.member_mibean_coupon_status_three);
        }
    }

    /**
     * 保存新的蜜豆数并通知监听者
     */
    private void updateMibeanNum(int mibean) {
        // Writes the count as a string into the cached session user, then persists that same
        // object.
        UserSession.getUserInfo().mibean = String.valueOf(mibean);
        UserSession.saveUser(UserSession.getUserInfo());
        // The listener is optional; without one, only the session is updated.
        if (mibeanNumListener != null) {
            mibeanNumListener.onMibeanNumUpdated();
        }
    }

    private void setCouponGoodsImage(ArrayList<com.mia.miababy.model.MemberMiBeanCouponItem> urlList) {
        // A null or empty list removes the whole goods row with GONE.
        if(urlList != null && !urlList.isEmpty()){
            goodsContainer.setVisibility(View.VISIBLE);
            // Always walks three slots, whatever the list size. Indexes past the end are caught
            // and treated as null, which hides that slot.
            for(int i = 0; i < 3; i++){
                com.mia.miababy.model.MemberMiBeanCouponItem couponItem = null;
                try {
                    couponItem = urlList.get(i);
                } catch (IndexOutOfBoundsException exception) {}
                switch (i) {
                    case 0:
                        if (couponItem != null && couponItem.pic != null){
                            firstGoodsImage.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(couponItem.pic.getUrl(), firstGoodsImage);
                            firstGoodsImage.setTag(couponItem.target_url);
                        } else {
                            // INVISIBLE keeps the slot's space. With two items, the first two
                            // images show and the third is blank but still holds its space.
                            firstGoodsImage.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 1:
                        if (couponItem != null && couponItem.pic != null){
                            secondGoodsImage.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(couponItem.pic.getUrl(), secondGoodsImage);
                            secondGoodsImage.setTag(couponItem.target_url);
                        }else {
                            secondGoodsImage.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 2:
                        if (couponItem != null && couponItem.pic != null){
                            thirdGoodsImage.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(couponItem.pic.getUrl(), thirdGoodsImage);
                            thirdGoodsImage.setTag(couponItem.target_url);
                        }else {
                            thirdGoodsImage.setVisibility(View.INVISIBLE);
                        }
                        break;
                }
            }
        } else {
            goodsContainer.setVisibility(View.GONE);
        }
    }

    public final void bindData(MemberMiBeanCouponList coupon) {
        // A null argument leaves the view unchanged. A non-null one needs mibean_coupon and its
        // pic to be non-null, because both are read without checks.
        if(coupon != null){
            // Kept for onClick, which reads its target_url, status and batch_code.
            this.coupon = coupon.mibean_coupon;

            updateStatus(coupon.mibean_coupon.status);
            // %d requires exchange_count to be an integer type, or format throws.
            countView.setText(String.format(beanCountFormat, coupon.exchange_count));

            ImageLoader.loadImage(coupon.mibean_coupon.pic.getUrl(), couponImage);
            titleView.setText(coupon.mibean_coupon.title);
            int amount = coupon.mibean_coupon.amount;
            int limit_amount = coupon.mibean_coupon.limit_amount;
            String amountValue = String.format(couponValueFormat, amount, limit_amount);
            // For "20元  (满199可用)", start is 2. Characters 0 to 2 get the large bold size, 元 at 2
            // to 3 gets the unit size, and the rest keeps the default.
            int start = amountValue.indexOf("元");
            SpannableString ss = new SpannableString(amountValue);
            AbsoluteSizeSpan textSpan = new AbsoluteSizeSpan(amountTextSize);
            AbsoluteSizeSpan unitSpan = new AbsoluteSizeSpan(unitTextSize);
            ss.setSpan(textSpan, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(unitSpan, start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            amountView.setText(ss);
            dateView.setText(String.format(validityFormat, coupon.mibean_coupon.begin_date, coupon.mibean_coupon.end_date));
            setCouponGoodsImage(coupon.mibean_coupon_item);
        }

    }

    /**
     * Null until bindData receives non-null data. Every branch of onClick that reads it assumes it
     * is set.
     */
    MemberMiBeanCoupon coupon;
    private MibeanNumListener mibeanNumListener;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mibean_coupon_layout:
                ActivityLauncher.openUrl(getContext(), coupon.target_url);
                break;
            case R.id.mibean_action_layout:
                // Only status 0 sends an exchange request; for other statuses, tapping the action
                // area does nothing.
                if (coupon.status == 0){
                    MemberApi.exchangeCoupon(coupon.batch_code, new BatchCodeListener(this));
                }
                break;
            case R.id.coupon_first_goods_image:
                // The tag holds the target_url stored by setCouponGoodsImage; the cast expects a
                // String or null.
                ActivityLauncher.openUrl(getContext(), (String) firstGoodsImage.getTag());
                break;
            case R.id.coupon_second_goods_image:
                ActivityLauncher.openUrl(getContext(), (String) secondGoodsImage.getTag());
                break;
            case R.id.coupon_third_goods_image:
                ActivityLauncher.openUrl(getContext(), (String) thirdGoodsImage.getTag());
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off notification.
     */
    public void setUpdateMibeanNumListener(MibeanNumListener mtn) {
        mibeanNumListener = mtn;
    }
}
