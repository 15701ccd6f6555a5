/*
 * A bottom-anchored purchase dialog where the buyer picks attribute options, an optional suit and
 * a quantity before buying. setSaleData resets the selection and requests attribute data.
 * onSaleInfoLoaded then rebuilds one ProductBuyDialogSelectView per attribute group plus a suit
 * view, and replays the preselected choices with mLoadingData set. Every later choice arrives
 * through onItemSelected or onSuitSelected, which both lead into refreshSelection; it rematches
 * the sale item, updates price, stock and the selected text, and may navigate to another item or
 * request a new buy amount. onButtonClick checks that the selection is complete before passing a
 * ProductStockInfo to buttonListener.
 */
package com.mia.miababy.module.toppick.detail.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.ProductBuyButtonInfo;
import com.mia.miababy.model.ProductDetailSaleInfo;
import com.mia.miababy.model.ProductSaleItemInfo;
import com.mia.miababy.model.ProductSaleSelectInfo;
import com.mia.miababy.model.ProductSaleSelectItemInfo;
import com.mia.miababy.model.ProductSaleSingleSuit;
import com.mia.miababy.module.product.detail.data.ProductStockInfo;
import com.mia.miababy.module.product.detail.view.ProductBuyNewButtonView;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the listeners of its own child views, so the attribute group views, the suit view,
 * the buy button view and the loading view all call back into this one object.
 */
public class ProductBuyDialogSpu extends ProductBuyDialog
        implements View.OnClickListener, PageLoadingView.OnErrorRefreshClickListener, ProductBuyNewButtonView.OnProductBuyButtonClickListener, ProductBuyDialogSelectView.OnSelectItemListener, ProductBuyDialogSuitView.SuitSelectListener {

    View mCloseBtnView;
    SimpleDraweeView mProductImageView;
    TextView mPriceView;
    TextView mPromotionMarkView;
    TextView mCommissionView;
    TextView mPreSalePriceView;
    TextView mPreSaleCommissionView;
    TextView mStockAmountView;
    TextView mSelectAttributeTextView;
    TextView mSizeTableView;
    LinearLayout mSaleSuitContainer;
    LinearLayout mSaleAttributeContainer;

    View mBuyAmountRow;
    ProductBuyAmountView mBuyAmountView;

    ScrollView mScrollView;
    PageLoadingView mPageLoading;

    ProductBuyNewButtonView mBuyButtonView;

    TextView mLimitTextView;

    /**
     * The suit currently chosen, or null; when set, it takes precedence over mSelectedSaleItem for
     * the image, the stock and the purchased sku.
     */
    ProductSaleSingleSuit mSelectedSuit;
    /**
     * Sale item matched by the preselected options during the load replay; a later selection of
     * this same item does not trigger navigation.
     */
    private ProductSaleItemInfo mDefaultSaleItem;
    ProductSaleItemInfo mSelectedSaleItem;
    /**
     * True only while onSaleInfoLoaded replays preselected options; it suppresses navigation in
     * refreshSelection, and updateStockInfo sets quantity limits only while it is true.
     */
    boolean mLoadingData;
    /**
     * Price range shown while any attribute group is unselected, taken from the loaded info.
     */
    String mSkuPriceInterval;
    private MYImage mAttributePic;
    String mPropertyTips;

    /**
     * ButterKnife binding must run before any view field is touched, so every listener is attached
     * after bind; the page loading view wraps the scroll view so its loading and error states
     * replace the content area.
     */
    public ProductBuyDialogSpu(Context context) {
        super(context);
        this.setContentView(R.layout.product_buy_dialog_spu);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().getAttributes().width = UiUtils.getDisplayWidth();
        ButterKnife.bind(this);
        this.mPageLoading.setContentView(mScrollView);
        this.mPageLoading.setOnErrorRefreshClickListener(this);
        this.mBuyButtonView.setOwnByDialog(true);
        this.mBuyButtonView.setOnProductBuyButtonClickListener(this);
        this.mSizeTableView.setOnClickListener(this);
        this.mCloseBtnView.setOnClickListener(this);
        this.mBuyAmountView.getmText().setClickable(false);
        this.mProductImageView.setOnClickListener(this);
    }

    @Override
    public final void setSaleData(String skuId, int mode, MYProductDetailSaleInfo saleInfo) {
        super.setSaleData(skuId, mode, saleInfo);
        this.mSelectedSuit = null;
        this.mSelectedSaleItem = null;
        this.refreshBuyButton();
        this.refreshPrice();
        // The loading view appears only while no suit list is held, as before the first load;
        // later reloads keep the old content visible.
        if (mSaleSuitList == null) this.mPageLoading.showLoading();
        this.loadSaleInfo();
    }

    @Override
    public final void onSelectionChanged(boolean isSingleGroupBuy) {
        super.onSelectionChanged(isSingleGroupBuy);
        this.mBuyButtonView.setSingleButton(isSingleGroupBuy);
    }

	private void loadSaleInfo() {
        // The third argument is 1 while no attribute groups have been loaded and 0 afterwards; the
        // response goes to a SaleInfoCallback that holds this dialog.
        ProductApi.getProductProperty(this.skuId, this.mode, this.mSaleSelectList == null ? 1 : 0, this.activityId, new SaleInfoCallback(this));
    }

    private void refreshPrice() {
        String price;
        int mode = this.mode;
        // Mode 5 uses the MiBean price from the nested sale info, or an empty string when that
        // info is absent; mode 13 shows the deposit after 定金; every other mode formats show_price.
        if (mode == 5) {
            price = saleInfo.saleInfo == null ? "" : saleInfo.saleInfo.getMiBeanBuyProductPrice();
        } else if (mode == 13) {
            price = "定金" + "¥".concat(this.saleInfo.getDeposit());
        } else {
            price = "¥".concat(NumberFormatter.format3(this.saleInfo.show_price));
        }
        // The pattern matches each numeric run, so in ¥12.50 only 12.50 is enlarged to 17dp while
        // the currency sign keeps the default size.
        mPriceView.setText(new SpanUtils.SpannableBuilder(price, "\\d" + "+\\.?" + "\\d*").setSizeDp(17).build());
        mPriceView.setTextColor(saleInfo.getProductThemeColor().priceColor);
        mPreSalePriceView.setVisibility(mode == 13 ? View.VISIBLE : View.GONE);
        mPreSalePriceView.setText(saleInfo.getPreSalePrice());
        // mutate gives this view its own copy of the background, so recoloring it does not change
        // other views that share the same drawable.
        GradientDrawable drawable = (GradientDrawable) mPromotionMarkView.getBackground().mutate();
        drawable.setColor(saleInfo.getProductThemeColor().tagColor);
        mPromotionMarkView.setBackgroundDrawable(drawable);

        // When a product is both second-kill and groupon, the second-kill label wins because it is
        // checked first.
        mPromotionMarkView.setVisibility(saleInfo.isGrouponProduct() || saleInfo.isSecondKillProduct() ? View.VISIBLE : View.GONE);
        if (saleInfo.isSecondKillProduct()) {
            mPromotionMarkView.setText("秒杀价");
        } else if (saleInfo.isGrouponProduct()) {
            mPromotionMarkView.setText("拼团价");
        }

        String commission = saleInfo.saleInfo == null ? "" : saleInfo.saleInfo.getCommissionProportion();
        // Commission shows only for plus members with a non-empty proportion; in mode 13 it moves
        // to the pre-sale commission view.
        if (UserSession.isPlusMember() && !TextUtils.isEmpty(commission)) {
            mCommissionView.setVisibility(mode == 13 ? View.GONE : View.VISIBLE);
            mPreSaleCommissionView.setVisibility(mode == 13 ? View.VISIBLE : View.GONE);
            mCommissionView.setText(commission);
            mPreSaleCommissionView.setText(commission);
        } else {
            mCommissionView.setVisibility(View.GONE);
            mPreSaleCommissionView.setVisibility(View.GONE);
        }
    }

    private void refreshBuyButton() {
        // Skipped until sale info exists, because bindButtons reads from it.
        if (this.saleInfo == null) return;
        mBuyButtonView.bindButtons(saleInfo, skuId);
    }

    @Override
    public final void onDataChanged() {
        super.onDataChanged();
        // mBuyButtonView becomes null after unbind, hence the check.
        if (mBuyButtonView != null) {
            mBuyButtonView.refreshButtons();
        }
    }

    @Override
    public final void setSaleInfo(MYProductDetailSaleInfo saleInfo) {
        super.setSaleInfo(saleInfo);
        this.refreshPrice();
        this.refreshBuyButton();
    }

    @Override
    public void onErrorRefreshClick() {
        this.loadSaleInfo();
    }

    @Override
    public final void onItemSelected(int group, ProductSaleSelectItemInfo selectItem, boolean selected) {
        if (selectItem == null) return;

        mSelectedItems[group] = selected ? selectItem : null;

        // Only a selected option with a non-empty attribute picture replaces the header image and
        // becomes the preview target; any other call drops back to the gallery for previews.
        if (selected && selectItem.attribute_pic != null && !selectItem.attribute_pic.getUrl().isEmpty()) {
            mAttributePic = selectItem.attribute_pic;
            ImageHelper.display(selectItem.attribute_pic.getUrl(), mProductImageView);
        } else {
            mAttributePic = null;
        }
        // Child view i of mSaleAttributeContainer is taken to be the view for group i.
        for (int i = 0; i < this.mSaleSelectList.size(); i++) {
            ProductSaleSelectInfo selectInfo = this.mSaleSelectList.get(i);
            ProductBuyDialogSelectView attrGroupView = (ProductBuyDialogSelectView) mSaleAttributeContainer.getChildAt(i);
            for (int k = 0; k < selectInfo.list.size(); k++) {
                ProductSaleSelectItemInfo itemInfo = selectInfo.list.get(k);
                // For option k of group i, the candidate set is every choice in the other groups
                // plus this option; group i's own choice is left out so its siblings stay
                // selectable. E.g. with red chosen in group 0, option L of group 1 is checked
                // against [red, L], and option blue of group 0 against [blue] plus any group 1
                // choice.
                List<ProductSaleSelectItemInfo> selectItemList = new ArrayList<ProductSaleSelectItemInfo>();
                for (int j = 0; j < mSelectedItems.length; j++) {
                    if (mSelectedItems[j] != null && j != i) selectItemList.add(mSelectedItems[j]);
                }
                selectItemList.add(itemInfo);
                ProductSaleItemInfo bestSaleItemInfo = null;
                // The first matching sale item with valid stock wins. If none has stock, the last
                // match is kept, and null means no sale item offers the combination.
                for (ProductSaleItemInfo saleItemInfo : this.mSaleItemList) {
                    if (saleItemInfo.attribute_list.containsAll(selectItemList)) {
                        if (saleItemInfo.isStockValid()) {
                            bestSaleItemInfo = saleItemInfo;
                            break;
                        } else {
                            bestSaleItemInfo = saleItemInfo;
                        }
                    }
                }
                attrGroupView.updateItemState(k, bestSaleItemInfo);
            }
        }

        this.refreshSelection();
    }

    private void refreshSelection() {
        this.refreshSelectedText();
        this.refreshPriceLabel();

        //更新尺码表的状态
        if (this.mLoadingData) this.mDefaultSaleItem = this.findMatchingSaleItem();
        this.mSelectedSaleItem = this.findMatchingSaleItem();
        // A suit or sale item counts as changed when its item_id differs from the sku the dialog
        // was opened for.
        boolean changedSuit = mSelectedSuit != null && !this.skuId.equals(this.mSelectedSuit.item_id);
        boolean changedSaleItem = mSelectedSaleItem != null && !this.skuId.equals(this.mSelectedSaleItem.item_id);
        // Outside the load replay, a changed suit navigates to that suit's item. A changed sale
        // item requests a new buy amount when a suit is also selected, and otherwise navigates to
        // the item; nothing happens when it equals the default item.
        if (changedSuit && !this.mLoadingData) {
            buttonListener.onUrlClick(mSelectedSuit.item_id, mSelectedSuit.item_type);
        } else if (changedSaleItem && !this.mLoadingData) {
            if (mSelectedSuit != null && !this.mSelectedSaleItem.item_id.equals(this.mDefaultSaleItem == null ? null : this.mDefaultSaleItem.item_id)) {
                this.requestBuyAmountUpdate();
            } else if (!this.mSelectedSaleItem.item_id.equals(this.mDefaultSaleItem == null ? null : this.mDefaultSaleItem.item_id)) {
                buttonListener.onUrlClick(mSelectedSaleItem.item_id, mSelectedSaleItem.item_type);
            }
        }

        // The suit's image, size link and stock take precedence over the sale item's.
        if (mSelectedSuit != null) {
            this.updateStockInfo(mSelectedSuit.image_url,mSelectedSuit.size_url, mSelectedSuit.stock, mSelectedSuit.limit_stock);
        } else if (mSelectedSaleItem != null) {
            this.updateStockInfo(mSelectedSaleItem.image_url,mSelectedSaleItem.size_url, mSelectedSaleItem.stock, mSelectedSaleItem.limit_stock);
        }


    }

    final void refreshPriceLabel() {
        /* 更新价格范围与商品售价
         * 只要有任一组未被选中，就显示价格范围
         */
        boolean isEmptyAttribute = false;
        for (ProductSaleSelectItemInfo selectedItem : mSelectedItems) {
            if (selectedItem == null) {
                isEmptyAttribute = true;
            }

        }
        if (isEmptyAttribute && !TextUtils.isEmpty(mSkuPriceInterval)) {
            // The pattern also takes a trailing hyphen, so in a range such as ¥10-20 both numbers
            // are enlarged; commission is hidden because it belongs to a single price.
            mPriceView.setText(new SpanUtils.SpannableBuilder(mSkuPriceInterval, "\\d" + "+\\.?\\d*\\-?").setSizeDp(17).build());
            mCommissionView.setVisibility(View.GONE);
        } else {
            this.refreshPrice();
        }
    }

    private void requestBuyAmountUpdate() {
        // Reached only when both a sale item and a suit are selected; it sends the sale item's id
        // with the suit's item_amount, and the result goes to an ItemIdCallback.
        ProductApi.getItemId(this.mSelectedSaleItem.item_id, this.mSelectedSuit.item_amount, new ItemIdCallback(this));
    }

    /**
     * The image and size-table link refresh on every selection. The limit text, quantity bounds
     * and stock label change only during the load replay, so later selections keep the bounds of
     * the initial item.
     */
    private void updateStockInfo(String image_url,String size_url, int stock, int limitStock) {
        ImageHelper.display(image_url, mProductImageView);
        mSizeTableView.setVisibility(TextUtils.isEmpty(size_url) ? View.GONE : View.VISIBLE);
        if (this.mLoadingData) {
            mLimitTextView.setText(saleInfo.getLimitText());
            // A positive limit caps the maximum at the smaller of limit and stock, e.g. limit 5
            // with stock 3 gives 3; zero or less means stock alone applies.
            if (limitStock > 0) {
                mBuyAmountView.setMaxAmount(limitStock > stock ? stock : limitStock);
            } else {
                mBuyAmountView.setMaxAmount(stock);
            }
            mBuyAmountView.setMinAmount(1);
            String stockText = ResourceStrings.getString(R.string.product_detail_buy_stock_amount, stock);
            mStockAmountView.setText(stockText);
            // The stock label appears only when stock is 10 or less.
            mStockAmountView.setVisibility(stock > 10 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds two texts from the chosen option values followed by the suit name: a visible one
     * joined with + after 已选：, and mSelectedDescription joined with commas for getExtraId. E.g.
     * red, L and a suit named A give 已选：red+L+A and red,L,A.
     */
    private void refreshSelectedText() {
        List<String> selectedList = new ArrayList<String>();
        for (ProductSaleSelectItemInfo selectedItem : mSelectedItems) {
            if (selectedItem != null) {
                selectedList.add(selectedItem.attribute_value);
            }
        }
        if (mSelectedSuit != null) {
            selectedList.add(mSelectedSuit.name);
        }
        StringBuilder desc = new StringBuilder("已选：");
        StringBuilder extraBuilder = this.mSelectedDescription;
        // The shared builder is emptied first, so each call rewrites it from scratch.
        extraBuilder.delete(0, extraBuilder.length());
        for (int i = 0; i < selectedList.size(); i++) {
            desc.append(i == 0 ? "" : "+").append(selectedList.get(i));
            extraBuilder.append(i==0?"":",").append(selectedList.get(i));
        }
        // With nothing selected the line shows the property tips, or is hidden when there are
        // none.
        mSelectAttributeTextView.setVisibility(selectedList.isEmpty() && TextUtils.isEmpty(mPropertyTips) ? View.GONE : View.VISIBLE);
        mSelectAttributeTextView.setText(selectedList.isEmpty() ? mPropertyTips : desc);
    }

    @Override
    public final String getExtraId() {
        String desc = this.mSelectedDescription.toString();
        // Also stores the result in extraId. E.g. description red,L with amount 2 gives red,L,2件;
        // with no description it falls back to the property tips, then to 请选择商品.
        return this.extraId = TextUtils.isEmpty(desc) ? TextUtils.isEmpty(mPropertyTips) ? "请选择商品" : mPropertyTips : desc + "," + this.mBuyAmountView.getAmount() + "件";
    }

    /**
     * Returns the first sale item whose attributes contain every selected option, and null while
     * any group is unselected. With zero groups every item matches, so the first sale item is
     * returned.
     */
    private ProductSaleItemInfo findMatchingSaleItem() {
        if (this.isAllAttributesSelected()) {
            List<ProductSaleSelectItemInfo> selectItemList = Arrays.asList(mSelectedItems);
            for (ProductSaleItemInfo saleItemInfo : this.mSaleItemList) {
                if (saleItemInfo.attribute_list.containsAll(selectItemList)) {
                    return saleItemInfo;
                }
            }
        }
        return null;
    }

    private boolean isAllAttributesSelected() {
        // An empty array counts as fully selected.
        for (int i = 0; i < mSelectedItems.length; i++) {
            if (mSelectedItems[i] == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onButtonClick(View button, ProductBuyButtonInfo buttonInfo) {
        // Does nothing when no listener is set.
        if (buttonListener != null) {
            boolean buildStockInfo = false;
            // Checks apply only when there are attribute groups or suits. Missing group titles and
            // the suit label are gathered into a prompt. A loaded product with neither buys at once.
            if ((mSaleSelectList != null && !mSaleSelectList.isEmpty()) || (mSaleSuitList != null && !mSaleSuitList.isEmpty())) {
                // The builder starts with the three characters 请选择, so a length over 3 means a
                // group title or 套装 was appended, and a prompt is shown instead of buying.
                StringBuilder builder = new StringBuilder("请选择");
                // Group titles are listed only when no sale item matches; a matched item skips the
                // per-group check.
                if (mSelectedSaleItem == null) {
                    for (int i = 0; i < mSelectedItems.length; i++) {
                        if (mSelectedItems[i] == null) {
                            builder.append(" ").append(mSaleSelectList.get(i).title);
                        }
                    }
                }

                if (mSaleSuitList != null && !mSaleSuitList.isEmpty() && mSelectedSuit == null) {
                    builder.append(" 套装");
                }
                if (builder.length() > 3) {
                    AppUtils.showToast(builder.toString());
                } else {
                    buildStockInfo = true;
                }
            } else if (mSelectedItems != null) {
                buildStockInfo = true;
            }

            if (buildStockInfo) {
                // The suit takes precedence over the sale item; with neither, skuId and stock keep
                // ProductStockInfo's defaults, while sales always carries the chosen quantity.
                ProductStockInfo stockInfo = new ProductStockInfo();
                if (mSelectedSuit != null) {  //有套装属性优先选择套装属性
                    stockInfo.skuId = mSelectedSuit.item_id;
                    stockInfo.stock = mSelectedSuit.stock;
                } else if (mSelectedSaleItem != null) {
                    stockInfo.skuId = mSelectedSaleItem.item_id;
                    stockInfo.stock = mSelectedSaleItem.stock;
                }
                stockInfo.sales = this.mBuyAmountView.getAmount();
                buttonListener.onBuyButtonClick(button, buttonInfo, stockInfo);
            }
        }
    }

    @Override
    public final void onSuitSelected(ProductSaleSingleSuit saleSuit, boolean selected) {
        if (saleSuit == null) return;

        // Selecting replaces the current suit and deselecting clears it; then the same refresh
        // path as for attribute choices runs.
        mSelectedSuit = selected ? saleSuit : null;

        this.refreshSelection();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.size_table_view:
                // The size link comes from the selected sale item, so nothing opens without one.
                if (mSelectedSaleItem != null) {
                    ActivityLauncher.openUrl(this.getContext(), this.mSelectedSaleItem.size_url);
                }
                break;
            case R.id.close_btn:
                dismiss();
                break;
            case R.id.product_image:
                // Previews the selected option's picture alone when there is one, otherwise the
                // product gallery starting at its first image.
                if (this.mAttributePic != null && !this.mAttributePic.getUrl().isEmpty()) {
                    ArrayList<MYImage> images = new ArrayList<MYImage>();
                    images.add(mAttributePic);
                    ActivityLauncher.openImagePreviewDefault(getContext(), images, 0, ImagePreviewActivity.PreviewType.PhotoPreview);
                } else if (mImages != null && !mImages.isEmpty()) {
                    ActivityLauncher.openImagePreviewDefault(getContext(), mImages, 0, ImagePreviewActivity.PreviewType.PhotoPreview);
                }
                break;
            default:
                break;
        }
    }

    // 用加载到的规格数据重建属性组与套装视图，并恢复默认选中项
    void onSaleInfoLoaded(ProductDetailSaleInfo info) {
        // A null result is ignored, leaving the previous content in place.
        if (info == null) return;

        mImages = info.list_image_url;
        mSaleSelectList = info.select_item_list;
        mSaleSuitList = info.single_suit_list;
        mSaleItemList = info.sale_item_list;
        mSkuPriceInterval = info.sku_price_interval;
        // The array is sized from the group list; a null list gives an empty array.
        mSelectedItems = new ProductSaleSelectItemInfo[mSaleSelectList == null ? 0 : mSaleSelectList.size()];
        // Old group views are removed first so child indexes line up with group indexes again; a
        // null group entry gets no view.
        mSaleAttributeContainer.removeAllViews();
        if (mSaleSelectList != null && !mSaleSelectList.isEmpty()) {
            for (int i = 0; i < mSaleSelectList.size(); i++) {
                ProductSaleSelectInfo selectInfo = mSaleSelectList.get(i);
                if (selectInfo != null) {
                    ProductBuyDialogSelectView attrGroupView = new ProductBuyDialogSelectView(getContext());
                    // Each view is tagged with its group index and reports its choices back to
                    // this dialog.
                    attrGroupView.setTag(i);
                    attrGroupView.bindData(selectInfo, this, saleInfo.getProductThemeColor());
                    mSaleAttributeContainer.addView(attrGroupView);
                }
            }
        }
        mSaleSuitContainer.removeAllViews();
        if (mSaleSuitList != null && !mSaleSuitList.isEmpty()) {
            mSuitView = new ProductBuyDialogSuitView(getContext());
            mSuitView.setSuits(mSaleSuitList, this, saleInfo.getProductThemeColor());
            mSaleSuitContainer.addView(mSuitView);
        }
        mBuyAmountRow.setVisibility(saleInfo.isShowBuyAmount() ? View.VISIBLE : View.GONE);
        mPropertyTips = info.property_tips;
        mSelectAttributeTextView.setText(TextUtils.isEmpty(mPropertyTips) ? "" : mPropertyTips);
        // Shows the price range at this point, because every slot in mSelectedItems is still null.
        this.refreshPriceLabel();
        ImageHelper.display(mImages != null && !mImages.isEmpty() && mImages.get(0) != null ? mImages.get(0).getUrl() : "",
                mProductImageView);

        // Initial option states: each option is matched against sale items on its own, with no
        // other choices, preferring a match with valid stock.
        for (int i = 0; mSaleSelectList != null && i < mSaleSelectList.size(); i++) {
            ProductSaleSelectInfo selectInfo = mSaleSelectList.get(i);
            ProductBuyDialogSelectView attrGroupView = (ProductBuyDialogSelectView) mSaleAttributeContainer.getChildAt(i);
            for (int k = 0; k < selectInfo.list.size(); k++) {
                ProductSaleSelectItemInfo itemInfo = selectInfo.list.get(k);
                ProductSaleItemInfo bestSaleItemInfo = null;
                for (ProductSaleItemInfo saleItemInfo : mSaleItemList) {
                    if (saleItemInfo.attribute_list.contains(itemInfo)) {
                        if (saleItemInfo.isStockValid()) {
                            bestSaleItemInfo = saleItemInfo;
                            break;
                        } else {
                            bestSaleItemInfo = saleItemInfo;
                        }
                    }
                }
                attrGroupView.updateItemState(k, bestSaleItemInfo);
            }
        }

        // For each suit, looks up entries in the list with the same item_id, preferring one with
        // valid stock, and passes it to the suit view at the same position.
        if (mSaleSuitList != null) {
            for (int i = 0; i < mSaleSuitList.size(); i++) {
                ProductSaleSingleSuit saleSuit = mSaleSuitList.get(i);
                ProductBuyDialogSuitView suitView = mSuitView;
                ProductSaleSingleSuit bestSuit = null;
                for (ProductSaleSingleSuit candidate : mSaleSuitList) {
                    if (candidate.item_id.equals(saleSuit.item_id)) {
                        if (candidate.isStockValid()) {
                            bestSuit = candidate;
                            break;
                        } else {
                            bestSuit = candidate;
                        }
                    }
                }
                suitView.updateSuitState(i, bestSuit);
            }
        }

        // Preselected options and suits are replayed through the normal selection callbacks with
        // this flag set, so the default sale item and the quantity limits are recorded without
        // navigating away; the flag is cleared afterwards so user choices behave normally.
        mLoadingData = true;
        if (mSaleSelectList != null && !mSaleSelectList.isEmpty()) {
            for (int i = 0; i < mSaleSelectList.size(); i++) {
                ProductSaleSelectInfo selectInfo = mSaleSelectList.get(i);
                for (int k = 0; k < selectInfo.list.size(); k++) {
                    ProductSaleSelectItemInfo itemInfo = selectInfo.list.get(k);
                    if (itemInfo.isSelected()) {
                        this.onItemSelected(i, itemInfo, true);
                    }
                }
            }
        }
        if (mSaleSuitList != null && !mSaleSuitList.isEmpty()) {
            for (int i = 0; i < mSaleSuitList.size(); i++) {
                ProductSaleSingleSuit saleSuit = mSaleSuitList.get(i);
                if (saleSuit.isSelected()) {
                    mSelectedSuit = saleSuit;
                    this.onSuitSelected(saleSuit, true);
                }
            }
        }
        mLoadingData = false;
    }

    /**
     * Every sale item with the attribute options it is made of; selections are matched against it.
     */
    ArrayList<ProductSaleItemInfo> mSaleItemList;
    /**
     * Attribute groups; index i matches slot i of mSelectedItems.
     */
    ArrayList<ProductSaleSelectInfo> mSaleSelectList;
    ArrayList<ProductSaleSingleSuit> mSaleSuitList;
    ProductSaleSelectItemInfo[] mSelectedItems;// 每个属性组当前选中的项
    /**
     * Product gallery; its first image fills the header after loading.
     */
    ArrayList<MYImage> mImages;
    /**
     * Comma-joined selection, rebuilt by refreshSelectedText and read by getExtraId.
     */
    private StringBuilder mSelectedDescription = new StringBuilder();
    ProductBuyDialogSuitView mSuitView;
}
