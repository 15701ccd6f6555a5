/*
 * Renders one flash-sale product card from a SecondListItemInfo. bindItem fills the image, title,
 * summary, tag row, prices, a discount or commission label, a sold-percentage bar and the action
 * button. Views are looked up once in the constructor, so bindItem can run again on a reused view,
 * and each branch sets visibility explicitly for that reason. A tap on the card logs a click and
 * opens the product detail; onClick reads the stored item, so bindItem must have run first.
 */
package com.mia.miababy.module.homepage.view.homesecondkill;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.AppContext;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.model.SecondKillSalePercentInfo;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * 疯抢子项
 */

public class HomeModuleSecondKillItemView extends RelativeLayout implements View.OnClickListener{

    /**
     * Kept from the constructor for opening the product detail on click.
     */
    private Context context;

    private SimpleDraweeView productImage;
    private TextView titleText;
    private FlowLayout promotionLayout;
    private TextView summaryText;
    private TextView colorNumText;
    private DeleteLineTextView originalPriceText;
    private TextView payPriceText;
    private TextView commissionText;
    private ProgressBar progressBar;
    private HomeModuleSecondKillItemButton actionButton;
    private TextView saleNumText;
    private TextView remainingNumText;
    /**
     * Set true by the first bindItem and never cleared; it is passed on to the action button.
     */
    private boolean dataBound;
    private View colorNumContainer;
    private View bottomSpace;

    private SecondListItemInfo item;
    private Activity activity;

    public HomeModuleSecondKillItemView(Context context) {
        this(context, null);
    }

    public HomeModuleSecondKillItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeModuleSecondKillItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.outlet_home_module_second_kill_item_view, this);

        this.productImage = (SimpleDraweeView) this.findViewById(R.id.skuImage);
        this.titleText = (TextView) this.findViewById(R.id.title_textView);
        this.summaryText = (TextView) this.findViewById(R.id.summary_textview);
        this.colorNumContainer = this.findViewById(R.id.color_num_container);
        this.colorNumText = (TextView) this.findViewById(R.id.color_num);
        this.originalPriceText = (DeleteLineTextView) this.findViewById(R.id.seconding_orignal_price);
        this.payPriceText = (TextView) this.findViewById(R.id.seconding_pay_price);
        this.commissionText = (TextView) this.findViewById(R.id.commission_proportion);
        this.progressBar = (ProgressBar) this.findViewById(R.id.item_progressbar);
        this.actionButton = (HomeModuleSecondKillItemButton) this.findViewById(R.id.item_button);
        this.promotionLayout = (FlowLayout) this.findViewById(R.id.promotion_layout);
        // Restricts the promotion tags to a single row.
        this.promotionLayout.setMaxLines(1);
        this.setOnClickListener(this);
        this.saleNumText = (TextView)this.findViewById(R.id.sale_num);
        this.remainingNumText = (TextView)this.findViewById(R.id.remaining_num);
        this.bottomSpace = this.findViewById(R.id.bottom_space);
    }

    /**
     * addBottomSpace only toggles the trailing spacer view at the end of binding.
     */
    public final void bindItem(SecondListItemInfo item, Activity activity, boolean addBottomSpace) {
        this.dataBound = true;
        this.activity = activity;
        this.item = item;
        ImageHelper.display(item.productPic, this.productImage);
        this.colorNumContainer.setVisibility(this.item.isShowColorNum() ? View.VISIBLE : View.GONE);
        this.colorNumText.setText(item.colour_nums);
        if(!TextUtils.isEmpty(item.productTitle)) {
            this.titleText.setVisibility(VISIBLE);
            this.titleText.setText(item.productTitle);
        } else {
            this.titleText.setVisibility(GONE);
        }
        if(!TextUtils.isEmpty(item.productDesp)) {
            this.summaryText.setVisibility(VISIBLE);
            this.summaryText.setText(item.productDesp);
        } else {
            this.summaryText.setVisibility(GONE);
        }
        // Old tags are removed first because the view may be rebound with another item.
        this.promotionLayout.removeAllViews();
        // The first literal label is used for self-run items; otherwise the second is added only
        // when the online config's showNonBusiness() is true.
        if (this.item.isSelf()) {
            this.promotionLayout.addView(createPromotionTag("自营"));
        } else if (OnlineConfigCache.getOnlineConfig().showNonBusiness()) {
            this.promotionLayout.addView(createPromotionTag("非自营"));
        }

        if (!TextUtils.isEmpty(this.item.activityString)) {
            // Labels are separated by a pipe, which is escaped because split takes a regex; empty
            // pieces, as in "a||b", are skipped.
            String[] activityStringList = this.item.activityString.split("\\|");
            for (String label : activityStringList) {
                if (!TextUtils.isEmpty(label)) {
                    promotionLayout.addView(createPromotionTag(label));
                }
            }
        }

        // 活动价格
        String payPriceString = "¥".concat(NumberFormatter.format2(item.productActivePrice));
        // The builder is given the formatted price, a pattern matching the currency sign, and the
        // sp24 size resource.
        SpannableString payPriceSpannable = new SpanUtils.SpannableBuilder(payPriceString, "\\¥+").setSizeRes(R.dimen.sp24).build();
        this.payPriceText.setText(payPriceSpannable);

        // 非活动价格
        String price = "¥".concat(NumberFormatter.format2(this.item.productMarketPrice));
        this.originalPriceText.setText(price);

        // Three cases. A discount item shows pro_discount together with the market price. A Plus
        // member sees the decoded extend_f, which replaces the market price when it is present.
        // Anyone else sees only the market price.
        if (this.item.isDiscount()) {
            this.commissionText.setVisibility(View.VISIBLE);
            this.commissionText.setText(this.item.pro_discount);
            this.originalPriceText.setVisibility(View.VISIBLE);
        } else if (UserSession.isPlusMember()) {
            // The commission and original-price visibilities are opposite, both keyed on whether
            // extend_f is empty.
            this.commissionText.setVisibility(TextUtils.isEmpty(this.item.extend_f) ? View.GONE : View.VISIBLE);
            this.commissionText.setText(CryptoUtils.decodeWithPrefixChecked(this.item.extend_f));
            this.originalPriceText.setVisibility(TextUtils.isEmpty(this.item.extend_f) ? View.VISIBLE : View.GONE);
        } else {
            this.originalPriceText.setVisibility(View.VISIBLE);
            this.commissionText.setVisibility(View.GONE);
        }

        SecondKillSalePercentInfo salePercentInfo = this.item.salePercentBarInfo;
        if (salePercentInfo != null) {
            this.progressBar.setVisibility(View.VISIBLE);
            // salePercent is a fraction that the int cast truncates; 0.456 becomes 45.
            int saleNum = (int)(salePercentInfo.salePercent*100);
            // Below 8 percent a separate progress drawable is used.
            if(saleNum < 8) {
                this.progressBar.setProgressDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.home_second_kill_progress_new_small));
            } else {
                this.progressBar.setProgressDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.home_second_kill_progress_new));
            }
            this.progressBar.setProgress(saleNum);

            String saleNumString = "已抢" + saleNum + "%";
            this.saleNumText.setText(saleNumString);
            // The remaining count is shown and set only when it is positive.
            this.remainingNumText.setVisibility(salePercentInfo.leavingCount > 0 ? VISIBLE : GONE);
            if(salePercentInfo.leavingCount > 0) {
                this.remainingNumText.setText("仅剩" + salePercentInfo.leavingCount);
            }
        } else {
            this.progressBar.setVisibility(View.GONE);
            // Cleared so a reused view does not show the previous item's text.
            this.saleNumText.setText("");
            this.remainingNumText.setVisibility(GONE);
        }

        this.actionButton.bind(this.item, this.activity, this.dataBound);
        this.bottomSpace.setVisibility(addBottomSpace ? VISIBLE : GONE);
    }

    /**
     * Returns null for an empty tag; bindItem checks activity labels for emptiness before calling.
     */
    private View createPromotionTag(String tag) {
        if(TextUtils.isEmpty(tag)) {
            return null;
        }
        TextView textView = new TextView(this.getContext());
        textView.setTextSize(9);
        textView.setTextColor(this.getResources().getColor(R.color.app_color));
        // Padding of 5 dp on both sides and 1 dp at the bottom, none on top.
        textView.setPadding(UiUtils.dpToPx(5.0F), 0, UiUtils.dpToPx(5.0F), UiUtils.dpToPx(1.0F));
        textView.setBackgroundResource(R.drawable.homepage_second_kill_discount_mark);
        textView.setText(tag);
        return textView;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onEventHomeSecondKillClick(item.itemId, item.promotion_id, item.rec_info);
        ActivityLauncher.openProductDetail(context, item.itemId);
    }
}
