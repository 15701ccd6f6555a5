/*
 * Sort and filter bar for product lists. The user picks one ordering (popularity, sales, price
 * with a direction, or new goods) and toggles an in-stock filter, all recorded in a single mutable
 * SortCondition. Each click updates that condition, notifies the ActionListener, logs analytics
 * and then recolours the bar through refreshView. Which options appear is set once from a bitmask
 * XML attribute via selectionVisible. getSortCondition returns the live shared object, so callers
 * see later changes.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.MyApplication;
import com.mia.miababy.R;
import com.mia.miababy.util.AnalyticsHelper;
import com.mia.miababy.util.AnalyticsUtil;

import java.util.HashMap;

public class SelectionBar extends LinearLayout implements View.OnClickListener {

	private View popularity;
	private TextView popularityText;
	private View sales;
	private TextView salesText;
	private View price;
	private TextView priceText;
	private ImageView pricePointer;
	private View priceLine;
	private View newGoods;
	/**
	 * 有货的view
	 */
	private View hasProduct;
	
	/**
	 * mSortCondition 筛选条件
	 */
	public SortCondition mSortCondition = new SortCondition();

	private TextView newGoodsText;
	
	/**
	 * 有货的ImageView
	 */
	private ImageView hasProductPointer;
	
	/**
	 * textView的点击事件操作
	 */
	private ActionListener mListener;

	public enum OrderType {
		normal, sales, price, newGoods, have;
	}
	
	public enum SoType{
		all,hava;
	}

	/**
	 * @description 排序类型
	 * @name SortType
	 */
	public enum SortType {
		asc, desc;
	}

	/**
	 * @description 选中的商品排列，筛选条件结构体
	 * @name SortCondition 针对一定的筛选条件而言，存在排列类型，和有库存的与否。
	 */
	public static class SortCondition {

		public OrderType order;
		public SortType sort;
		public SoType so;

		/**
		 * Defaults: popularity order, descending sort, and all products regardless of stock.
		 */
		public SortCondition() {
			this.order = OrderType.normal;
			this.sort = SortType.desc;
			this.so = SoType.all;
		}
	}

	/**
	 * @description selectionbar中textView点击事件的抽象接口类
	 * @name ActionListener
	 */
	public interface ActionListener {
		public void onSelectionChanged();
	}

	public SelectionBar(Context context) {
		this(context, null);
	}

	public SelectionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectionBar);
		// Reads the first attribute of the SelectionBar styleable as a bitmask; -1 when the
		// attribute is absent means every option stays visible.
		int value = a.getInt(0, -1);
		// start must run before selectionVisible, because start inflates the layout and looks up
		// the views that selectionVisible hides.
		start(context);
		selectionVisible(value);
	}

	private void initView() {
		popularity = findViewById(R.id.popularity);
		popularityText = (TextView) findViewById(R.id.popularity_text);
		sales = findViewById(R.id.sales);
		salesText = (TextView) findViewById(R.id.sales_text);
		price = findViewById(R.id.price);
		priceText = (TextView) findViewById(R.id.price_text);
		pricePointer = (ImageView) findViewById(R.id.price_pointer);
		priceLine = findViewById(R.id.price_line);
		newGoods = findViewById(R.id.new_goods);
		newGoodsText = (TextView) findViewById(R.id.new_goods_text);
		hasProduct = findViewById(R.id.has_product);
		hasProductPointer = (ImageView) findViewById(R.id.has_product_pointer);

		popularity.setOnClickListener(this);
		sales.setOnClickListener(this);
		price.setOnClickListener(this);
		hasProduct.setOnClickListener(this);
		newGoods.setOnClickListener(this);
	}

	private void start(Context context) {
		inflate(context, R.layout.prod_selection_bar, this);
		initView();
		refreshView();
	}

	public SortCondition getSortCondition() {
		return mSortCondition;
	}

	/**
	 * 初始化sortType
	 */
	public void initSortType() {
		// Picks the first visible option in the order popularity, sales, price, new goods.
		// performClick goes through onClick, so for price the sort also flips: from the default
		// desc it becomes asc.
		if (popularity.getVisibility() == View.VISIBLE) {
			mSortCondition.order = OrderType.normal;
			refreshView();
		} else if (sales.getVisibility() == View.VISIBLE) {
			mSortCondition.order = OrderType.sales;
			refreshView();
			sales.performClick();
		} else if (price.getVisibility() == View.VISIBLE) {
			mSortCondition.order = OrderType.price;
			refreshView();
			price.performClick();
		} else if (newGoods.getVisibility() == View.VISIBLE) {
			mSortCondition.order = OrderType.newGoods;
			refreshView();
			newGoods.performClick();
		}
	}
	
	
	/**
	 * 设置有货的隐藏
	 */
	public void invisibleHaveProduct() {
		hasProduct.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {

		String eventName = null;
		
		switch (v.getId()) {
		case R.id.popularity:
			// Clicking popularity or sales again while it is active returns early and skips the
			// listener, analytics and refresh.
			if (mSortCondition.order != OrderType.normal) {
				eventName = popularityText.getText().toString();
				mSortCondition.order = OrderType.normal;
				mSortCondition.sort=SortType.desc;
				AnalyticsUtil.onEventProductFilterClick(1);
			} else {
				return;
			}
			break;
		case R.id.sales:
			if (mSortCondition.order != OrderType.sales) {
				eventName = salesText.getText().toString();
				mSortCondition.order = OrderType.sales;
				mSortCondition.sort = SortType.desc;
				AnalyticsUtil.onEventProductFilterClick(2);
			} else {
				return;
			}
			break;
		case R.id.price:
			eventName = priceText.getText().toString();
			// Price reverses direction only when the order is already price and ascending; any
			// other state gives asc. For example, starting from sales, successive price clicks
			// give asc, then desc, then asc again.
			mSortCondition.sort = mSortCondition.order == OrderType.price && mSortCondition.sort == SortType.asc ? 
					SortType.desc : SortType.asc;
			mSortCondition.order = OrderType.price;
			// Analytics codes: 1 popularity, 2 sales, 3 price ascending, 4 price descending, 5
			// in-stock on, 6 in-stock off; new goods sends none.
			AnalyticsUtil.onEventProductFilterClick(mSortCondition.sort == SortType.asc? 3:4);
			break;
			
		case R.id.new_goods:
			eventName =newGoodsText.getText().toString();
			mSortCondition.order = OrderType.newGoods;
			mSortCondition.sort = SortType.desc;
			break;
			
		case R.id.has_product:
			// The stock filter flips between all and hava independently of the chosen order.
			mSortCondition.so = mSortCondition.so == SoType.all ? SoType.hava : SoType.all;
			eventName=MyApplication.getInstance().getString(R.string.title_for_navigation_item_has_product);
			AnalyticsUtil.onEventProductFilterClick(mSortCondition.so == SoType.hava?5:6);
			break;
		}

		// The listener runs after mSortCondition is updated, so it sees the new choice, but before
		// refreshView recolours the bar.
		if (mListener != null) {
			mListener.onSelectionChanged();
		}
		
	
		// eventName stays null only for an unmatched view id, and then no sort-selection event is
		// sent.
		if (!TextUtils.isEmpty(eventName)) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("操作事件", eventName);
			String eventValue=AnalyticsHelper.EVENT_SORT_SELECTION;
			
			AnalyticsHelper.onEvent(eventValue, map);
		}
		
		refreshView();
	}

	public void refreshView() {

		int red = R.color.red;
		int black = R.color.black;

		// At most one of the four order labels is red, the one matching mSortCondition.order; the
		// rest are black.
		int pCon = mSortCondition.order == OrderType.normal ? 
				red:black;
		int sCon = mSortCondition.order == OrderType.sales ? 
				red:black;
		int price = mSortCondition.order == OrderType.price ? 
				red:black;
		int newGoods = mSortCondition.order == OrderType.newGoods ? 
				red:black;


		popularityText.setTextColor(UiUtils.getColor(pCon));
		salesText.setTextColor(UiUtils.getColor(sCon));
		priceText.setTextColor(UiUtils.getColor(price));
		newGoodsText.setTextColor(UiUtils.getColor(newGoods));
		
		hasProductPointer.setImageResource(mSortCondition.so == SoType.all ? 
				R.drawable.prod_checkbox_unchecked_1 : R.drawable.prod_checkbox_checked);

		// The price arrow shows direction through its state: enabled for ascending, selected for
		// descending, and neither when price is not the order.
		if (mSortCondition.order == OrderType.price) {
			if (mSortCondition.sort == SortType.asc) {
				pricePointer.setEnabled(true);
				pricePointer.setSelected(false);
			} else {
				pricePointer.setEnabled(false);
				pricePointer.setSelected(true);
			}
		} else {
			pricePointer.setEnabled(false);
			pricePointer.setSelected(false);
		}
		
		hasProductPointer.setImageResource(mSortCondition.so == SoType.all ? 
				R.drawable.prod_checkbox_unchecked_1 : R.drawable.prod_checkbox_checked);
	}
	

	public void selectionVisible(int value) {
		// Bits: 1 popularity, 2 sales, 4 price with its divider, 8 new goods, 16 in-stock. A
		// cleared bit hides that option; for example, 7 keeps the first three and hides new goods
		// and in-stock. Options are only hidden here, never shown again.
		if (value != -1) {
			if ((value & 1) == 0) {
				popularity.setVisibility(View.GONE);
			}
			if ((value & 2) == 0) {
				sales.setVisibility(View.GONE);
			}
			if ((value & 4) == 0) {
				price.setVisibility(View.GONE);
				priceLine.setVisibility(View.GONE);
			}
			
			if((value & 8) == 0) {
				newGoods.setVisibility(View.GONE);
			}
			
			if((value & 16) == 0) {
				hasProduct.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * @description 设置筛点击事件的listener
	 * @param listener
	 */
	public void setActionListener(ActionListener listener) {
		this.mListener = listener;
	}
}
