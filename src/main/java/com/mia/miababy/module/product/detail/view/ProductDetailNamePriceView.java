/*
 * Shows the product's name and price area: origin country, brand-prefixed name with an optional
 * added name, sale price with its first run of digits enlarged, market price, tax label, sale
 * tags, suite hints, mark tags and a list of SPU items. setData stores the product and its info
 * and binds all of these, then calls bindMarks and bindSpuList. Those two read the stored
 * productInfo, so they must run after it is set. Tapping the tax label opens a TaxDialog with the
 * product's tax content.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYProduct;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYProductMark;
import com.mia.miababy.model.MYSpuInfo;
import com.mia.miababy.module.funplay.actcute.TaxDialog;
import com.mia.miababy.uiwidget.social.SocialView;
import com.mia.miababy.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductDetailNamePriceView extends FrameLayout implements View.OnClickListener{

    private LinearLayout countyContainer;
    private SimpleDraweeView countyFlag;
    private TextView countyName;
    private SocialView nameView;
    private MiaTextView nameAddedView;
    private TextView salePriceView;
    private TextView marketPriceView;
    private TextView taxView;

    private View soldAloneHint;
    private View suiteView;
    private View saleTagView;
    private View spuListTitle;
    private View spuSectionView;
    private LinearLayout spuListContainer;


    /**
     * Product from the last setData call; onClick reads its tax content.
     */
    private MYProduct productData;
    /**
     * Nested product info taken from productData in setData; bindMarks and bindSpuList read it.
     */
    private MYProductInfo productInfo;

    public ProductDetailNamePriceView(Context context) {
        this(context, null);
    }

    public ProductDetailNamePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.product_detail_nameprice_view, this);

        countyContainer = (LinearLayout) findViewById(R.id.product_detail_nameprice_county_container);
        countyFlag = (SimpleDraweeView) findViewById(R.id.product_detail_nameprice_county_flag);
        countyName = (TextView) findViewById(R.id.product_detail_nameprice_county_name);
        nameView = (SocialView) findViewById(R.id.product_detail_name);
        nameAddedView = (MiaTextView) findViewById(R.id.product_detail_addition_name);
        salePriceView = (TextView) findViewById(R.id.product_detail_sale_price);
        marketPriceView = (TextView) findViewById(R.id.product_detail_market_price);
        taxView = (TextView) findViewById(R.id.product_detail_nameprice_tax);
        // Only the tax label is clickable in this view.
        taxView.setOnClickListener(this);

        soldAloneHint = findViewById(R.id.product_detail_sold_alone_hint);
        suiteView = findViewById(R.id.product_detail_suite);
        saleTagView = findViewById(R.id.product_detail_sale_tags);
        spuListTitle = findViewById(R.id.product_detail_spu_list_title);
        spuSectionView = findViewById(R.id.product_detail_spu_section);
        spuListContainer = (LinearLayout) findViewById(R.id.product_detail_spu_list);
    }

    private void bindSpuList(){
        boolean isSuite = productInfo.isSpu();
        boolean canBeSoldAlone = productInfo.canBeSoldAlone();
        ArrayList<MYSpuInfo> spuInfos = productInfo.spu_lists;

        // The SPU list shows only for a product that is not itself a suite and has a non-empty
        // spu_lists; the title view takes the opposite visibility.
        boolean showSpuList = !isSuite && spuInfos != null && !spuInfos.isEmpty();
        spuSectionView.setVisibility(showSpuList ? View.VISIBLE : View.GONE);
        spuListTitle.setVisibility(showSpuList ? View.GONE : View.VISIBLE);
        if(showSpuList){
            // Cleared before filling so that a repeated bind does not duplicate items.
            spuListContainer.removeAllViews();
            MYSpuInfo.SuiteStyle suiteStyle = null;

            if(productInfo.isSpu()){
                suiteStyle = MYSpuInfo.SuiteStyle.Suite;
            }else{
                suiteStyle = MYSpuInfo.SuiteStyle.Big;
            }
            for(int i = 0 ; i < spuInfos.size(); i ++){
                ProductDetailSuiteItem suiteItem = new ProductDetailSuiteItem(this.getContext(), suiteStyle);
                suiteItem.setData(spuInfos.get(i));
                // Each item spans the full width and sits 20dp below the one before.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = UiUtils.dpToPx(20f);
                spuListContainer.addView(suiteItem, layoutParams);
            }
        }
    }

    private void bindMarks() {
        // All five tag views are hidden first, so tags from an earlier product disappear and only
        // marks in the current list are shown again.
        findViewById(R.id.product_detail_hot_sale_tag).setVisibility(GONE);
        findViewById(R.id.product_detail_new_tag).setVisibility(GONE);
        findViewById(R.id.product_detail_promotion_tag).setVisibility(GONE);
        findViewById(R.id.product_detail_domestic_tag).setVisibility(GONE);

        findViewById(R.id.product_detail_more_than_81).setVisibility(GONE);
        if(productInfo.item_sign_lists != null && productInfo.item_sign_lists.size() != 0) {
            for(MYProductMark mark : productInfo.item_sign_lists) {
                // Marks that fail isLegalType are skipped; each accepted type picks one fixed tag
                // view and recolours its background drawable.
                if(mark.isLegalType()) {
                    TextView textView = null;

                    // If two marks share a type, they use the same view and the later mark's name
                    // is the one shown.
                    switch (mark.type) {
                        case 6 :
                            textView = (TextView) findViewById(R.id.product_detail_more_than_81);
                            int t1Color = UiUtils.getColor(R.color.moreThan81Color);
                            ((GradientDrawable)textView.getBackground()).setColor(t1Color);
                            break;
                        case 1:
                            textView = (TextView) findViewById(R.id.product_detail_new_tag);
                            ((GradientDrawable)textView.getBackground()).setColor(UiUtils.getColor(R.color.product_detail_highlight_color));
                            break;
                        case 3:
                            textView = (TextView) findViewById(R.id.product_detail_domestic_tag);
                            ((GradientDrawable)textView.getBackground()).setColor(UiUtils.getColor(R.color.product_detail_taxes_color));
                            break;
                        case 5:
                            textView = (TextView) findViewById(R.id.product_detail_promotion_tag);
                            ((GradientDrawable)textView.getBackground()).setColor(UiUtils.getColor(R.color.product_detail_average_price_color));
                            break;

                        case 2:
                            textView = (TextView) findViewById(R.id.product_detail_hot_sale_tag);
                            ((GradientDrawable)textView.getBackground()).setColor(UiUtils.getColor(R.color.product_detail_pink_color));
                            break;
                        default:
                            break;
                    }
                    if(textView == null)
                        return ;
                    textView.setText(mark.name);
                    // The runnable is posted to the tag's message queue, so it runs after the
                    // current binding finishes.
                    textView.post(new MarkPostRunnable(this, textView));
                    textView.setVisibility(VISIBLE);
                }
            }
        }
    }


    public void onEventLogin(){
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.product_detail_nameprice_tax:
                // With no tax content the tap is ignored and no dialog opens.
                if(TextUtils.isEmpty(productData.getTaxContent())){
                    return;
                }
                TaxDialog taxDialog = new TaxDialog(getContext());
                taxDialog.setContent(productData.getTaxContent());
                taxDialog.show();
                break;
        }
    }

    public void setData(MYProduct products) {
        this.productData = products;
        if(this.productData != null){
            this.productInfo = this.productData.product;
            if(productInfo != null && productInfo.countyInfo != null){
                ImageLoader.displayImage(productInfo.countyInfo.flag_url, countyFlag);
                // A null or empty county description shows as an empty string.
                countyName.setText(TextUtils.isEmpty(productInfo.countyInfo.getCountyDesc())? "": productInfo.countyInfo.getCountyDesc());
                countyContainer.setVisibility(VISIBLE);
            }else{
                countyContainer.setVisibility(GONE);
            }

            // A prefix from a string resource followed by the sale price text.
            String strPrice = ResourceStrings.getString(R.string.product_price_format_2, new Object[0]) + productInfo.getSalePrice();
            SpannableString spannablePrice = new SpannableString(strPrice);
            // Only the first run of digits is enlarged to 20sp. Example: if the prefix has no
            // digits and the sale price is 129.90, "129" is enlarged and ".90" keeps the view's
            // own size.
            Pattern p = Pattern.compile("\\d+");
            Matcher m = p.matcher(strPrice);
            if(m.find()) {
                int textSize = getResources().getDimensionPixelSize(R.dimen.text_size_20sp);
                spannablePrice.setSpan(new AbsoluteSizeSpan(textSize), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            salePriceView.setText(spannablePrice);
            marketPriceView.setText("¥"+ productInfo.getMarketPrice());
            // The market price line is shown only when market_price is above zero.
            marketPriceView.setVisibility(productInfo.market_price > 0 ? VISIBLE : GONE);

            productInfo.getDiscount();
            // The tax label is visible only with a non-empty tax name, and its text is cleared
            // otherwise.
            taxView.setVisibility(TextUtils.isEmpty(productData.getTaxName()) ? GONE : VISIBLE);
            taxView.setText(TextUtils.isEmpty(productData.getTaxName()) ? "" : productData.getTaxName());

            // Virtual products always show the sale tags and hide both the sold-alone hint and the
            // suite view.
            if(productInfo.isVirtualProduct()){
                this.saleTagView.setVisibility(VISIBLE);
                soldAloneHint.setVisibility(GONE);
                suiteView.setVisibility(GONE);
            }else {
                boolean isSuite = productInfo.isSpu();
                // A product that cannot be sold alone and is not sold out shows the sold-alone
                // hint in place of the sale tags.
                boolean isMarketProduct = (!productInfo.canBeSoldAlone() && !productInfo.isSoldOut());
                this.saleTagView.setVisibility(isMarketProduct ? GONE : VISIBLE);
                soldAloneHint.setVisibility(isMarketProduct ? VISIBLE: GONE);
                suiteView.setVisibility(isSuite ? VISIBLE:GONE);
            }
            bindMarks();

            MYBrand myBrand = productInfo.getBrand();
            String name = (myBrand != null) ? myBrand.name: null;
            if (TextUtils.isEmpty(name)) {
                name = "";
            }

            // Brand and product name are joined with one space only when a brand name exists.
            // Example: brand "Acme" and name "Bottle" give "Acme Bottle"; with no brand the result
            // is "Bottle".
            name = name.concat(name.isEmpty()? "": " ");
            name = name.concat(productInfo.name);
            nameView.setText(name);
            // The added-name line is hidden when name_added is empty; the styling below runs only
            // when it has text.
            nameAddedView.setVisibility(TextUtils.isEmpty(productInfo.name_added) ? GONE : VISIBLE);
            if(!TextUtils.isEmpty(productInfo.name_added)){
                // Without shop info the added name uses the lighter colour and gets a line limit;
                // with shop info only the darker colour is set, and earlier line settings stay as
                // they were.
                if(productData.shop_info == null){
                    nameAddedView.setLines(1);
                    nameAddedView.setTextColor(UiUtils.getColor(R.color.product_detail_color_aa));
                }else{
                    nameAddedView.setTextColor(UiUtils.getColor(R.color.product_detail_color_33));
                }
                if(TextUtils.isEmpty(productInfo.name_added) || productData.shop_info == null){
                    nameAddedView.setMaxLines(3);
                }
                nameAddedView.setText(TextUtils.isEmpty(productInfo.name_added) ? "" : productInfo.name_added);
            }

            // Runs last, after productInfo has been set above.
            bindSpuList();
        }
    }
}
