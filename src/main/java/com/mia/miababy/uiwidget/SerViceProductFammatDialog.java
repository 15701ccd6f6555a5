/*
 * Bottom-anchored dialog where the user picks a service product's spec options, an optional
 * appointment date and a quantity, then requests a checkout. iniData either builds one row of
 * option buttons per spec group from mData or preselects the first SKU of a single product. Each
 * option click records the pick, resolves the matching SKU through getSkuId and restyles every
 * option in changeAllSpecStatus. showTips then sets up BuyAmountView from that SKU's stock and the
 * date state, and setAmount reprices the title per quantity. The sure button calls productCheckout
 * only once a SKU is resolved and, when the date row is shown, a date has been chosen.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.activity.SelectDateActivity;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiRequester3;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceOrderCheckOutInfo;
import com.mia.miababy.dto.ServiceProductFormatInfo;
import com.mia.miababy.dto.ServiceProductSkuInfo;
import com.mia.miababy.dto.ServiceProductSkuInfo.SpecRules;
import com.mia.miababy.model.ServiceOrderCheckOutInfoContent;
import com.mia.miababy.model.ServiceOrderCheckOutInfoContent.MYPayProductInfo;
import com.mia.miababy.model.ServiceProductSpecInfo;
import com.mia.miababy.uiwidget.BuyAmountView.BuyAmountClickListener;
import com.mia.miababy.uiwidget.BuyAmountView.NumCallback;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AnalyticsUtil;
import com.mia.miababy.utils.PriceFormatter;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves as its own click listener for the close, date and sure views, and as BuyAmountView's
 * amount listener and price callback. The content view and all view fields are set in onCreate, so
 * no other method works before it runs.
 */
public class SerViceProductFammatDialog extends Dialog implements OnClickListener,BuyAmountClickListener ,NumCallback{
	
	private TextView mCloseDialogTextView;
	private RelativeLayout mDateSelectRelativeLayout;
	private TextView mDateResultTextView;
	private LinearLayout mFormatSelectLinearLayout;
	private TextView mTitlePriceTextView;
	private RelativeLayout mPurchaseNumRelativeLayout;
	private BuyAmountView mBuyAmountView;
	private Button mSureButton;
	private String mDataSelectResult;
	/**
	 * Scratch list that getSkuId reuses for one SKU's spec rule values at a time; compare sorts it
	 * in place.
	 */
	private List<String> mSpecilVlaus;
	/**
	 * Key_ids of the options currently picked, one per touched group, rebuilt from map on each
	 * option click and passed to getSkuId.
	 */
	private List<String> mapVlaus;
	private List<String> mapVlausTemp;
	/**
	 * Maps a group key_id to the option last picked in that group; unlike mSelectedSpecInfo it
	 * never evicts, so it keeps a pick for every group the user has touched.
	 */
	HashMap<String, ServiceProductSpecInfo> map;
	/**
	 * Holds the same picks, but once iniData sets the cap it keeps at most one fewer than the
	 * group count; changeAllSpecStatus uses it to decide which options are enabled.
	 */
	final FixedSizeLinkedHashMap mSelectedSpecInfo = new FixedSizeLinkedHashMap();
	
	/**
	 * SKU matched to the current selection, or the sole SKU of a single product; null blocks
	 * checkout on the option-row path.
	 */
	MYPayProductInfo mSkuInfo;
	private final ServiceProductFormatInfo mData;
	final Context mContext;
	ServiceOrderCheckOutInfoContent mServiceOrderCheckOutInfo;
	
	public SerViceProductFammatDialog(Context context, int theme, ServiceProductFormatInfo data) {
		super(context, theme);
		mData = data;
		mContext  = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: views must exist before listeners and data binding, and initParams
		// adjusts the window the Dialog already created.
		setContentView(R.layout.service_produuct_click_dialog);
		initParams();
		initView();
		setListner();
		iniData();
	}

	private void initParams() {
		Window window = getWindow();
		LayoutParams params = window.getAttributes();
		// Pins the dialog to the bottom of the screen at full width, with its height following the
		// content.
		window.setGravity(Gravity.BOTTOM);
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
	}

	private void initView() {
	 	mCloseDialogTextView = (TextView) findViewById(R.id.close_dialog);
	 	mDateResultTextView = (TextView) findViewById(R.id.server_date_select_result);
	 	mSureButton = (Button) findViewById(R.id.server_product_click_sure);
	 	mBuyAmountView = (BuyAmountView) findViewById(R.id.buy_amount_view);
	 	mDateSelectRelativeLayout  = (RelativeLayout) findViewById(R.id.server_time_select_rl);
	 	mFormatSelectLinearLayout = (LinearLayout) findViewById(R.id.format_select);
	 	mTitlePriceTextView = (TextView) findViewById(R.id.server_format_price);
	 	mPurchaseNumRelativeLayout = (RelativeLayout) findViewById(R.id.server_buy_amount);
	 	mSpecilVlaus = new ArrayList<String>();
	 	map = new HashMap<String, ServiceProductSpecInfo>();
	 	mapVlaus = new ArrayList<String>();
	 	mapVlausTemp = new ArrayList<String>();
	 }
	
	private void setListner() {
		 mCloseDialogTextView.setOnClickListener(this);
		 mSureButton.setOnClickListener(this);
		 mDateSelectRelativeLayout.setOnClickListener(this);
		 mBuyAmountView.setBuyAmountListener(this);
		 mBuyAmountView.ignoreStock(false);
		 mBuyAmountView.getmText().setClickable(false);
	}
	
	private void iniData(){
		mBuyAmountView.setCallback(this);   
		if(mData != null){
			if(mData.item_info != null){
				// A single product gets its first SKU preselected and no option rows; otherwise
				// one row is inflated per spec group.
				if(mData.item_info.is_single.equals("1")){
					if(mData.sku_lists != null && mData.sku_lists.size() > 0){
						mSkuInfo = mData.sku_lists.get(0).sku_info;
						mFormatSelectLinearLayout.setVisibility(View.GONE);
					}
				}else{
					mFormatSelectLinearLayout.setVisibility(View.VISIBLE);
					if(mData.specs_lists != null){
						int size = mData.specs_lists.size();
						if(size > 0){
							for(int j = 0; j < size; j++){
								addContentLView(mData.specs_lists.get(j));
							}
						}
					}
				}
				// Flags are compared as strings; "0" hides the date row and clears any date, so
				// checkout then sends none.
				if(mData.item_info.is_need_appointment.equals("0")){
					mDateSelectRelativeLayout.setVisibility(View.GONE);
					mDataSelectResult = null;
				}else{
					mDateSelectRelativeLayout.setVisibility(View.VISIBLE);
				}
				// An is_more_than of "0" hides the quantity row.
				if(mData.item_info.is_more_than.equals("0")){
					mPurchaseNumRelativeLayout.setVisibility(View.GONE);
				}else{
					mPurchaseNumRelativeLayout.setVisibility(View.VISIBLE);
				}
			}
			if(mData.sku_lists != null && mData.sku_lists.size() > 0){
				// Before any pick the title shows the price range over all SKUs: sale prices 99,
				// 129 and 99 give min 99 and max 129, shown as "99~129" plus the suffix; equal min
				// and max show one price.
				float maxPrice;
				float minPrice;
				String price = null ;
				maxPrice = mData.sku_lists.get(0).sku_info.sale_price;
				minPrice = mData.sku_lists.get(0).sku_info.sale_price;
				for(int j = 0;j < mData.sku_lists.size();j++){
					if(minPrice > mData.sku_lists.get(j).sku_info.sale_price){
						minPrice = mData.sku_lists.get(j).sku_info.sale_price; 
					}
					if(maxPrice < mData.sku_lists.get(j).sku_info.sale_price){
						maxPrice = mData.sku_lists.get(j).sku_info.sale_price;
					}	
				}
				if(minPrice != maxPrice){
					price = PriceFormatter.formatPriceText(String.valueOf(minPrice)) +"~" + PriceFormatter.formatPriceText(String.valueOf(maxPrice))+ mContext.getString(R.string.Format_buy);
				}else{
					price = PriceFormatter.formatPriceText(String.valueOf(minPrice))+ mContext.getString(R.string.Format_buy);
				}
				mTitlePriceTextView.setText(price);
				if(mData.specs_lists != null){
					// A cap equal to the group count leaves room for at most count minus one
					// picks; see FixedSizeLinkedHashMap.
					mSelectedSpecInfo.setMAX_ENTRIES(mData.specs_lists.size());
				}
			}
		}
		if(mFormatSelectLinearLayout.getVisibility() == View.VISIBLE){
			mBuyAmountView.setmStockSeted(false);//没有选择服务规格的时候默认为需求为选择规格
		}else{
			mBuyAmountView.setmStockSeted(true);
		}
	}
	
	/**
	 * Inflates one group row and tags both the row and its FlowLayout with the group key_id;
	 * changeAllSpecStatus reads the row tag back to look up that group's pick.
	 */
	private void addContentLView(final ServiceProductSpecInfo info) {
		LinearLayout contentLinearLayout = (LinearLayout) View.inflate(mContext, R.layout.service_product_click_content_layout, null);
		TextView formatTextView = (TextView) contentLinearLayout.findViewById(R.id.service_product_click_format_title);
		formatTextView.setText(info.name);
		contentLinearLayout.setTag(info.key_id);
		FlowLayout contentLayoutFlowLayout = (FlowLayout) contentLinearLayout.findViewById(R.id.service_product_format_select_content);
		contentLayoutFlowLayout.setTag(info.key_id);
		contentLayoutFlowLayout.removeAllViews();
		mFormatSelectLinearLayout.addView(contentLinearLayout);
		int count = info.info.size();
		for(int i = 0; i < count; i++) {
			addSpecification(info.info.get(i), contentLayoutFlowLayout,info.key_id);
		}
	}
	
	/**
	 * Creates one option button tagged with the option's key_id, which changeAllSpecStatus
	 * compares against SKU spec rule values.
	 */
	private void addSpecification(final ServiceProductSpecInfo info, FlowLayout layout, final String keyId) {
		FormatInfo formatInfo = new FormatInfo();
		formatInfo.keyId = keyId;
		formatInfo.info = info;
		TextView formatties = (TextView) View.inflate(mContext, R.layout.product_detail_specification_item, null);
		formatties.setText(info.name);
		formatties.setTag(info.key_id);
		if(mData.specs_lists.size() == 1 ){//只有一个规格项时，按对应sku的库存设置是否可选
			int length = mData.sku_lists.size();
			for (int i = 0; i < length; i++) {
				// Matches on each SKU's first spec rule and stops at the first hit; an option with
				// no matching SKU keeps its default enabled state.
				if(mData.sku_lists.get(i).spec_rules.get(0).value.equals(info.key_id)){
					if(mData.sku_lists.get(i).sku_info.stock_quantity == 0){
						formatties.setEnabled(false);
					}else{
						formatties.setEnabled(true);
					}
					break;
				}
			}
		}
		formatties.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removing before putting moves the group to the newest position, because
				// re-putting an existing key keeps its old insertion order; that position decides
				// which group the cap evicts next.
				mSelectedSpecInfo.remove(keyId);
				mSelectedSpecInfo.put(keyId, info);
				map.put(keyId, info);
				// The SKU is resolved first, and the options are then restyled from the updated
				// picks.
				getSelectFormatResult(map);
				changeAllSpecStatus();
			}
		});
		layout.addView(formatties);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		// Clears the amount view's date hint once the dialog has closed.
		mBuyAmountView.setDateTips(false);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_dialog:
			dismiss();
			break;
		case R.id.server_time_select_rl:
			// Opens the date picker with the item info; the cast below requires the dialog to have
			// been built with an Activity context.
			Intent intent = new Intent(mContext, SelectDateActivity.class);
			intent.putExtra("serviceProductInfo", mData.item_info);
			((Activity) mContext).startActivityForResult(intent, ActivityNavigator.REQUEST_CODE_SELECT_DATE);
			break;
		case R.id.server_product_click_sure:
			/**
			 * 	有服务规格选择
			 * 1.选择了就正常的跳转
			 * 2.没选择的话必须得先选择
			 * 
			 * 	没有服务规格选择
			 * 1.没有日期选择直接跳转
			 * 2.有日期但是没选日期就不让跳转
			 * 
			 */
			if(mFormatSelectLinearLayout.getVisibility() == View.VISIBLE){
				if(mSkuInfo != null){
					if(mDateSelectRelativeLayout.getVisibility() == View.VISIBLE){
						if(!TextUtils.isEmpty(mDataSelectResult)){
							//来自于选择的服务规格
							productCheckout();
						}else{
							//不带日期
							ToastUtil.show(R.string.server_date_select);
						}
					}else{
						//来自于选择的服务规格
						productCheckout();
					}
				}else{
					//不带sku_id
					ToastUtil.show(R.string.server_product_select_no_sku);
				}
			}else{
				if(mDateSelectRelativeLayout.getVisibility() == View.VISIBLE){//日期选择是展开的
					if(!TextUtils.isEmpty(mDataSelectResult)){//再次判断日期选择是否选择了
						productCheckout();
					}else{
						//不带日期
						ToastUtil.show(R.string.server_date_select);
					}
				}else{
					// With no option rows there is nothing to click, so mSkuInfo here can only
					// come from the single-product preselection in iniData.
					productCheckout();
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Gathers the key_id of each group's current pick from map, resolves the SKU, resets the
	 * amount and refreshes the amount view through showTips.
	 */
	final void getSelectFormatResult(Map<String, ServiceProductSpecInfo> map) {
		if (mapVlaus != null) {
			mapVlaus.clear();
		}
		if (mapVlausTemp != null) {
			mapVlausTemp.clear();
		}
		Iterator<Map.Entry<String, ServiceProductSpecInfo>> iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, ServiceProductSpecInfo> entry = (Map.Entry<String, ServiceProductSpecInfo>) iter.next();
			ServiceProductSpecInfo val = entry.getValue();
			mapVlaus.add(String.valueOf(val.key_id));
		}
		// The amount resets to 1, so with no SKU the decrease can't ask setAmount to price a
		// missing one. The title switches to a resolved SKU's unit price only when its stock is
		// non-zero.
		getSkuId(mapVlaus);
		mBuyAmountView.setAmount(1);
		if(mSkuInfo != null && mSkuInfo.stock_quantity != 0){
			mTitlePriceTextView.setText(PriceFormatter.formatPrice(mSkuInfo.sale_price)+ mContext.getString(R.string.Format_buy));
		}
		showTips();
	}

	private int getBuyAmount() {
		return mBuyAmountView.getAmount();
	}

	/**
	 * Scans every SKU and compares its spec rule values with the selected key_ids, ignoring order.
	 * The last matching SKU wins. If none matches, mSkuInfo is cleared.
	 */
	private void getSkuId(List<String> list) {
		mSkuInfo = null;
		int length = mData.sku_lists.size();
		for (int i = 0; i < length; i++) {
			ServiceProductSkuInfo mServiceProductSkuInfo = mData.sku_lists.get(i);
			if(mSpecilVlaus != null){
				mSpecilVlaus.clear();
			}
			int size = mServiceProductSkuInfo.spec_rules.size();
			for(int j = 0; j < size; j ++){
				SpecRules rule = mServiceProductSkuInfo.spec_rules.get(j);
				mSpecilVlaus.add(rule.value);
			}
			// compare sorts both lists, so the passed selection list stays sorted after the first
			// SKU is checked.
			boolean compare = compare(mSpecilVlaus, list);//给定规格数量与选定规格数量一致并且值也一致
			if(compare){
				mSkuInfo = mServiceProductSkuInfo.sku_info;
				Log.e("gson", "------"+mSkuInfo.sku_id);
			}
		}
	}
	
	/**
	 * Order-insensitive equality: true only for equal sizes and equal elements after sorting both
	 * lists in place, so ["b","a"] matches ["a","b"] but ["a","a"] does not.
	 */
	private <T extends Comparable<T>> boolean compare(List<T> list1, List<T> list2) {
		boolean bool = false;
		if (list1.size() == list2.size()) {
			Collections.sort(list1);
			Collections.sort(list2);
			for (int i = 0; i < list1.size(); i++) {
				if (list1.get(i).equals(list2.get(i)) == false) {
					return bool;
				}
			}
			bool = true;
		}
		return bool;
	}
	
	/**
	 * Restyles the option buttons. When exactly one group lacks a pick in mSelectedSpecInfo, each
	 * of its options is enabled only if some SKU fits it together with the other groups' picks and
	 * has stock, while picked groups mark their chosen option. Otherwise picked groups are
	 * re-enabled with only their chosen option selected.
	 */
	final void changeAllSpecStatus() {
		int specCount = mFormatSelectLinearLayout.getChildCount();
		// Example with groups A, B and C: picking A then B stores two entries, so C's options are
		// filtered against A and B; picking C next evicts A, so A's options are then filtered
		// against B and C.
		if (mSelectedSpecInfo.size() + 1 == specCount) {
			for (int i = 0; i < specCount; i++) {
				LinearLayout contentLayout = (LinearLayout) mFormatSelectLinearLayout.getChildAt(i);
				String childContentLayoutTag = (String) contentLayout.getTag();
				ServiceProductSpecInfo info = mSelectedSpecInfo.get(childContentLayoutTag);
				if (info == null) {
					FlowLayout specLayout = (FlowLayout) contentLayout.findViewById(R.id.service_product_format_select_content);
					int childCount = specLayout.getChildCount();
					for (int j = 0; j < childCount; j++) {
						TextView textView = (TextView) specLayout.getChildAt(j);
						String value = (String) textView.getTag();
						boolean selectValid = false;
						ServiceProductSkuInfo tempSku = null;
						// Takes the first SKU whose rules agree with this option for the open
						// group and with every other group's pick; the size check above ensures
						// each other group has an entry for the lookup.
						for (ServiceProductSkuInfo sku : mData.sku_lists) {
							selectValid = true;
							tempSku = sku;
							for (SpecRules rule : sku.spec_rules) {
								String key = rule.key;
								String tempValue = rule.value;
								if (key.equals(childContentLayoutTag)) {
									if (!String.valueOf(value).equals(tempValue)) {
										selectValid = false;
										break;
									}
								} else {
									if (!tempValue.equals(String.valueOf(mSelectedSpecInfo.get(key).key_id))) {
										selectValid = false;
										break;
									}
								}
							}
							if (selectValid) {
								break;
							}
						}
						// An option is disabled when no SKU fits, or when the first fitting SKU
						// has zero stock.
						if (!selectValid) {
							textView.setEnabled(false);
						} else {
							if(tempSku.sku_info.stock_quantity == 0){
								textView.setEnabled(false);
							}else{
								textView.setEnabled(true);
							}
						}
					}
				} else {
					// The picked option is found by its display name, not by key_id.
					FlowLayout specLayout = (FlowLayout) contentLayout.findViewById(R.id.service_product_format_select_content);
					int childCount = specLayout.getChildCount();
					for (int j = 0; j < childCount; j++) {
						TextView textView = (TextView) specLayout.getChildAt(j);
						String text = String.valueOf(textView.getText());
						if (text.equals(info.name)) {
							textView.setSelected(true);
						}else{
							textView.setSelected(false);
						}
					}
				}
			}
		} else {
			// Several groups but not exactly one left open: re-enable all options in picked groups
			// and mark the chosen one.
			if (specCount > 1) {
				for (int i = 0; i < specCount; i++) {
					LinearLayout contentLayout = (LinearLayout) mFormatSelectLinearLayout.getChildAt(i);
					String childContentTag = (String) contentLayout.getTag();
					ServiceProductSpecInfo memberSpecInfo = mSelectedSpecInfo.get(childContentTag);
					if (memberSpecInfo != null) {
						FlowLayout specLayout = (FlowLayout) contentLayout.findViewById(R.id.service_product_format_select_content);
						int childCount = specLayout.getChildCount();
						for (int n = 0; n < childCount; n++) {
							TextView textView = (TextView) specLayout.getChildAt(n);
							textView.setEnabled(true);
							String textViewValue = String.valueOf(textView.getText());
							if (textViewValue.equals(memberSpecInfo.name)) {
								textView.setSelected(true);
							} else {
								textView.setSelected(false);
							}
						}
					}
				}
			} else if (specCount == 1) {
				// Only the selected state changes here; enabled states are left as they were.
				LinearLayout contentLayout = (LinearLayout) mFormatSelectLinearLayout.getChildAt(0);
				String tag = (String) contentLayout.getTag();
				ServiceProductSpecInfo memberSpecInfo = mSelectedSpecInfo.get(tag);
				if (memberSpecInfo != null) {
					FlowLayout specLayout = (FlowLayout) contentLayout.findViewById(R.id.service_product_format_select_content);
					int childCount = specLayout.getChildCount();
					for (int n = 0; n < childCount; n++) {
						TextView textView = (TextView) specLayout.getChildAt(n);
						String textViewValue = String.valueOf(textView.getText());
						if (textViewValue.equals(memberSpecInfo.name)&& textView.isClickable()) {
							textView.setSelected(true);
						} else {
							textView.setSelected(false);
						}
					}
				}
			}
		}
	}

	/**
	 * Sends the SKU id, the quantity as a string and the date string, which is null when no date
	 * is needed; on success it opens the order checkout screen with the returned content.
	 */
	private void productCheckout() {
		// Needs a resolved mSkuInfo; the sure button's checks ensure this on the option-row path.
		ApiRequester3.serviceProductCheckout(mSkuInfo.sku_id, String.valueOf(getBuyAmount()),mDataSelectResult, new ApiCallback<ServiceOrderCheckOutInfo>() {
			
			@Override
			public void onNetworkFailure(VolleyError error) {
				// A network failure only shows a toast and leaves the dialog open.
				ToastUtil.show(R.string.loading_txt);
			}

			@Override
			public void onRequestFinish() {
			}

			@Override
			public void onRequestError(BaseDTO baseDTO) {
				if(baseDTO!= null){
					final MYAlertDialog alertDialog = new MYAlertDialog(mContext, R.style.alert_dialog);
					String msg = baseDTO.alert;
					// The alert is shown, and the dialog closed, only when the server supplies
					// alert text; otherwise nothing is shown here and the dialog stays open.
					if(!TextUtils.isEmpty(msg)){
						alertDialog.setMessage(msg);
						alertDialog.setSingleButton(R.string.know, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						alertDialog.show();
						dismiss();
					}
				}
			}

			@Override
			protected boolean needShowError() {
				return false;
			}

			@Override
			public void onRequestSuccess(ServiceOrderCheckOutInfo data) {
				mServiceOrderCheckOutInfo = data.content;
				if(mServiceOrderCheckOutInfo != null){
					ActivityNavigator.startServiceOrderCheckOutActivity((Activity) mContext, mServiceOrderCheckOutInfo);
				}
				// The dialog closes on any success, even when content is null and no screen opens.
				dismiss();
				AnalyticsUtil.onEventBuyNowClick(mSkuInfo.sku_id);
			}
		});
	}
	
	/**
	 * Reads the day, month and year extras, each defaulting to 0; month is zero-based, so a month
	 * extra of 0 is shown and sent as 01.
	 */
	public void setDateSelectResult(Intent data) {
		int day = data.getIntExtra("day",0);
		int month = data.getIntExtra("month",0);
		int year = data.getIntExtra("year",0);
		mDateResultTextView.setText(year +mContext.getString(R.string.bodyData_year)+(month+1)+mContext.getString(R.string.bodyData_month)+day+mContext.getString(R.string.bodyData_day));
		// A fixed locale keeps the digits and the year-month-day form stable, with two-digit month
		// and day: a month extra of 2 and day 7 end in "-03-07".
		mDataSelectResult = String.format(Locale.CHINA, "%d-%02d-%02d", year,month+1, day);
		// The amount state is re-evaluated only when option rows exist; single products keep the
		// setup made in iniData.
		if(mFormatSelectLinearLayout.getVisibility() == View.VISIBLE){
			showTips();
		}
	}
	
	/**
	 * Sets up the amount view from the SKU and date state: no SKU gives the no-spec state, a shown
	 * but empty date row asks for a date, and otherwise stock decides whether the quantity can
	 * change, capped at stock_quantity.
	 */
	private void showTips(){
		if(mSkuInfo != null){
			if(mDateSelectRelativeLayout.getVisibility() == View.VISIBLE){//日期控件展开的
				// Reads the displayed date text rather than mDataSelectResult; setDateSelectResult
				// sets both together.
				if(!TextUtils.isEmpty(mDateResultTextView.getText().toString())){//选择了日期
					mBuyAmountView.setmStockSeted(true);
					if(mSkuInfo.stock_quantity <= 0){
						//显示库存不足
						mBuyAmountView.setEnableStatus(false);
					}else{
						//显示库存大于当前值
						mBuyAmountView.setEnableStatus(true);
						mBuyAmountView.setMaxAmount(mSkuInfo.stock_quantity);
					}
				}else{
					//显示请先选择日期
					mBuyAmountView.setmStockSeted(false);
					mBuyAmountView.setDateTips(true);
				}
			}else{
				if(mSkuInfo.stock_quantity <= 0){
					//显示库存不足
					mBuyAmountView.setEnableStatus(false);
				}else{
					//显示库存大于当前值
					mBuyAmountView.setEnableStatus(true);
					mBuyAmountView.setMaxAmount(mSkuInfo.stock_quantity);
				}
				mBuyAmountView.setmStockSeted(true);
			}
		}else{
			//显示请选择规格
			mBuyAmountView.setmStockSeted(false);
		}
	}

	/*
	 * 按购买数量更新总价
	 * (non-Javadoc)
	 * @see com.mia.miababy.uiwidget.BuyAmountView.NumCallback#setAmount(int)
	 */
	@Override
	public void setAmount(int count) {
		// The total is the unit price times count, e.g. 25.5 × 3 = 76.5 before formatting; it
		// needs a resolved mSkuInfo.
		String price = PriceFormatter.formatPrice(mSkuInfo.sale_price*count)+ mContext.getString(R.string.Format_buy);
		mTitlePriceTextView.setText(price);
	}

	@Override
	public void onBuyAmountClicked(int amount) {
	}

	/**
	 * LinkedHashMap that drops its oldest entry whenever a put leaves its size at or above
	 * MAX_ENTRIES, so it keeps at most MAX_ENTRIES − 1 entries: with a cap of 3, the third put
	 * drops the first.
	 */
	class FixedSizeLinkedHashMap extends LinkedHashMap<String, ServiceProductSpecInfo> {

		private static final long serialVersionUID = 6918023506928428613L;
		/**
		 * This default applies only when iniData sets no cap from the spec group count.
		 */
		private int MAX_ENTRIES = 10;

		@Override
		protected boolean removeEldestEntry(Map.Entry eldest) {
			// Runs after each insertion; with a cap of 1 every put is evicted at once, leaving the
			// map empty.
			return size() >= MAX_ENTRIES;
		}

		public void setMAX_ENTRIES(int mAX_ENTRIES) {
			MAX_ENTRIES = mAX_ENTRIES;
		}
	}

	class FormatInfo {
		int position;
		ServiceProductSpecInfo info;
		String keyId;
	}

}
