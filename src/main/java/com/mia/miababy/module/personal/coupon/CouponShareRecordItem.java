/*
 * Builds and fills one row of the coupon share records list. The constructor inflates the row and
 * caches its child views. bindRecord writes a ShareRecordContent into those views and keeps the
 * record. A click on the share button reuses that record's share info to share the link again.
 */
package com.mia.miababy.module.personal.coupon;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.AppContext;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.ShareRecordContent;
import com.mia.miababy.utils.NumberFormatter;

/**
 * 优惠劵转赠记录子项视图
 */
public final class CouponShareRecordItem implements View.OnClickListener {

    /**
     * Root view inflated from coupon_share_record_item; callers get it through getItemView to
     * place it in their layout.
     */
    private View itemView;

    private TextView priceView;//价格
    private TextView dateView;//日期
    private TextView shareButton;//分赠信息按钮
    private TextView noticeView;//提示文字
    private TextView statusView;//分赠记录状态
    private TextView priceStatusView;//分赠类型

    /**
     * Last bound record, read by onClick to find the share info; it is null until bindRecord runs.
     */
    private ShareRecordContent record;

    private Context context;

    public CouponShareRecordItem(Context context) {
        this.context = context;
        this.itemView = LayoutInflater.from(context).inflate(R.layout.coupon_share_record_item, null);
        this.priceView = itemView.findViewById(R.id.coupon_price);
        this.dateView = itemView.findViewById(R.id.coupon_date);
        this.noticeView = itemView.findViewById(R.id.coupon_notice);
        this.shareButton = itemView.findViewById(R.id.share_btn);
        this.statusView = itemView.findViewById(R.id.share_status);
        this.priceStatusView = itemView.findViewById(R.id.coupon_price_status);
        this.shareButton.setOnClickListener(this);
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * Fills the child views from one share record. Views whose condition fails are not touched
     * here, so they keep whatever text or visibility they already had.
     */
    public void bindRecord(ShareRecordContent record) {
        this.record = record;

        String priceText = NumberFormatter.formatPrice(record.value);
        String fullPriceText = ResourceStrings.getString(R.string.mymia_coupon_share_records_price_label, priceText);//带单位的价格
        // The 24sp size covers characters 0 to priceText.length() of the full label. It therefore
        // matches the price only when the label puts the price first. For example, a 5-character
        // price text enlarges the first 5 characters of the label.
        SpannableString priceSpan = new SpanUtils.SpannableBuilder(fullPriceText, 0, priceText.length())
                .setAbsoluteSize(UiUtils.spToPx(24.0F)).build();
        this.priceView.setText(priceSpan);

        // Types 1 and 2 are the codes CouponShareDialog sends for its limit and forever buttons.
        // Any other value leaves the label unchanged.
        if (record.shareType == 1) {
            this.priceStatusView.setText(R.string.mymia_coupon_share_dialog_limit_type_text);
        } else if (record.shareType == 2) {
            this.priceStatusView.setText(R.string.mymia_coupon_share_dialog_forever_type_text);
        }

        if (!TextUtils.isEmpty(record.timeWords)) {
            this.dateView.setText(record.timeWords);
        }
        // Each handled status shows either the share button or the status text, never both. A
        // status other than 1, 2 or 3 changes no visibility.
        if (record.status == 1) {//待分赠
            this.shareButton.setVisibility(View.VISIBLE);
            this.statusView.setVisibility(View.GONE);
            this.noticeView.setVisibility(View.GONE);
        } else if (record.status == 2) {//已被领取
            this.shareButton.setVisibility(View.GONE);
            this.statusView.setVisibility(View.VISIBLE);
            this.statusView.setText(AppContext.getContext().getResources().getString(R.string.mymia_coupon_share_records_accepted));

            // The coloured span covers the first nickname.length() characters of the formatted
            // label, so it marks the nickname only if the label begins with it. Without a nickname
            // the notice is hidden.
            if (record.bindUserInfo != null && !TextUtils.isEmpty(record.bindUserInfo.nickname)) {
                String noticeText = ResourceStrings.getString(R.string.mymia_coupon_accepted_person_label, record.bindUserInfo.nickname);
                String keyWord = record.bindUserInfo.nickname;
                SpannableString noticeSpan = new SpanUtils.SpannableBuilder(noticeText, 0, keyWord.length()).setColorRes(R.color.Color_333333).build();
                this.noticeView.setVisibility(View.VISIBLE);
                this.noticeView.setText(noticeSpan);
            } else {
                this.noticeView.setVisibility(View.GONE);
            }

        } else if (record.status == 3) {//已被收回
            this.shareButton.setVisibility(View.GONE);
            this.statusView.setVisibility(View.VISIBLE);
            this.statusView.setText(AppContext.getContext().getResources().getString(R.string.mymia_coupon_share_records_right_rab));
            // With no recovered reason, this branch leaves the notice visibility unchanged.
            if (!TextUtils.isEmpty(record.recoveredReason)) {
                this.noticeView.setVisibility(View.VISIBLE);
                if (record.bindUserInfo != null && !TextUtils.isEmpty(record.bindUserInfo.nickname)) {
                    // Here the nickname is put directly before the reason, so the coloured range
                    // from 0 to its length is exactly the nickname. For example, a 4-character
                    // nickname colours characters 0 to 3.
                    String noticeText = record.bindUserInfo.nickname + record.recoveredReason;
                    String keyWord = record.bindUserInfo.nickname;
                    SpannableString noticeSpan = new SpanUtils.SpannableBuilder(noticeText, 0, keyWord.length()).setColorRes(R.color.Color_333333).build();
                    this.noticeView.setText(noticeSpan);
                } else {
                    this.noticeView.setText(record.recoveredReason);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // A click before bindRecord, or on a record without share info, does nothing.
        if (record != null && record.shareInfo != null) {
            MYShareContent shareInfo = record.shareInfo;
            ShareHelper.shareLink(shareInfo.title, shareInfo.content, shareInfo.image, shareInfo.share_mia_url, false);
        }
    }
}
