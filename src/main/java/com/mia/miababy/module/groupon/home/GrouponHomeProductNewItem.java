/*
 * Renders a group-buy product row in a newer layout and opens the matching detail page on tap. The
 * constructor inflates the layout, adds 10dp horizontal padding and caches the child views.
 * bindProduct fills them and stores the product as the view tag, which onClick reads back to
 * report optional click parameters and pick a destination. The tag row is shown or hidden last,
 * from the visibility already given to the business-mode and free-group labels.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.model.GrouponProductClickParam;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GrouponHomeProductNewItem extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView productImage;
    private TextView nameView;
    private TextView introView;
    private TextView soldWordsView;
    private TextView grouponPriceView;
    private TextView salePriceView;
    private View selloutTag;
    private ImageView goIcon;
    private TextView businessModeView;
    private TextView colorNumView;
    private GrouponProductClickParam clickParam;// 拼团点击统计数据
    private View colorNumContainer;
    private TextView commissionView;
    private TextView discountView;
    private TextView freeGrouponTextView;
    private LinearLayout tagLayout;
    ImageView markImage;
    private View topPadding;
    private View bottomLine;

    public GrouponHomeProductNewItem(Context context) {
        super(context);
        inflate(getContext(), R.layout.groupon_home_product_new_item_view, this);
        // The padding is set on the frame itself, so every child, including the bottom line, is
        // inset by 10dp on each side.
        this.setPadding(UiUtils.dpToPx(10f), 0, UiUtils.dpToPx(10f), 0);
        this.productImage = (SimpleDraweeView) this.findViewById(R.id.product_image);
        this.nameView = (TextView) this.findViewById(R.id.product_name);
        this.introView = (TextView) this.findViewById(R.id.product_intro);
        this.soldWordsView = (TextView) this.findViewById(R.id.sold_words);
        this.grouponPriceView = (TextView) this.findViewById(R.id.groupon_price);
        this.salePriceView = (TextView) this.findViewById(R.id.sale_price);
        this.setOnClickListener(this);
        this.selloutTag = this.findViewById(R.id.sellout_tag);
        this.goIcon = (ImageView) this.findViewById(R.id.go_text);
        this.businessModeView = (TextView) this.findViewById(R.id.business_mode);
        freeGrouponTextView = (TextView) findViewById(R.id.free_groupon_text);
        this.colorNumView = (TextView) this.findViewById(R.id.color_num);
        this.colorNumContainer = this.findViewById(R.id.color_num_container);
        this.commissionView = (TextView) this.findViewById(R.id.commission);
        this.tagLayout = (LinearLayout) this.findViewById(R.id.tag_layout);
        markImage =(ImageView)this.findViewById(R.id.product_mark);
        topPadding = this.findViewById(R.id.top_padding);
        bottomLine = this.findViewById(R.id.bottom_line);
        discountView=(TextView)this.findViewById(R.id.discount);
    }

    public final void bindProduct(GrouponProductInfo productInfo) {
        ImageHelper.display(productInfo.picture, this.productImage);
        colorNumContainer.setVisibility(productInfo.isShowColorNums() ? VISIBLE : GONE);
        colorNumView.setText(productInfo.colour_nums + "");
        this.nameView.setText(productInfo.name);
        this.introView.setText(productInfo.intro);
        // The mark view's visibility is decided right away. The bitmap arrives later through
        // PriceTagImageListener, which is handed this view.
        markImage.setVisibility(TextUtils.isEmpty(productInfo.m_detail_icon)?GONE:VISIBLE);
        // No load is started for an empty icon, so a view that has been hidden stays hidden.
        if(!TextUtils.isEmpty(productInfo.m_detail_icon)) {
            ImageHelper.loadBitmapWithCallback(productInfo.m_detail_icon, new PriceTagImageListener(this));
        }
        if(!TextUtils.isEmpty(productInfo.special_promotion_desc)) {
            freeGrouponTextView.setVisibility(VISIBLE);
            freeGrouponTextView.setText(productInfo.special_promotion_desc);
        }else {
            freeGrouponTextView.setVisibility(GONE);
        }

        if(!TextUtils.isEmpty(productInfo.sold_words)) {
            soldWordsView.setVisibility(VISIBLE);
            this.soldWordsView.setText(productInfo.sold_words);
        }else {
            soldWordsView.setVisibility(GONE);
        }
        // Discounted products show pro_discount in place of the commission. The commission text is
        // then left untouched rather than cleared.
        if (productInfo.isDiscount()) {// 折扣商品显示折扣信息，隐藏佣金
            discountView.setVisibility(VISIBLE);
            discountView.setText(productInfo.pro_discount);
            commissionView.setVisibility(View.GONE);
        } else {
            discountView.setVisibility(GONE);
            commissionView.setText(CryptoUtils.decodeWithPrefixChecked(productInfo.extend_f));
            // Here the commission also needs a non-empty extend_f, so a plus member with no
            // commission data sees nothing.
            commissionView.setVisibility(UserSession.isPlusMember()&&!TextUtils.isEmpty(productInfo.extend_f) ? VISIBLE : GONE);
        }

        if (!TextUtils.isEmpty(productInfo.sale_price)) {
            // The sale price is shown as plain text with no strikethrough, unlike the older item
            // view.
            String salePriceString =String.format("单买价:¥%s", NumberFormatter.format3(productInfo.sale_price));
            this.salePriceView.setText(salePriceString);
            this.salePriceView.setVisibility(VISIBLE);
        } else {
            this.salePriceView.setVisibility(GONE);
        }

        // A space follows the yen sign, and the first digit-and-dot run is drawn at 19sp. For "¥
        // 59.9" only "59.9" is enlarged.
        String priceString = "¥ " + NumberFormatter.format3(productInfo.groupon_price);
        SpannableString spanString = new SpannableString(priceString);
        Pattern pattern = Pattern.compile("(\\d|\\.)+");
        Matcher matcher = pattern.matcher(priceString);
        if (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            int fontSize = UiUtils.spToPx(19);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(fontSize);
            spanString.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.grouponPriceView.setText(spanString);

        // onClick casts this tag back to GrouponProductInfo, so it must stay a product object.
        this.setTag(productInfo);
        // Sold out only swaps the go icon and shows the tag. Nothing is disabled, so a tap still
        // navigates.
        if (productInfo.isSellout()) {
            this.selloutTag.setVisibility(VISIBLE);
            this.goIcon.setImageResource(R.drawable.groupon_home_product_go_sellout);
        } else {
            this.selloutTag.setVisibility(GONE);
            this.goIcon.setImageResource(R.drawable.groupon_home_togo_bg);
        }

        businessModeView.setVisibility(productInfo.isSelf() || OnlineConfigCache.getOnlineConfig().showNonBusiness() ? View.VISIBLE : View.GONE);
        businessModeView.setText(productInfo.getIsSelfStr());

        // This check must stay after both label visibilities are set above. The row is hidden only
        // when both labels are gone, which avoids an empty gap.
        if(businessModeView.getVisibility() ==View.VISIBLE || freeGrouponTextView.getVisibility() == VISIBLE) {
            tagLayout.setVisibility(View.VISIBLE);
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Callers use this to control whether the divider under the row is shown.
     */
    public void setShowmBottomLine(boolean visible) {
        bottomLine.setVisibility(visible ? VISIBLE : GONE);
    }
    @Override
    public void onClick(View v) {
        GrouponProductInfo tag = (GrouponProductInfo) this.getTag();
        // An unbound view has a null tag, and in that case a tap is ignored.
        if (tag != null) {
            if (this.clickParam != null) {
                EventTracker.onEventGrouponProductClick(clickParam);
            }
            // A group id opens the group detail page. Without one the product detail page opens by
            // sku.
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
