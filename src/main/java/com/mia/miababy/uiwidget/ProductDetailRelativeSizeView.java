/*
 * Shows a product's related variants as thumbnails, its specification options as selectable
 * labels, and a buy-amount row, and hides itself when none of these apply. setRelativeProducts
 * records whether the related list is effectively empty and hides the specification and buy rows.
 * setSpecifications then reads that flag and decides visibility for the rows and for the whole
 * view, so it has to be called afterwards. A thumbnail click is passed to the object given to
 * subscribeEvent as an onEventProductChanged event carrying the product id. A specification click
 * updates mCurrent, the low-stock label and the buy-amount limit, and notifies the property
 * listener.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.mia.commons.util.ResourceStrings;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYProductStock;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.EventDispatcher;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorInflater;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

public class ProductDetailRelativeSizeView extends FrameLayout implements View.OnClickListener {
	
	private View mRelativeProducts;
	private FlowLayout mRelativeProductContainer;
	private View mSpecifications;
	private TextView mStockAmount;
	private TextView mSizeTable;
	private FlowLayout mSpecificationContainer;
	private View mBuyAmountRow;
    private BuyAmountView mBuyAmount;
    private TextView mBuyLimit;
    private String mSizeTableUrl;

	private MYProductStock mCurrent;
	
	/**
	 * Two 1dp red lines, one pinned to the top edge and one to the bottom edge; they stay at alpha
	 * 0 until showHighLightLines animates them.
	 */
	private View[] mHighLightLines;
	private static final String EVENT_PRODUCT_CHANGED = "onEventProductChanged";
	private Object mSubscriber;
	private OnProductPropertySelectedListener mOnProductPropertySelectedListener;
	
	/**
	 * Set by setRelativeProducts: true when the list is null or has at most one entry.
	 * setSpecifications reads it to decide whether the related group still keeps the view visible.
	 */
	private boolean mRelativeProductEmpty;
	
	public static interface OnProductPropertySelectedListener {
		public void onProductPropertySelected(MYProductStock productStock);
	}

	public ProductDetailRelativeSizeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.product_detail_relative_size_view, this);
		findViews();
		addHighLightLine();
	}
	
	/**
	 * The lines are added after the inflated layout, so they draw over it. Hiding them with alpha
	 * rather than visibility leaves them in place for the animation to fade in.
	 */
	private void addHighLightLine(){
		mHighLightLines = new View[2];
		for(int i=0; i<mHighLightLines.length; i++){
			mHighLightLines[i] = new View(getContext());
			mHighLightLines[i].setBackgroundResource(R.color.mia_red);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(1));
			params.gravity = i == 0 ? Gravity.TOP : Gravity.BOTTOM;
			this.addView(mHighLightLines[i], params);
		}
		hideHighLightLines();
	}
	
	/**
	 * The id button1 is how onClick recognises a thumbnail, and the tag carries the id sent to the
	 * subscriber. The current product's thumbnail is shown selected and is disabled, so it cannot
	 * be clicked.
	 */
	private void addRelativeProduct(String productId, MYProductInfo relative){
		if(relative != null){
			ProductDetailRelativeProductView relativeProductView = new ProductDetailRelativeProductView(getContext());
			relativeProductView.setId(android.R.id.button1);
			relativeProductView.setImageUrl(relative.getFirstPic());
			boolean isSelected = relative.id.equals(productId);
			relativeProductView.setSelected(isSelected);
			relativeProductView.setEnabled(!isSelected);
			relativeProductView.setTag(relative.id);
			relativeProductView.setOnClickListener(this);
			int size = getResources().getDimensionPixelSize(R.dimen.product_detail_relative_item_view_size);
            mRelativeProductContainer.addView(relativeProductView, size, size);
		}
	}
	
	/**
	 * Labels get id button2 for onClick routing and carry their stock entry as the tag. A label
	 * whose stock is 0 or negative is disabled and cannot be picked.
	 */
	private void addSpecification(MYProductStock specification){
		if(specification != null){
            TextView label = (TextView) View.inflate(getContext(), R.layout.product_detail_specification_item_view, null);
            label.setId(android.R.id.button2);
			label.setText(specification.size);
            label.setEnabled(specification.stock > 0);
			label.setTag(specification);
			label.setOnClickListener(this);
			mSpecificationContainer.addView(label);
		}
	}
	
	private void findViews(){
		mRelativeProducts = findViewById(R.id.relative_products);
		mRelativeProductContainer = (FlowLayout) findViewById(R.id.relative_products_container);
		
		mSpecifications = findViewById(R.id.specifications_layout);
		mStockAmount = (TextView) findViewById(R.id.stock_amount);
		mSizeTable = (TextView) findViewById(R.id.size_table);
        mSizeTable.setOnClickListener(this);
		mSpecificationContainer = (FlowLayout) findViewById(R.id.specification_container); 
		
		mBuyAmountRow = findViewById(R.id.buy_amount_row);
		mBuyAmount = (BuyAmountView) this.findViewById(R.id.buy_amount);
        mBuyLimit = (TextView) findViewById(R.id.buy_limit);
	}
	
	private void hideHighLightLines(){
		for(int i=0; i<mHighLightLines.length; i++){
			ViewHelper.setAlpha(mHighLightLines[i], 0.0f);
		}
	}
	
	/**
	 * A click on the label that is already selected does nothing. Otherwise the state is updated
	 * first, then every label is deselected before this one is marked, so exactly one label stays
	 * selected.
	 */
	private void onSpecificationChange(View child){
		if(!child.isSelected()){
            setCurrentSpecification((MYProductStock) child.getTag());
			this.removeAllSelected();
			child.setSelected(true);
		}
	}
	
	private void removeAllSelected(){
		int count = mSpecificationContainer.getChildCount();
		for(int i=0; i<count; i++){
			mSpecificationContainer.getChildAt(i).setSelected(false);
		}
	}
	
	/**
	 * With null, the listener is not called, the stock text is cleared and hidden, and the buy
	 * amount is reset. The stock label only appears for 1 to 9 items: stock 5 shows it, stock 10
	 * hides it. A non-null entry caps the buy amount at its stock.
	 */
	private void setCurrentSpecification(MYProductStock productStock){
		mCurrent = productStock;
		if(mCurrent != null && mOnProductPropertySelectedListener != null){
			mOnProductPropertySelectedListener.onProductPropertySelected(mCurrent);
		}

        String amount = mCurrent == null ? null : ResourceStrings.getString(R.string.product_detail_stock_amount_format, mCurrent.stock);
		mStockAmount.setText(amount);
        mStockAmount.setVisibility(mCurrent != null && mCurrent.stock > 0 && mCurrent.stock < 10 ? VISIBLE : GONE);

        if(mCurrent == null){
            mBuyAmount.reset();
        }else{
            mBuyAmount.setMaxAmount(mCurrent.stock);
        }
	}
	
	/**
	 * A fresh AnimatorSet is loaded for each call, so the two lines animate independently. The end
	 * listener does nothing.
	 */
	private void showHighLightLine(View child){
		AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.product_size_highlight_line);
		animator.setTarget(child);
		animator.addListener(new AnimatorListenerAdapter(){
			
			@Override
			public void onAnimationEnd(Animator animation) {
			}
			
		});
		animator.start();
	}
    
    /**
     * Returns false for a null or empty list and true for two or more entries. A single entry
     * counts as multiple unless its size is "SINGLE" or "SIGNLE". For example, one stock entry
     * with size "M" returns true, so the selector is shown for it.
     */
    public static boolean isMultiSpecification(List<MYProductStock> list) {
        boolean multi = false;
        if(list != null && !list.isEmpty()){
            if(list.size() > 1){
                multi = true;
            }else{
                //单一规格时 size 为 SINGLE（或拼写为 SIGNLE）
                String firstName = list.get(0).size;
                multi = !"SINGLE".equals(firstName) && !"SIGNLE".equals(firstName);
            }
        }
        return multi;
    }

    public void clearHighLightLines(){
		for(int i=0; i<mHighLightLines.length; i++){
			mHighLightLines[i].clearAnimation();
		}
	}
	
	public int getBuyAmount(){
		return mBuyAmount.getAmount();
	}
	
	public View getBuyAmountRow(){
		return mBuyAmountRow;
	}
	
	public MYProductStock getSelectedSpecification(){
		return mCurrent;
	}
	
	/**
	 * Routing uses the ids assigned when the children were built: button1 for thumbnails, button2
	 * for specification labels.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case android.R.id.button1:
			EventDispatcher.invokeEventMethod(mSubscriber, EVENT_PRODUCT_CHANGED, view.getTag());
			break;
		case android.R.id.button2:
			onSpecificationChange(view);
			break;
        case R.id.size_table:
            // The size table opens only if setSpecifications has stored a non-empty URL.
            if(!TextUtils.isEmpty(mSizeTableUrl)){
                ActivityNavigator.openUrl(getContext(), mSizeTableUrl);
            }
            break;

		default:
			break;
		}
	}

    /**
     * The text is always updated, but the label is hidden when the limit is 0 or negative.
     */
    public void setBuyLimit(int limit){
        this.mBuyLimit.setText(ResourceStrings.getString(R.string.product_detail_buy_limit, limit));
        this.mBuyLimit.setVisibility(limit <= 0 ? GONE : VISIBLE);
    }

	public void setOnProductPropertySelectedListener(
			OnProductPropertySelectedListener onProductPropertySelectedListener) {
		this.mOnProductPropertySelectedListener = onProductPropertySelectedListener;
	}

	/**
	 * Leading zeros are stripped so that an id such as "00123" matches a related product id "123"
	 * in addRelativeProduct. A list of exactly one entry counts as empty, which hides the group
	 * and the whole view until setSpecifications decides again.
	 */
	public void setRelativeProducts(String productId, List<MYProductInfo> list) {
		if(productId != null){
			productId = productId.replaceFirst("^0+", ""); //去掉id开头的0
		}
		mBuyAmountRow.setVisibility(GONE);
		mSpecifications.setVisibility(GONE);
		
		mRelativeProductEmpty = list == null || list.size() <= 1;
		
		mRelativeProductContainer.removeAllViews();
		mRelativeProducts.setVisibility(mRelativeProductEmpty ? GONE : VISIBLE);
		setVisibility(mRelativeProductEmpty ? GONE : VISIBLE);
		if(!mRelativeProductEmpty){
			for (MYProductInfo relative : list) {
				addRelativeProduct(productId, relative);
			}
		}
	}
	
	public void setSpecifications(List<MYProductStock> stocks, boolean outOfStock, boolean allowBuy, String sizeTableUrl) {
        // An empty URL leaves any previously stored URL in place, but the button is hidden, so the
        // old URL cannot be reached.
        if(!TextUtils.isEmpty(sizeTableUrl)){
            mSizeTableUrl = sizeTableUrl;
        }
        mSizeTable.setVisibility(TextUtils.isEmpty(sizeTableUrl) ? GONE : VISIBLE);

        boolean multiSpecification = isMultiSpecification(stocks);
        // The buy row needs the product to be in stock and purchasable; the specification list has
        // no effect on it.
        boolean showBuyAmount = !outOfStock && allowBuy;

		boolean showProductGroup = !mRelativeProductEmpty;
        
        mSpecifications.setVisibility(multiSpecification ? VISIBLE : GONE);
        mBuyAmountRow.setVisibility(showBuyAmount ? VISIBLE : GONE);
		
		findViewById(R.id.buy_tips).setVisibility(showBuyAmount ? VISIBLE : GONE);
		
		/*
		 * 加上这个判断：
		 * 只有当满足下面三个条件[规格|数量|关联分组]都不存在时View是隐藏的；
		 */
        setVisibility(!multiSpecification && !showBuyAmount && !showProductGroup ? GONE : VISIBLE);
        
        // A single stock entry becomes current at once. With several entries nothing is current
        // until the user taps a label, and the null path resets the buy amount.
        setCurrentSpecification(stocks != null && stocks.size() == 1 ? stocks.get(0) : null);

		if(multiSpecification){
			mSpecificationContainer.removeAllViews();
			for (MYProductStock stock : stocks) {
				addSpecification(stock);
			}
			// This branch is reached only when the one entry has a real size name. Its label is
			// pre-selected only if it is enabled, meaning its stock is above 0.
			if(stocks.size() == 1){
				View only = mSpecificationContainer.getChildAt(0);
				only.setSelected(only.isEnabled());
			}
		}
	}

    public void showHighLightLines(){
		for(int i=0; i<mHighLightLines.length; i++){
			showHighLightLine(mHighLightLines[i]);
		}
	}
	
	public void subscribeEvent(Object subscriber){
		mSubscriber = subscriber;
	}

}
