/*
 * Builds a drop-down filter panel with an income type row and an income status row, and reports
 * the confirmed pair of values to a FilterListener. Both lists are built in code and turned into
 * row views by render; each tapped TextView carries its FilterItem as a tag, so onClick can update
 * selectedType or selectedStatus and repaint that row by index. In self-use mode the type list is
 * swapped for a three-entry list and the status row is left empty, so confirm needs only a type
 * and sends status 0. Selection is matched by value, not by object, so a selection still matches
 * after a list is rebuilt.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public class PlusTotalIncomeScreenView extends FrameLayout implements View.OnClickListener {

	/**
	 * Row sources for the two containers; child i of a container is built from entry i, and
	 * refreshSelection and updateSelected depend on that alignment.
	 */
	private ArrayList<FilterItem> statusList;
	private ArrayList<FilterItem> typeList;

	private FilterListener listener;

	private View upGap;
	private View typeStatusView;
	private LinearLayout incomeTypeContainer;
	private LinearLayout incomeStatusContainer;
	private View incomeStatusTitle;

	private TextView resetBtn;
	private View sureBtn;
	private View categoryContentLayout;

	private FilterItem selectedType;
	private FilterItem selectedStatus;
	/**
	 * Created lazily on confirm but not passed on; the values go to the listener instead.
	 */
	private PlusApi.IncomeQuery request;
	/**
	 * Read by getTypeList, render and the confirm check; set only through enableSelfUseMode.
	 */
	private boolean selfUseMode;

	public PlusTotalIncomeScreenView(Context context) {
		this(context, null);
	}

	public PlusTotalIncomeScreenView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlusTotalIncomeScreenView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.plus_total_income_screen_view, this);

		typeList = getTypeList();
		statusList = getStatusList();

		upGap = this.findViewById(R.id.up_gap);
		typeStatusView = this.findViewById(R.id.type_status_view);
		incomeTypeContainer = (LinearLayout) this.findViewById(R.id.income_type_container);
		incomeStatusTitle = this.findViewById(R.id.income_status_title);
		incomeStatusContainer = (LinearLayout) this.findViewById(R.id.income_status_container);

		resetBtn = (TextView) this.findViewById(R.id.reset_btn);
		sureBtn = this.findViewById(R.id.sure_btn);
		categoryContentLayout = findViewById(R.id.category_content_layout);


		// The panel and the top gap are disabled; only the bottom gap dismisses the panel.
		this.setEnabled(false);
		upGap.setEnabled(false);
		this.findViewById(R.id.down_gap).setOnClickListener(this);
		resetBtn.setOnClickListener(this);
		sureBtn.setOnClickListener(this);
	}

	/**
	 * Returns zero until the layout has been measured, so call it after a layout pass.
	 */
	public int getContentHeight(){
		return categoryContentLayout.getMeasuredHeight();
	}

	/**
	 * typeList must be rebuilt here because the constructor built it while the flag was still
	 * false; call this before render so the rows show the short list.
	 */
	public final void enableSelfUseMode(){
		this.selfUseMode = true;
		this.typeList = this.getTypeList();
	}

	public void setListener(FilterListener listener) {
		this.listener = listener;
	}

	/**
	 * upGapHeight becomes the top margin of the gap above the rows. A missing selection defaults
	 * to the first entry, value 0, so the first render always shows one chosen item per visible
	 * row.
	 */
	public final void render(int upGapHeight) {
		LinearLayout.LayoutParams gapParams = (LinearLayout.LayoutParams) upGap.getLayoutParams();
		if (gapParams == null) {
			gapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		}
		gapParams.topMargin = upGapHeight;
		upGap.setLayoutParams(gapParams);
		typeStatusView.setVisibility(View.VISIBLE);
		resetBtn.setText("重置");
		if(this.selectedType == null) {
			this.selectedType = this.typeList.get(0);
		}
		incomeTypeContainer.removeAllViews();
		this.addItems(this.typeList, incomeTypeContainer);
		this.incomeStatusTitle.setVisibility(this.selfUseMode ? View.GONE : View.VISIBLE);
		// In self-use mode the status container is not refilled, so refreshSelection and
		// updateSelected find no children there and do nothing.
		if(!this.selfUseMode) {
			if(this.selectedStatus == null) {
				this.selectedStatus = this.statusList.get(0);
			}
			incomeStatusContainer.removeAllViews();
			this.addItems(this.statusList, incomeStatusContainer);
		}
	}

	/**
	 * Selection state goes on the inflated row root, while the tag and click listener go on the
	 * inner TextView, so onClick receives the TextView and reads its tag.
	 */
	private void addItems(ArrayList<FilterItem> items, LinearLayout container) {
		for (int i = 0; i < items.size(); i++) {
			FilterItem filterItem = items.get(i);
			View itemView = inflate(getContext(), R.layout.plus_total_income_screen_item_view, null);
			TextView item = (TextView) itemView.findViewById(R.id.text_view);
			item.setText(filterItem.name);
			if(filterItem.type == TYPE_INCOME){
				itemView.setSelected(this.selectedType != null && this.selectedType.value == filterItem.value);
			}
			else if(filterItem.type == TYPE_INCOME_STATUS){
				itemView.setSelected(this.selectedStatus != null && this.selectedStatus.value == filterItem.value);
			}

			item.setTag(filterItem);
			item.setOnClickListener(this);
			// Copies the TextView's size and adds weight 1, so every entry takes an equal share of
			// the row.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(item.getLayoutParams());
			params.weight = 1f;
			container.addView(itemView, params);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.down_gap:
				// The listener is used without a null check, so setListener must be called before
				// the panel can be clicked.
				listener.onDismiss();
				break;
			// Clears both selections and repaints both rows, leaving no item chosen until the user
			// taps again.
			case R.id.reset_btn:
				this.selectedType = null;
				this.selectedStatus = null;
				this.refreshSelection(this.typeList, this.incomeTypeContainer);
				this.refreshSelection(this.statusList, this.incomeStatusContainer);
				break;
			case R.id.sure_btn:
				// Confirm is blocked with a toast until the needed rows have a selection, which
				// only happens after reset.
				if(this.selfUseMode){
					if(this.selectedType == null){
						AppUtils.showToast("亲们随便选一个呗！");
						return;
					}
				}
				else {
					if(this.selectedType == null || this.selectedStatus == null){
						AppUtils.showToast("亲们随便选一个呗！");
						return;
					}
				}

				if (null == this.request) {
					this.request = new PlusApi.IncomeQuery();
				}
				// For example, after choosing share reward (2) and withdrawable (1), this sends
				// (2, 1); in self-use mode with no status chosen it sends (x, 0).
				listener.onConfirm(this.selectedType.value , this.selectedStatus == null ? 0 : this.selectedStatus.value);
				break;
			default:
				// Any other click is a row item; views without a FilterItem tag are ignored.
				FilterItem item = (FilterItem) v.getTag();
				if(item != null) {
					if(item.type == TYPE_INCOME) {
						this.selectedType = item;
						this.refreshSelection(this.typeList, this.incomeTypeContainer);
					}
					else if(item.type == TYPE_INCOME_STATUS){
						this.selectedStatus = item;
						this.refreshSelection(this.statusList, this.incomeStatusContainer);
					}
				}
				break;
		}
	}

	/**
	 * Walks the container's children and reads the matching list entry by the same index, marking
	 * only the entry whose value equals the current selection.
	 */
	private void refreshSelection(ArrayList<FilterItem> items, LinearLayout container){
		for (int i = 0; i < container.getChildCount(); i++) {
			View child = container.getChildAt(i);
			FilterItem item = items.get(i);
			if(item.type == TYPE_INCOME){
				child.setSelected(this.selectedType != null && this.selectedType.value == item.value);
			}
			else if(item.type == TYPE_INCOME_STATUS){
				child.setSelected(this.selectedStatus != null && this.selectedStatus.value == item.value);
			}
		}
	}

	public interface FilterListener {
		void onConfirm(int current, int last);

		void onDismiss();
	}

	/**
	 * 收益类型
	 */
	public final static int TYPE_INCOME = 1;
	/**
	 * 收益状态
	 */
	public final static int TYPE_INCOME_STATUS = 2;

	/**
	 * Inner class, so entries can only be created from a panel instance. value is what the
	 * listener receives, and type picks the row it belongs to.
	 */
	public final class FilterItem {
		public FilterItem(String name, int value, int type) {
			this.name = name;
			this.value = value;
			this.type = type;
		}

		public String name;
		public int value;
		public int type;
	}

	/**
	 * Sets both selections from the query's values, then marks the matching children. Rows must
	 * already be rendered for the marks to appear.
	 */
	public final void applyData(PlusApi.IncomeQuery request) {
		this.selectByValue(this.typeList, request.type, true);
		this.selectByValue(this.statusList, request.status, false);
		updateSelected(request.type, this.incomeTypeContainer, this.typeList);
		updateSelected(request.status, this.incomeStatusContainer, this.statusList);

	}

	/**
	 * Keeps the last entry whose value matches; if nothing matches, the earlier selection stays.
	 */
	private void selectByValue(ArrayList<FilterItem> source, int value, boolean isType){
		for (int i = 0; i < source.size(); i++) {
			if(value == source.get(i).value){
				if(isType) {
					this.selectedType = source.get(i);
				}
				else{
					this.selectedStatus = source.get(i);
				}
			}
		}
	}

	/**
	 * Marks children by comparing the value directly, whatever selectedType or selectedStatus
	 * holds.
	 */
	private static void updateSelected(int value, LinearLayout container, ArrayList<FilterItem> local){
		for (int i = 0; i < container.getChildCount(); i++) {
			if (value == local.get(i).value) {
				container.getChildAt(i).setSelected(true);
			} else {
				container.getChildAt(i).setSelected(false);
			}
		}
	}
	/**
	 * Child 4 is the fifth status entry, value 3; the status row must be rendered (not self-use
	 * mode) for that child to exist.
	 */
	public void setCancelVisibility(boolean isVisibility) {
		if (!isVisibility) {
			incomeStatusContainer.getChildAt(4).setVisibility(View.GONE);
			return;
		}
		incomeStatusContainer.getChildAt(4).setVisibility(View.VISIBLE);
	}

	/**
	 * Display order differs from value order: the brand reward entry is shown second but carries
	 * value 4. Value 0 is the shared "all" choice.
	 */
	private ArrayList<FilterItem> getTypeList(){
		final ArrayList<FilterItem> result =  new ArrayList<FilterItem>();
		if(this.selfUseMode){
			result.add(new FilterItem("全部", 0, TYPE_INCOME));
			result.add(new FilterItem("自用在途", 1, TYPE_INCOME));
			result.add(new FilterItem("分享在途", 2, TYPE_INCOME));
			return result;
		}
		result.add(new FilterItem("全部", 0, TYPE_INCOME));
		result.add(new FilterItem("品牌奖励", 4, TYPE_INCOME));
		result.add(new FilterItem("自用奖励", 1, TYPE_INCOME));
		result.add(new FilterItem("分享奖励", 2, TYPE_INCOME));
		result.add(new FilterItem("活动奖励", 3, TYPE_INCOME));
		return result;
	}

	private ArrayList<FilterItem> getStatusList(){
		final ArrayList<FilterItem> result =  new ArrayList<FilterItem>();
		result.add(new FilterItem("全部", 0, TYPE_INCOME_STATUS));
		result.add(new FilterItem("在途", 2, TYPE_INCOME_STATUS));
		result.add(new FilterItem("可提", 1, TYPE_INCOME_STATUS));
		result.add(new FilterItem("退款", 4, TYPE_INCOME_STATUS));
		result.add(new FilterItem("取消", 3, TYPE_INCOME_STATUS));
		return result;
	}
}
