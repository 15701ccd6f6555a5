/*
 * Builds the product's selection panel: a flow of related-product thumbnails, a flow of size chips
 * with a low-stock hint and size guide link, and a buy-amount row with a purchase limit.
 * setProducts must run before setSpecifications, because it sets singleProduct, which
 * setSpecifications reads to decide whether to hide the panel. Tapping a size chip stores its
 * stock as selectedStock, notifies the property listener and bounds the buy amount. Tapping a
 * thumbnail forwards the product id to eventTarget's onEventProductChanged through EventBusHelper.
 * Two red divider lines sit on top of the layout with zero alpha until animateDividers runs.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.mia.commons.util.UiUtils;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYProductStock;
import com.mia.miababy.uiwidget.BuyAmountView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventBusHelper;
import com.nineoldandroids.animation.AnimatorInflater;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

/**
 * 商品尺码选择View
 */
public class ProductDetailRelativeSizeView extends FrameLayout implements View.OnClickListener {

    private View productsDivider;
    private FlowLayout productsFlow;
    private FlowLayout specFlow;
    private View specsLayout; //尺码选择布局
    private TextView sizeGuide; //尺码对比
    private TextView stockHint;
    private View buyAmountRow;
    private BuyAmountView buyAmountView;
    /**
     * Index 0 is pinned to the top edge and index 1 to the bottom edge.
     */
    private View[] dividers; //分隔线
    private MYProductStock selectedStock;
    /**
     * Receives onEventProductChanged with the tapped thumbnail's product id.
     */
    private Object eventTarget;
    /**
     * Stays false until setProducts runs.
     */
    private boolean singleProduct;

    private OnProductPropertySelectedListener propertySelectedListener;
    private String linkUrl;

    private TextView buyLimitText;
    public ProductDetailRelativeSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.product_detail_relative_view, this);

        this.productsDivider = findViewById(R.id.productsDivider);
        this.productsFlow = (FlowLayout) findViewById(R.id.relativeColorProducts);

        this.specsLayout = findViewById(R.id.specLayout);
        this.stockHint = (TextView) findViewById(R.id.stockNumHint);
        this.sizeGuide = (TextView) findViewById(R.id.sizeGuide);
        this.sizeGuide.setOnClickListener(this);
        this.specFlow = (FlowLayout) findViewById(R.id.relativeSizeProduct);
        this.buyAmountRow = findViewById(R.id.buyAmountRow);
        this.buyAmountView = (BuyAmountView) findViewById(R.id.buyAmountView);
        this.buyLimitText = (TextView) findViewById(R.id.buy_limit_text);

        this.initDividers();
    }

    /**
     * Returns true for two or more specs, or for exactly one spec whose size is neither literal
     * marker. A single spec sized "SINGLE" gives false, a single spec "M" gives true, and a null
     * or empty list gives false.
     */
    public static boolean hasSpecifications(List<MYProductStock> specs){
        boolean result = false;
        if(specs != null && !specs.isEmpty()){
            if(specs.size() > 1){ //尺码不止一个，显示
                result = true;
            }else{ //只有一个尺码，判断是否统一尺码
                String size = specs.get(0).size;
                result = !"SINGLE".equals(size) && !"SIGNLE".equals(size);
            }
        }
        return result;
    }

    /**
     * Each divider is 1dp high and added after the inflated layout, so it is drawn above it. The
     * dividers start at alpha 0 rather than GONE.
     */
    private void initDividers(){
        this.dividers = new View[2];
        for(int i = 0; i < this.dividers.length; i++){
            this.dividers[i] = new View(this.getContext());
            this.dividers[i].setBackgroundResource(R.color.global_line_red);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(1.0F));
            params.gravity = (i == 0) ? Gravity.TOP : Gravity.BOTTOM;
            this.addView(this.dividers[i], params);
        }
        this.hideDividers();
    }

    private void hideDividers(){
        for(int i = 0; i < this.dividers.length; i++){
            ViewHelper.setAlpha(this.dividers[i], 0);
        }
    }

    /**
     * The listener is only called for a non-null stock. The hint shows only for stock 1 to 9: 5
     * shows it, while 10 and 0 hide it. A null stock resets the buy amount; otherwise the maximum
     * amount is set to the stock count.
     */
    private void setCurrentSpecification(MYProductStock stock){
        selectedStock = stock;
        if(selectedStock != null && propertySelectedListener != null){
            propertySelectedListener.onProductPropertySelected(selectedStock);
        }

        String stockText = (stock == null) ? null : ResourceStrings.getString(R.string.product_stock_text, stock.stock);
        this.stockHint.setText(stockText);
        this.stockHint.setVisibility((stock != null && stock.stock > 0 && stock.stock < 10) ? View.VISIBLE : View.GONE);  //少于10件时显示剩余数量

        if(stock == null){
            this.buyAmountView.reset();
        } else{
            this.buyAmountView.setMaxAmount(stock.stock);
        }
    }

    /**
     * Each divider gets its own animator instance loaded from the same resource, because setTarget
     * gives a set a single target.
     */
    public final void animateDividers(){
        for(int i = 0; i < this.dividers.length; i++){
            View v = this.dividers[i];
            AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(this.getContext(), R.anim.product_detail_slide_divider_top);
            animatorSet.setTarget(v);
            animatorSet.addListener(new DividerAnimatorListener(this));
            animatorSet.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case android.R.id.button2:
                // Size chips all carry button2. Tapping the chip that is already selected does
                // nothing; otherwise every chip is cleared and only the tapped one is selected.
                if(!v.isSelected()){
                    //设置当前尺码
                    this.setCurrentSpecification((MYProductStock) v.getTag());
                    //修改选中状态
                    int count = this.specFlow.getChildCount();
                    for(int i = 0; i < count; i++){
                        this.specFlow.getChildAt(i).setSelected(false);
                    }
                    v.setSelected(true);
                }
                break;
            case android.R.id.button1:
                // Thumbnails all carry button1, and their tag is the product id string.
                EventBusHelper.callMethod(this.eventTarget, "onEventProductChanged", v.getTag());
                break;
            case R.id.sizeGuide:
                // Acts only when an earlier setSpecifications call stored a non-empty link.
                if(!TextUtils.isEmpty(this.linkUrl)){
                    ActivityLauncher.openUrl(this.getContext(), this.linkUrl);
                }
                break;
        }
    }

    /**
     * 传入事件接收对象
     */
    public final void setEventTarget(Object eventTarget) {
        this.eventTarget = eventTarget;
    }

    /**
     * 设置相关宝贝
     * @param products 相关宝贝列表
     */
    public final void setProducts(String productId, List<MYProductInfo> products) {
        // Leading zeros are stripped so that "00123" matches a thumbnail whose id is "123".
        if(productId != null){
            productId = productId.replaceFirst("^0+", "");
        }

        // The buy row and the spec layout stay hidden until setSpecifications decides whether to
        // show them.
        this.buyAmountRow.setVisibility(View.GONE);
        this.specsLayout.setVisibility(View.GONE);

        // Null or at most one product counts as a single product. In that case the whole panel is
        // hidden here, though setSpecifications can show it again.
        this.singleProduct = products == null || products.size() <= 1;
        //初始化相关商品
        this.productsFlow.removeAllViews();
        this.productsDivider.setVisibility(this.singleProduct ? View.GONE : View.VISIBLE);
        this.setVisibility(this.singleProduct ? View.GONE : View.VISIBLE);
        if(!this.singleProduct){
            for(MYProductInfo info : products){
                if(info != null){
                    ProductThumbView view = new ProductThumbView(this.getContext());
                    view.setId(android.R.id.button1);
                    view.setImageUrl(info.getFirstPic());
                    boolean isSelected = info.id.equals(productId);
                    view.setSelected(isSelected);
                    // The current product is shown selected and disabled, so tapping it sends no
                    // change event.
                    view.setEnabled(!isSelected);
                    view.setTag(info.id);
                    view.setOnClickListener(this);
                    int size = this.getResources().getDimensionPixelSize(R.dimen.product_details_relative_product_size);
                    this.productsFlow.addView(view, size, size);
                }
            }
        }
    }

    public final void setSpecifications(List<MYProductStock> specs, boolean isOutAccessToBuy, boolean isProductOpened, String linkUrl){
        // An empty link keeps the URL from an earlier call, but the guide's visibility follows
        // this argument, so the guide is hidden in that case.
        if (!TextUtils.isEmpty(linkUrl)){
            this.linkUrl = linkUrl;
        }
        this.sizeGuide.setVisibility(TextUtils.isEmpty(linkUrl) ? View.GONE : View.VISIBLE);

        boolean hasSpecs = hasSpecifications(specs);
        boolean showBuyView = !isOutAccessToBuy && isProductOpened;
        // The panel hides only when all three hold. For example, a single product with one
        // "SINGLE" spec and isOutAccessToBuy true hides it.
        boolean hideLayout = !hasSpecs && !showBuyView && singleProduct;

        this.specsLayout.setVisibility(hasSpecs ? View.VISIBLE : View.GONE);
        this.buyAmountRow.setVisibility(showBuyView ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.bottom_divider).setVisibility(showBuyView ? View.VISIBLE : View.GONE);

        this.setVisibility(hideLayout ? View.GONE : View.VISIBLE);

        // Only a list of exactly one spec is preselected. Several specs or none pass null, which
        // clears the selection and resets the buy amount.
        MYProductStock spec = specs != null && specs.size() == 1 ? specs.get(0) : null;
        this.setCurrentSpecification(spec);

        if(hasSpecs){
            this.specFlow.removeAllViews();
            for (MYProductStock item : specs){
                if(item == null){
                    continue;
                }

                // Chips with zero or negative stock are disabled. Each chip's tag holds its stock
                // object, which onClick reads back.
                TextView text = (TextView) View.inflate(this.getContext(), R.layout.brand_product_class_item, null);
                text.setId(android.R.id.button2);
                text.setText(item.size);
                text.setEnabled(item.stock > 0);
                text.setTag(item);

                text.setOnClickListener(this);
                this.specFlow.addView(text);
            }

            //自动选中唯一的尺码
            if(specs.size() == 1){
                // The lone chip is marked selected only if it is enabled. The stock was already
                // chosen above regardless of its count.
                View view = this.specFlow.getChildAt(0);
                view.setSelected(view.isEnabled());
            }
        }
    }

    public int getBuyAmount(){
        return this.buyAmountView.getAmount();
    }

    public View getBuyAmountRow() {
        return buyAmountRow;
    }

    public MYProductStock getSelectedSpecification() {
        return selectedStock;
    }

    /**
     * A limit of zero or less hides the text, though the text is still set.
     */
    public void setBuyLimit(int limit) {
        this.buyLimitText.setText(ResourceStrings.getString(R.string.product_buy_limit, limit));
        this.buyLimitText.setVisibility(limit > 0 ? VISIBLE : GONE);
    }

    public void setOnProductPropertySelectedListener(OnProductPropertySelectedListener listener) {
        this.propertySelectedListener = listener;
    }
}
