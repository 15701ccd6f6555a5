/*
 * A filter panel, hidden by default, in which the user picks one price range, one brand and
 * property values, then confirms or cancels. setData and setBonded supply the category id, type
 * and bonded flag. show makes the panel visible and requests filter conditions until one response
 * has been applied, with the loading view showing progress or an error. The response builds price
 * and brand chips in two FlowLayouts plus one FilterPropertView per non-empty property, and each
 * chip list starts with a selected "all" entry. Confirming copies the highlighted chips and
 * property choices into mSelectedConditions and notifies the CategoryFilterListener. Cancelling
 * restores the highlights from the last confirmed conditions.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.FlowLayout;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiRequester4;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FilterConditionDto;
import com.mia.miababy.model.FilterProperty;
import com.mia.miababy.model.FilterPropertyInfo;
import com.mia.miababy.model.ItemBrandInfo;
import com.mia.miababy.model.MYCategory.Type;
import com.mia.miababy.model.PriceConditionModel;
import com.mia.miababy.model.SelectedConditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.VolleyError;

public class CategoryFilterView extends FrameLayout implements View.OnClickListener{

	/**
	 * Made visible only when the brand chips overflow their two-line limit.
	 */
	View mExpandPointer;
	private View mCategorySelectionWarp;
	private LinearLayout mSelectionCategory;
	PageLoadingView mFilterPageLoadingView;
	private FlowLayout mPriceLayout;
	FlowLayout mBrandLayout;
	private View mPriceItemView;
	private View mBrandItemView;
	private View mCategorySelectionValidation;
	private Context mContext;
	private TextView mBrandExpandPoint;
	private View mBrandText;
	private LinearLayout mContentView;//filterPropertView容器
	/**
     * 选择的品牌,价格信息
     */
	public SelectedConditions mSelectedConditions = new SelectedConditions();
	/**
	 * Set once the first response has been built into views; after that, requestFilterCondition
	 * and initCategorySelectionView both return early, so the chips are built only once for this
	 * view.
	 */
	private Boolean isRequestSelectionConditions = false;
	/**
	 * 接口返回的原始数据
	 */
	FilterConditionDto mRequestData;

	/**
	 * Request inputs; mId must parse as an int by the time show runs.
	 */
	private String mId;
	private Type mType;
	private CategoryFilterListener mListener;
	private int mIsBonded;
	/**
	 * Property views built from the response; confirm and cancel walk this list to save or restore
	 * each view's choice.
	 */
	private ArrayList<FilterPropertView> mFilterPropertViews = new ArrayList<FilterPropertView>();

	public CategoryFilterView(Context context) {
		super(context);
		this.initView(context);
	}
	public CategoryFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
	}

	public CategoryFilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initView(context);
	}

	public void setOnCategoryListener(CategoryFilterListener categoryListener){
		this.mListener = categoryListener;
	}
	public void setData(String id,Type type){
		this.mId = id;
		this.mType = type;
	}
	private void findViews() {
		this.mCategorySelectionWarp = this.findViewById(R.id.fragment_category_filter_selection_warp);
		this.mSelectionCategory = (LinearLayout) this.findViewById(R.id.fragment_category_filter_category_layout);
		this.mSelectionCategory.setOnClickListener(this);
		this.mFilterPageLoadingView = (PageLoadingView) this.findViewById(R.id.fragment_category_filter_page_loading);
		// The loading view switches between its own progress or error states and
		// mCategorySelectionWarp as the content.
		this.mFilterPageLoadingView.setContentView(mCategorySelectionWarp);
		this.mPriceLayout = (FlowLayout) this.findViewById(R.id.fragment_category_filter_price_flow_layout);
		this.mBrandLayout = (FlowLayout) this.findViewById(R.id.fragment_category_filter_brand_flow_layout);
		this.mCategorySelectionValidation = this.findViewById(R.id.fragment_category_filter_validation);
		this.mCategorySelectionValidation.setOnClickListener(this);
		this.mExpandPointer = this.findViewById(R.id.fragment_category_filter_expand_point);
		this.mBrandExpandPoint = (TextView) this.findViewById(R.id.fragment_category_header_brand_expand_point);
		this.mBrandText = this.findViewById(R.id.fragment_category_header_brand_textview);
		this.mBrandExpandPoint.setOnClickListener(this);
		// onEventErrorRefresh is this subscriber's handler and re-runs the request.
		this.mFilterPageLoadingView.subscribeRefreshEvent(this, 1);
		this.mContentView = (LinearLayout) this.findViewById(R.id.fragment_category_filter_container);

	}

	final void initCategorySelectionView( FilterConditionDto requestData) {
        if (isRequestSelectionConditions) {
            return;
        }
        isRequestSelectionConditions = true;
        // Both chip lists are cleared, and each then starts with a synthetic "all" entry that the
        // add methods select and record as the current condition.
        mPriceLayout.removeAllViews();
        mBrandLayout.removeAllViews();
        addPriceItemViews(new PriceConditionModel(true));
        // Brand chips start collapsed to two lines; the expand toggle switches between 2 and -1,
        // which it passes for no limit.
        mBrandLayout.setMaxLines(2);
        for (PriceConditionModel requestPriceModel : requestData.content.price_condition) {
            addPriceItemViews(requestPriceModel);
        }
        // With no brands, the heading is hidden and no brand chip exists, so mBrandItemView stays
        // unset and confirm stores a null brand.
        if(requestData.content.brand_condition.size() == 0){
        	mBrandText.setVisibility(View.GONE);
        }else{
        	addBrandItemViews(new ItemBrandInfo(true));
            for (ItemBrandInfo requestBrandInfo : requestData.content.brand_condition) {

                addBrandItemViews(requestBrandInfo);

            }
            // Overflow is only known after the FlowLayout has laid out its children, so the check
            // is posted to the view's queue instead of running now.
            mBrandLayout.post(new Runnable() {

                @Override
                public void run() {
                    if (mBrandLayout.isOverMaxLines()) {
                    	mExpandPointer.setVisibility(View.VISIBLE);
                    }
                }

            });

        }
        //刷新FilterPropertView
        for(FilterProperty property : requestData.content.property_condition){
        	// Properties with no values get no view.
        	if(property.property.size() > 0){
        		FilterPropertView filterPropertView = new FilterPropertView(getContext());
        		//先移除相等的视图再添加
        		mFilterPropertViews.remove(filterPropertView);
        		mFilterPropertViews.add(filterPropertView);

				filterPropertView.setData(property);
				mContentView.addView(filterPropertView);
			}
		}
    }
	private void addPriceItemViews(PriceConditionModel requestPriceModel) {
		TextView itemView = (TextView)View.inflate(this.mContext,R.layout.request_filter_item_view, null);
        // Price chips read "min-max"; for example, min 50 and max 100 show "50-100". The all entry
        // shows the shared full-selection string.
        itemView.setText(requestPriceModel.isAll() ? ResourceStrings.getString(R.string.category_full_selection)
        		: requestPriceModel.min_price + "-" + requestPriceModel.max_price);
        // Every price chip shares button1 and every brand chip shares button2, so onClick tells
        // the two groups apart by id while the tag carries the model.
        itemView.setId(android.R.id.button1);
        itemView.setTag(requestPriceModel);
        itemView.setSelected(requestPriceModel.isAll());
        itemView.setOnClickListener(this);
        this.mPriceLayout.addView(itemView);
        // The all entry becomes both the highlighted chip and the stored condition, so a freshly
        // built panel starts with "all" in both the view and mSelectedConditions.
        if (requestPriceModel.isAll) {
        	this.mSelectedConditions.requestPriceModel = requestPriceModel;
        	this.mPriceItemView = itemView;
        }
	}
	private void addBrandItemViews(ItemBrandInfo requestBrandInfo) {
        TextView itemView = (TextView)View.inflate(this.mContext,R.layout.request_filter_item_view, null);
        itemView.setText(requestBrandInfo.isAll ? ResourceStrings.getString(R.string.category_full_selection)
                : requestBrandInfo.name);
        itemView.setId(android.R.id.button2);
        itemView.setTag(requestBrandInfo);
        itemView.setSelected(requestBrandInfo.isAll);
        itemView.setOnClickListener(this);
        this.mBrandLayout.addView(itemView);

        if (requestBrandInfo.isAll) {
        	this.mSelectedConditions.requestBrandInfo = requestBrandInfo;
        	this.mBrandItemView = itemView;
        }
	}
	public void close() {
		this.close(false);
	}

	/**
	 * revover true discards unconfirmed chip changes by re-deriving highlights from
	 * mSelectedConditions; plain close keeps them as they are.
	 */
	public void close(boolean revover) {
		this.setVisibility(View.GONE);
		if(revover){
			restoreSelectionStatus();
		}
	}
	public SelectedConditions getSelectedConditions() {
		return this.mSelectedConditions;
	}

	public void onEventErrorRefresh(Integer param) {
		this.requestFilterCondition();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Tapping the category layout cancels: highlights revert to the last confirmed state, then
		// the listener is told to dismiss. mListener must be set.
		case R.id.fragment_category_filter_category_layout:
			close(true);
			mListener.onDismiss();
			break;
		case R.id.fragment_category_filter_validation://点击确定保存价格和品牌的筛选条件并关闭
			// Before any response has arrived there is nothing to save, so confirm behaves like
			// cancel.
			if(mRequestData == null){
				close(true);
				mListener.onDismiss();
				break;
			}
			for(FilterPropertView filterPropertView : mFilterPropertViews){
				//保存每个属性视图当前的选择
				filterPropertView.saveLastTimeInfo();
			}
			// The highlighted chip's tag becomes the stored condition; when no chip is
			// highlighted, for example when no brands came back, the condition is cleared.
			if(mBrandItemView != null){
				mSelectedConditions.requestBrandInfo = (ItemBrandInfo) mBrandItemView.getTag();
			}else{
				mSelectedConditions.requestBrandInfo = null;
			}
			if(mPriceItemView != null){
				mSelectedConditions.requestPriceModel = (PriceConditionModel) mPriceItemView.getTag();
			}else{
				mSelectedConditions.requestPriceModel = null;
			}
			mSelectedConditions.propertyInfos = getRequestFilterPropertyInfo();
			// Closes without restoring, since the current highlights are now the confirmed state;
			// onOkClick fires only when isValid holds for the new conditions.
			close();
			if(mSelectedConditions.isValid()){
				mListener.onOkClick();
			}
			break;
		case android.R.id.button1:
            // One choice per group: the previous chip is unhighlighted and the tapped one
            // highlighted. Nothing reaches mSelectedConditions until confirm.
            if (this.mPriceItemView != null) {
            	this.mPriceItemView.setSelected(false);
            }
            this.mPriceItemView = view;
            this.mPriceItemView.setSelected(true);
			break;
		case android.R.id.button2:
            if (mBrandItemView != null) {
                mBrandItemView.setSelected(false);
            }
            mBrandItemView = view;
            mBrandItemView.setSelected(true);
			break;
		case R.id.fragment_category_header_brand_expand_point:
			// The toggle's selected state means expanded: a selected toggle returns to 2 lines
			// with the expand text, and an unselected one shows all lines with the pack-up text.
			boolean isSelected = mBrandExpandPoint.isSelected();
			mBrandLayout.setMaxLines(isSelected ? 2 : -1);
	        mBrandExpandPoint.setText(isSelected ? R.string.category_brand_expand : R.string.category_brand_packup);
	        mBrandExpandPoint.setSelected(!isSelected);
			break;
		default:
			break;
		}
	}
	/**
	 * Collects each property's nowSelected in response order and skips properties with no choice;
	 * mRequestData must be non-null.
	 */
	private ArrayList<FilterPropertyInfo> getRequestFilterPropertyInfo() {
		ArrayList<FilterPropertyInfo> infos = new ArrayList<FilterPropertyInfo>();
		for(FilterProperty requestFilterProperty : mRequestData.content.property_condition){
			if(requestFilterProperty.nowSelected != null){
				infos.add(requestFilterProperty.nowSelected);
			}
		}
		return infos;
	}

	private void initView(Context context) {
		this.mContext = context;
		View.inflate(context, R.layout.fragment_category_filter, this);
		// Starts hidden; show makes it visible.
		this.setVisibility(GONE);
		this.findViews();

	}

	private void requestFilterCondition() {
        // Once the chips are built, reopening the panel reuses them without sending a new request.
        if (this.isRequestSelectionConditions) {
            return;
        }
        this.mFilterPageLoadingView.showLoading();
        // parseInt throws NumberFormatException if mId is null or not numeric, so setData must
        // supply a numeric id before show.
        int id = Integer.parseInt(mId);
        Type type = mType;
        int isBonded = mIsBonded;
        ApiCallback<FilterConditionDto> extendApiCallback = new FilterConditionDelegate();
        final Map<String, Object> categoryFilterParam = new HashMap<String, Object>();
        categoryFilterParam.put("c_id", id);
        categoryFilterParam.put("c_type", type);
        categoryFilterParam.put("is_bonded", isBonded);
        ApiRequester4.request("http://api.shop.example/category/getFilterCondition/", FilterConditionDto.class, extendApiCallback, categoryFilterParam);
    }

	//恢复上次确认时的选择状态
	private void restoreSelectionStatus() {
		mPriceItemView = null;
		mBrandItemView = null;
		// Chips are matched by identity against their tags, which works because the stored
		// conditions are the same objects that were set as tags. The last matching chip becomes
		// current, and if none match it stays null.
		for (int priceIndex = 0; priceIndex < mPriceLayout.getChildCount(); ++priceIndex) {
            View priceItem = mPriceLayout.getChildAt(priceIndex);
            priceItem.setSelected(mSelectedConditions.requestPriceModel == priceItem.getTag());
            mPriceItemView = priceItem.isSelected() ? priceItem : mPriceItemView;
        }

        for (int brandIndex = 0; brandIndex < mBrandLayout.getChildCount(); ++brandIndex) {
            View brandItem = mBrandLayout.getChildAt(brandIndex);
            brandItem.setSelected(mSelectedConditions.requestBrandInfo == brandItem.getTag());
            mBrandItemView = brandItem.isSelected() ? brandItem : mBrandItemView;
        }
        for(FilterPropertView filterPropertView : mFilterPropertViews){
        	filterPropertView.recoveryViewSelect();
        }
	}

	private class FilterConditionDelegate extends ApiCallback<FilterConditionDto> {

        @Override
        public void onNetworkFailure(VolleyError error) {
            // Shows the error state; isRequestSelectionConditions stays false, so a later show or
            // refresh requests again.
            mFilterPageLoadingView.showNetworkError();
        }
        @Override
        public void onRequestSuccess(BaseDTO baseDTO) {
            CategoryFilterView.this.mFilterPageLoadingView.showContent();
            // The response is kept for confirm and getRequestFilterPropertyInfo before the views
            // are built from it.
            mRequestData = (FilterConditionDto) baseDTO;
            CategoryFilterView.this.initCategorySelectionView((FilterConditionDto) baseDTO);
        }
    }

	public void show() {
		this.setVisibility(View.VISIBLE);
		this.requestFilterCondition();
	}
	public void setBonded(int isBonded) {
		this.mIsBonded  = isBonded;
	}
	/**
	 * onDismiss follows a cancel; onOkClick follows a confirm whose conditions pass isValid.
	 */
	public static interface CategoryFilterListener{
		public void onDismiss();
		public void onOkClick();
	}
}
