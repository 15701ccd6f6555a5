/*
 * Renders one subsidy product row and handles its taps. bindData fills in the brand tag, image,
 * sold-out overlay, prices and a labelled name. It then shows a sold count for tab position 1 or a
 * reminder toggle for any other position, and keeps the SubsideProductInfo for onClick. onClick
 * flips the reminder through SubsideApi, reading isReminded to pick the action and button style,
 * or opens the product detail page for a tap elsewhere on the row.
 */
package com.mia.miababy.module.subside;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.SubsideApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.SubsideProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

public class SubsideProductItemView extends LinearLayout implements View.OnClickListener {

    LinearLayout mMainLayout;
    SimpleDraweeView mProductIcon;
    TextView mProductNameView;
    TextView mProductTag;
    TextView mLowestPriceView;
    TextView mSubsidePriceView;
    TextView mSubsideReducePriceView;

    TextView mSoldCountView;
    ImageView mSellOutTag;
    View mSellOutView;
    TextView mRemindBtn;

    private SubsideProductInfo productInfo;

    public SubsideProductItemView(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.subside_product_item, this);
        this.setBackgroundColor(0xFFF9F9F9);
        ButterKnife.bind(this);
        this.mRemindBtn.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    /**
     * productInfo is stored first because onClick reads it, so bindData must run before any click;
     * data must be non-null.
     */
    public final void bindData(SubsideProductInfo data, int tabPosition) {
        this.productInfo = data;
        if (!TextUtils.isEmpty(data.brand_title)) {
            this.mProductTag.setVisibility(View.VISIBLE);
            this.mProductTag.setText(data.brand_title);
        } else {
            this.mProductTag.setVisibility(View.GONE);
        }

        // Falls back to an empty URL when pic is null or empty.
        String iconUrl = data.pic != null && !data.pic.isEmpty() ? data.pic.get(0) : "";
        ImageHelper.display(iconUrl, this.mProductIcon);

        this.mSellOutTag.setVisibility(data.status == 1 ? View.GONE : View.VISIBLE);
        this.mSellOutView.setVisibility(data.status == 1 ? View.GONE : View.VISIBLE);
        // This is provisional: the tabPosition block at the end of bindData sets the reminder
        // button's final visibility.
        this.mRemindBtn.setVisibility(data.status == 1 ? View.VISIBLE : View.GONE);

        if (tabPosition == 1) {
            this.mMainLayout.setBackgroundResource(R.drawable.subside_product_began_bg);
        } else {
            this.mMainLayout.setBackgroundResource(R.drawable.subside_product_not_begin_bg);
        }

        // The subsidy amount is shown only when it is positive, though its text is set in both
        // cases.
        this.mSubsideReducePriceView.setVisibility(data.subsidies_price > 0 ? View.VISIBLE : View.GONE);
        this.mSubsideReducePriceView.setText("补贴 ¥" + NumberFormatter.format2(data.subsidies_price));
        // Plus members whose extend_f is set see its decoded text in gold; everyone else sees the
        // market price in grey.
        if (UserSession.isPlusMember() && !TextUtils.isEmpty(data.extend_f)){
            this.mLowestPriceView.setText(CryptoUtils.decodeWithPrefixChecked(data.extend_f));
            this.mLowestPriceView.setTextColor(0xFFCFAB4D);
        } else {
            this.mLowestPriceView.setText("最低价 ¥" + NumberFormatter.format2(data.market_price));
            this.mLowestPriceView.setTextColor(0xFF999999);
        }

        String subsidePrice = "补贴价 ¥" + NumberFormatter.format2(data.sale_price);
        // Span 0 to 3 covers the three-character label before the space, drawn at 11dp, while the
        // price keeps the view's text size.
        this.mSubsidePriceView.setText(new SpanUtils.SpannableBuilder(subsidePrice, 0, 3).setSizeDp(11).build());

        if(!TextUtils.isEmpty(data.special_self_label)){
            // Example: a label of length 2 and name N give "label N". The span over characters 0
            // to 2 replaces the label with a badge built from the background drawable and the
            // label text, leaving the space as a gap before the name.
            String productName = data.special_self_label + " " + data.name;
            ImageSpan labelSpan = new SpanUtils.ImageSpanBuilder(R.drawable.subside_product_name_label_bg, data.special_self_label)
                    .setTextColor(this.getResources().getColor(R.color.app_color))
                    .setTextSize(11.0F)
                    .setSpacing(3.0F)
                    .setHeightPadding(1.5f).build();
            SpannableString span = new SpanUtils.SpannableBuilder(productName, 0, data.special_self_label.length()).setCustomSpan(labelSpan).build();
            this.mProductNameView.setText(span);
        } else {
            this.mProductNameView.setText(data.name);
        }

        // Position 1 shows the sold count and hides the reminder. Any other position shows the
        // reminder, with text and colours taken from the current SubsideApi.isReminded state.
        if (tabPosition == 1) {
            this.mRemindBtn.setVisibility(View.GONE);
            this.mSoldCountView.setVisibility(View.VISIBLE);
            this.mSoldCountView.setText("已售" + data.total_sale_amount + "件");
        } else {
            this.mRemindBtn.setVisibility(View.VISIBLE);
            this.mSoldCountView.setVisibility(View.GONE);
            if (!SubsideApi.isReminded(data.id, data.promotion_id)) {
                this.mRemindBtn.setText("补贴提醒");
                this.mRemindBtn.setTextColor(0xffffffff);
                this.mRemindBtn.setBackgroundResource(R.drawable.subside_remind_normal);
            } else {
                this.mRemindBtn.setText("取消提醒");
                this.mRemindBtn.setTextColor(0xFFEA4141);
                this.mRemindBtn.setBackgroundResource(R.drawable.subside_remind_select);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.remind_btn){
            // Cancelling switches the button back to its normal style at once, without
            // re-checking.
            if(SubsideApi.isReminded(this.productInfo.id, this.productInfo.promotion_id)){
                SubsideApi.cancelReminder(this.productInfo.id, this.productInfo.promotion_id);
                this.mRemindBtn.setText("补贴提醒");
                this.mRemindBtn.setTextColor(0xffffffff);
                this.mRemindBtn.setBackgroundResource(R.drawable.subside_remind_normal);
            } else {
                SubsideApi.addReminder(this.getContext(), this.productInfo.id, this.productInfo.promotion_id, this.productInfo.start_time);
                // Re-checks after addReminder, so the button turns to the cancel style only if the
                // reminder was recorded; otherwise it keeps its current look.
                if(SubsideApi.isReminded(this.productInfo.id, this.productInfo.promotion_id)){
                    this.mRemindBtn.setText("取消提醒");
                    this.mRemindBtn.setTextColor(0xFFEA4141);
                    this.mRemindBtn.setBackgroundResource(R.drawable.subside_remind_select);
                }
            }
        } else {
            // Every other click opens the product detail. In this code only the row itself and the
            // reminder button use this listener, so this branch handles taps on the row.
            ActivityLauncher.openProductDetail(this.getContext(), this.productInfo.id);
        }
    }

}
