/*
 * Renders one group-buy product card from a GrouponProductInfo and opens the matching detail page
 * when the card is tapped. The constructor inflates the layout once and caches every child view.
 * bindProduct fills those views and stores the product as the view tag. onClick reads that tag
 * back, reports the optional click parameters to EventTracker, and chooses the destination.
 * Because of this, a tap before the first bind does nothing.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils.ImageSpanBuilder;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.model.GrouponProductClickParam;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GrouponHomeProductItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView productImage;
    private TextView nameView;
    private TextView introView;
    private TextView soldWordsView;
    private TextView minPersonView;
    private TextView grouponPriceView;
    private TextView salePriceView;
    private View selloutTag;
    private View spaceView;
    private View goView;
    private TextView goTextView;
    private SimpleDraweeView markImage;
    private TextView businessModeView;
    private TextView colorNumView;
    private GrouponProductClickParam clickParam;// 拼团点击统计数据
    private View colorNumContainer;
    private TextView commissionView;

    /**
     * The whole card is the click target, so onClick receives the card itself and not a child
     * view.
     */
    public GrouponHomeProductItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.groupon_home_product_item, this);
        this.productImage = (SimpleDraweeView) this.findViewById(R.id.product_image);
        this.markImage    =(SimpleDraweeView)this.findViewById(R.id.product_mark);
        this.nameView = (TextView) this.findViewById(R.id.product_name);
        this.introView = (TextView) this.findViewById(R.id.product_intro);
        this.soldWordsView = (TextView) this.findViewById(R.id.sold_words);
        this.minPersonView = (TextView) this.findViewById(R.id.min_person);
        this.grouponPriceView = (TextView) this.findViewById(R.id.groupon_price);
        this.salePriceView = (TextView) this.findViewById(R.id.sale_price);
        this.setOnClickListener(this);
        this.selloutTag = this.findViewById(R.id.sellout_tag);
        this.spaceView = this.findViewById(R.id.space);
        this.goView = this.findViewById(R.id.go);
        this.goTextView = (TextView) this.findViewById(R.id.go_text);
        this.businessModeView = (TextView) this.findViewById(R.id.business_mode);
        this.colorNumView = (TextView) this.findViewById(R.id.color_num);
        this.colorNumContainer = this.findViewById(R.id.color_num_container);
        this.commissionView = (TextView) this.findViewById(R.id.commission);
    }

    public final void bindProduct(GrouponProductInfo productInfo) {
        // The picture and the optional corner mark both load through ImageHelper, and the mark's
        // size comes from the data rather than from the layout.
        ImageHelper.display(productInfo.picture,this.productImage);

        if(productInfo.mark_url!=null){
            markImage.setVisibility(TextUtils.isEmpty(productInfo.mark_url.getUrl())?GONE:VISIBLE);
            // The mark is sized to half of its reported width and height, each treated as dp. A
            // reported 60 by 40 mark becomes 30dp by 20dp.
            UiUtils.setLayoutSize(markImage ,UiUtils.dpToPx(productInfo.mark_url.getWidth()/2),UiUtils.dpToPx(productInfo.mark_url.getHeight()/2));
            ImageHelper.display(productInfo.mark_url.getUrl(), markImage);
        }
        else{
            markImage.setVisibility(GONE);
        }

        colorNumContainer.setVisibility(productInfo.isShowColorNums() ? VISIBLE : GONE);
        colorNumView.setText(productInfo.colour_nums + "");

        if(!TextUtils.isEmpty(productInfo.special_promotion_desc)) {
            // The label text is placed in front of the name with a space between them. The image
            // span covers only indices 0 to the label length, so the label becomes a drawn badge
            // and the name follows as plain text. For label "AB" and name "X" the text is "AB X"
            // and the span covers [0,2).
            String str = productInfo.special_promotion_desc + " " + productInfo.name;
            ImageSpan labelSpan = new ImageSpanBuilder(R.drawable.groupon_product_label_bg, productInfo.special_promotion_desc)
                    .setTextColor(0xFFFF6587).setTextSize(11)
                    .setSpacing(5).setHeightPadding(1.5f)
                    .build();
            SpannableString spanString = new SpannableBuilder(str, 0, productInfo.special_promotion_desc.length())
                    .setCustomSpan(labelSpan).build();
            this.nameView.setText(spanString);
        } else {
            this.nameView.setText(productInfo.name);
        }

        this.introView.setText(productInfo.intro);
        if (TextUtils.isEmpty(productInfo.sold_words)) {
            this.soldWordsView.setText("");
        } else {
            SpannableString spanString = new SpannableString(productInfo.sold_words);
            // Only the first run of digits, dots or 万 is colored. In "sold 3.5万, 2 left" only
            // "3.5万" is highlighted. Text without any digits is shown with no color span.
            Pattern pattern = Pattern.compile("(\\d|\\.|万)+");
            Matcher matcher = pattern.matcher(productInfo.sold_words);
            if (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                ForegroundColorSpan span = new ForegroundColorSpan(0xFFFF6587);
                spanString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            this.soldWordsView.setText(spanString);
        }
        this.minPersonView.setText(ResourceStrings.getString(R.string.groupon_home_product_min_person, productInfo.min_person));

        // The commission text is always set from the decoded extend_f, but it is shown only to
        // plus members. For everyone else it stays in the view while hidden.
        commissionView.setText(CryptoUtils.decodeWithPrefixChecked(productInfo.extend_f));
        commissionView.setVisibility(UserSession.isPlusMember() ? VISIBLE : GONE);

        // The yen sign keeps the view's default size, and the first digit-and-dot run is drawn at
        // 21sp. For "¥59.9" only "59.9" is enlarged.
        String priceString = "¥" + NumberFormatter.format3(productInfo.groupon_price);
        SpannableString spanString = new SpannableString(priceString);
        Pattern pattern = Pattern.compile("(\\d|\\.)+");
        Matcher matcher = pattern.matcher(priceString);
        if (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            int fontSize = UiUtils.spToPx(21);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(fontSize);
            spanString.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.grouponPriceView.setText(spanString);

        if (!TextUtils.isEmpty(productInfo.sale_price)) {
            // The formatted price is inserted into a string resource, and then a strikethrough is
            // applied through SpannableBuilder.
            String salePriceString = ResourceStrings.getString(R.string.groupon_home_product_sale_price, NumberFormatter.format3(productInfo.sale_price));
            this.salePriceView.setText(new SpannableBuilder(salePriceString, 5).setStrikethrough().build());
            this.salePriceView.setVisibility(VISIBLE);
        } else {
            this.salePriceView.setVisibility(GONE);
        }

        // onClick casts this tag back to GrouponProductInfo, so the tag must stay a product
        // object.
        this.setTag(productInfo);
        if (productInfo.isSellout()) {
            this.selloutTag.setVisibility(VISIBLE);
            // A sold-out product disables the go button and shows the sold-out text. Tapping the
            // card itself still opens the detail page.
            this.goView.setEnabled(false);
            this.goTextView.setText(R.string.groupon_home_product_go_sellout);
        } else {
            this.selloutTag.setVisibility(GONE);
            this.goView.setEnabled(true);
            // Without a groupon_son_id the button shows the start-a-group text. With an existing
            // one it shows the join text, which matches the destination chosen in onClick.
            this.goTextView.setText(TextUtils.isEmpty(productInfo.groupon_son_id) ? R.string.groupon_home_product_go : R.string.groupon_home_product_join);
        }


        if(productInfo.isSelf()){
            businessModeView.setTextColor(0xFFF74B6D);
            businessModeView.setBackgroundResource(R.drawable.list_product_business_text_view_bg);
        }
        else{
            businessModeView.setTextColor(0xFFC2C2C2);
            businessModeView.setBackgroundResource(R.drawable.list_product_business_text_view_grey_bg);
        }
        // Non-self-run products show the grey badge only when the online config allows
        // non-business labels. Self-run products always show it.
        businessModeView.setVisibility(productInfo.isSelf()||OnlineConfigCache.getOnlineConfig().showNonBusiness()?View.VISIBLE:View.GONE);
        businessModeView.setText(productInfo.getIsSelfStr());
    }

    @Override
    public void onClick(View v) {
        // The tag is null until bindProduct has run, and in that case the tap does nothing.
        GrouponProductInfo tag = (GrouponProductInfo)this.getTag();
        if(tag != null){
            // Tracking is optional and happens before navigation, only when a click parameter has
            // been supplied.
            if(this.clickParam != null){
                EventTracker.onEventGrouponProductClick(clickParam);
            }
            // An existing group id opens the group detail page. Otherwise the product detail page
            // opens by sku.
            if (!TextUtils.isEmpty(tag.groupon_son_id)) {
                ActivityLauncher.openGrouponDetail(this.getContext(), tag.groupon_son_id, false);
            } else {
                ActivityLauncher.openProductDetail(this.getContext(), tag.sku);
            }
        }
    }

    public void setGrouponProductClickParam(GrouponProductClickParam clickParam) {
        this.clickParam = clickParam;
    }
}
