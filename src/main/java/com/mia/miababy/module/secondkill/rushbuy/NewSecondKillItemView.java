/*
 * Shows one flash-sale product card and opens its product detail page on tap. bind fills the
 * image, colour count, title, summary, a row of tag labels, the sale and market prices, a discount
 * or commission label and a sales progress bar. It binds the embedded NewSecondKillItemButton
 * last, with the same item, activity and home flag. Each condition sets visibility in all of its
 * branches, so a recycled card shows nothing left over from a previous item. onClick reads
 * itemInfo, so bind must have run first.
 */
package com.mia.miababy.module.secondkill.rushbuy;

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

public class NewSecondKillItemView extends RelativeLayout implements View.OnClickListener {
    /**
     * Passed on unchanged to the action button; this class does not read it otherwise.
     */
    private boolean fromHome;
    private SecondListItemInfo itemInfo;
    /**
     * Context from construction; onClick opens the detail page with it rather than with activity.
     */
    private Context context;
    private Activity activity;

    private SimpleDraweeView productImage;
    private TextView titleView;
    private TextView summaryView;
    private View colorNumContainer;
    private TextView colorNumView;
    private DeleteLineTextView originalPriceView;
    private TextView payPriceView;
    private TextView commissionView;
    private ProgressBar progressBar;
    private NewSecondKillItemButton actionButton;
    private FlowLayout promotionLayout;
    private TextView saleNumView;
    private TextView remainingNumView;

    public NewSecondKillItemView(Context context) {
        this(context, null);
    }

    public NewSecondKillItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewSecondKillItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.second_kill_new_item_view, this);

        productImage = (SimpleDraweeView) findViewById(R.id.skuImage);
        titleView = (TextView) findViewById(R.id.title_textView);
        summaryView = (TextView) findViewById(R.id.summary_textview);
        colorNumContainer = findViewById(R.id.color_num_container);
        colorNumView = (TextView) findViewById(R.id.color_num);
        originalPriceView = (DeleteLineTextView) findViewById(R.id.seconding_orignal_price);
        payPriceView = (TextView) findViewById(R.id.seconding_pay_price);
        commissionView = (TextView) findViewById(R.id.commission_proportion);
        progressBar = (ProgressBar) findViewById(R.id.item_progressbar);
        actionButton = (NewSecondKillItemButton) findViewById(R.id.item_button);
        promotionLayout = (FlowLayout) findViewById(R.id.promotion_layout);
        // The tag row is limited to a single line.
        promotionLayout.setMaxLines(1);

        this.setOnClickListener(this);

        this.saleNumView = (TextView)findViewById(R.id.sale_num);
        this.remainingNumView = (TextView) findViewById(R.id.remaining_num);
    }

    public final void bind(SecondListItemInfo info, Activity activity, boolean fromHome) {
        this.fromHome = fromHome;
        this.activity = activity;
        this.itemInfo = info;

        ImageHelper.display(this.itemInfo.productPic, productImage);

        this.colorNumContainer.setVisibility(itemInfo.isShowColorNum() ? View.VISIBLE : View.GONE);
        this.colorNumView.setText(itemInfo.colour_nums);

        if (!TextUtils.isEmpty(this.itemInfo.productTitle)) {
        	this.titleView.setVisibility(View.VISIBLE);
        	this.titleView.setText(this.itemInfo.productTitle);
        }else{
        	this.titleView.setVisibility(View.GONE);
        }
        
        if(!TextUtils.isEmpty(this.itemInfo.productDesp)) {
        	this.summaryView.setVisibility(View.VISIBLE);
        	this.summaryView.setText(this.itemInfo.productDesp);
        }else{
        	this.summaryView.setVisibility(View.GONE);
        }
        
        // Tags are rebuilt on each bind; removeAllViews drops the previous item's tags first.
        promotionLayout.removeAllViews();
        // isSelf items get one fixed leading label. Other items get a different label only when
        // showNonBusiness() in the online config is true, and otherwise no leading tag.
        if (this.itemInfo.isSelf()) {
            promotionLayout.addView(createTagView("自营"));
        } else {
            if (OnlineConfigCache.getOnlineConfig().showNonBusiness()) {
                promotionLayout.addView(createTagView("非自营"));
            }
        }
        if (!TextUtils.isEmpty(itemInfo.activityString)) {
            // activityString is split on a literal '|', which is escaped because split takes a
            // regex. Empty pieces are skipped, so "a||b|" yields tags a and b.
            for (String tag : itemInfo.activityString.split("\\|")) {
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                promotionLayout.addView(createTagView(tag));
            }
        }

        // The price text is a ¥ sign followed by NumberFormatter.format2 of the price.
        String payPrice = "¥".concat(NumberFormatter.format2(this.itemInfo.productActivePrice));
        // The pattern given to SpannableBuilder is the regex \¥+, which matches the run of yen
        // signs; it is passed together with the sp24 size.
        SpannableString span = new SpanUtils.SpannableBuilder(payPrice, "\\\u00A5+").setSizeRes(R.dimen.sp24).build();
        this.payPriceView.setText(span);
        String originalPrice = "¥".concat(NumberFormatter.format2(this.itemInfo.productMarketPrice));
        this.originalPriceView.setText(originalPrice);

        // Three cases in priority order. A discount item shows pro_discount and the market price.
        // When UserSession.isPlusMember() is true, the decoded extend_f replaces the market price,
        // or only the market price shows when extend_f is empty. Everyone else sees just the
        // market price.
        if(itemInfo.isDiscount()){
            this.commissionView.setVisibility(View.VISIBLE);
            this.commissionView.setText(itemInfo.pro_discount);
            this.originalPriceView.setVisibility(View.VISIBLE);
        }else if(UserSession.isPlusMember()){
            this.commissionView.setVisibility(TextUtils.isEmpty(itemInfo.extend_f) ? View.GONE : View.VISIBLE);
            // extend_f goes through CryptoUtils.decodeWithPrefixChecked before display; the text
            // is set even when the label is hidden because extend_f is empty.
            this.commissionView.setText(CryptoUtils.decodeWithPrefixChecked(itemInfo.extend_f));
            this.originalPriceView.setVisibility(TextUtils.isEmpty(itemInfo.extend_f) ? View.VISIBLE : View.GONE);
        } else {
            this.originalPriceView.setVisibility(View.VISIBLE);
            this.commissionView.setVisibility(View.GONE);
        }

        
        SecondKillSalePercentInfo salePercentBarInfo = this.itemInfo.salePercentBarInfo;
        if(salePercentBarInfo != null) {
            this.progressBar.setVisibility(View.VISIBLE);
            // The cast truncates: a salePercent of 0.456 gives 45.6, shown as 45 on the bar and in
            // the label.
            final int percent = (int) (salePercentBarInfo.salePercent * 100);
            this.progressBar.setProgress(percent);

            this.saleNumView.setText("已抢" + percent + "%");
            // The remaining count appears only for a positive leavingCount; zero or below hides it
            // and leaves its old text untouched.
            remainingNumView.setVisibility(salePercentBarInfo.leavingCount > 0 ? View.VISIBLE : View.GONE);
            if(salePercentBarInfo.leavingCount > 0) {
                this.remainingNumView.setText("仅剩" + salePercentBarInfo.leavingCount);
            }
        }else{
            // Without percent info the bar and the remaining count are hidden and the sale text
            // is cleared.
            this.progressBar.setVisibility(View.GONE);
            this.saleNumView.setText("");
            this.remainingNumView.setVisibility(View.GONE);
        }
        
        // The button is bound last, so its state follows this item's isSecondKilling and
        // productStock fields and any stored reminder.
        this.actionButton.bind(this.itemInfo, this.activity, this.fromHome);


    }

    /**
     * Builds a small label with 9sp text in app_color, 5dp side padding, 1dp bottom padding and
     * the discount-mark background. It returns null for an empty tag; bind only calls it with
     * non-empty text.
     */
    private View createTagView(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        TextView tagView = new TextView(getContext());
        tagView.setTextSize(9);
        tagView.setTextColor(getResources().getColor(R.color.app_color));
        tagView.setPadding(UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5), UiUtils.dpToPx(1));
        tagView.setBackgroundResource(R.drawable.homepage_second_kill_discount_mark);
        tagView.setText(tag);
        return tagView;
    }

    @Override
    public void onClick(View v) {
        // Every card tap is tracked with itemId, promotion_id and rec_info before the detail page
        // opens, whatever fromHome is.
        EventTracker.onEventHomeSecondKillClick(itemInfo.itemId, itemInfo.promotion_id, itemInfo.rec_info);
        ActivityLauncher.openProductDetail(this.context, this.itemInfo.itemId);
    }

}
