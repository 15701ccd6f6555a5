/*
 * Shows one order product as a selectable row in the return application list, with a check box and
 * a tappable quantity footer. The constructor inflates the row layout into this view and looks up
 * its children. bind must run before the click helpers, since it stores the product they work
 * with. bind also sets the row's state: a product with force_return equal to 1 gets disabled check
 * controls and no footer; any other product is selectable only when isCanReturn is true, and shows
 * its footer only while checked.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.uiwidget.MYAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class ReturnApplyItemViewHolder extends LinearLayout {

	CheckBox checkBox;
	private FrameLayout checkLayout;
	private RefundProductItem productItem;
	private RelativeLayout footerCountLayout;
	TextView countView;
	private View lastLine;// 存储每个卖家订单是否充满、以及最后一个卖家订单的黑线
	private View bottomLine;
	private LinearLayout contentView;

	Context context;
	ItemListener listener;
	MYOrderProductInfo product;

	public ReturnApplyItemViewHolder(final Context context, ItemListener listener){
		super(context);
		this.context = context;
		this.listener = listener;
		// Inflating with this as the root attaches the row layout as children of this view, which
		// the findViewById calls below rely on.
		inflate(this.context, R.layout.return_apply_item, this);
		
		this.checkBox = (CheckBox)this.findViewById(R.id.btn_check);
		this.checkLayout = (FrameLayout)this.findViewById(R.id.checkBox_layout);
		this.productItem = (RefundProductItem)this.findViewById(R.id.return_product);
		this.countView = (TextView)this.findViewById(R.id.return_count);
		this.footerCountLayout = (RelativeLayout)this.findViewById(R.id.footer_count_layout);
		this.bottomLine = this.findViewById(R.id.bottom_line);
		this.lastLine = this.findViewById(R.id.last_line);
		this.contentView = (LinearLayout)this.findViewById(R.id.return_content_view);

	}

	public final void bind(boolean checked, MYOrderProductInfo product){
		this.product = product;
		this.productItem.applyPadding();
		this.productItem.setProduct(this.product);
		this.productItem.setRturnProductPrice(true);
		this.productItem.setAllProductClickable(false);
		// Every bind creates new listener objects, each holding this holder, so a reused row never
		// keeps handlers for an earlier product.
		this.checkLayout.setOnClickListener(new ItemViewHolderClickListener(this));
		this.checkBox.setOnClickListener(new ReturnApplyCancelListener(this));
		this.footerCountLayout.setOnClickListener(new ReturnApplyQuantityListener(this));

		// This branch never calls setChecked, so the check box keeps whatever state an earlier
		// bind left; only the background drawable shows whether the product is both returnable and
		// checked.
		if (this.product.force_return == 1) {
			this.checkBox.setEnabled(false);
			this.checkLayout.setEnabled(false);
			this.footerCountLayout.setVisibility(View.GONE);
			if (product.isCanReturn() && checked) {
				this.checkBox.setBackgroundResource(R.drawable.order_refund_select_unpressed_);
			} else {
				this.checkBox.setBackgroundResource(R.drawable.order_refund_select_normal_);
			}
		} else {
			// Example: a returnable product passed checked=false keeps its check box enabled but
			// hides the quantity footer until it is checked.
			this.footerCountLayout.setVisibility(product.isCanReturn() && checked ? View.VISIBLE : View.GONE);
			this.checkBox.setEnabled(this.product.isCanReturn());
			this.checkLayout.setEnabled(this.product.isCanReturn());
			this.checkBox.setChecked(checked);
		}
		this.countView.setText(String.valueOf(this.product.refundChooseCount));
	}

	public View getView() {
		return this;
	}

	public void setLastLayout(final boolean last){
		this.lastLine.setVisibility(last ? View.VISIBLE : View.GONE);
		this.bottomLine.setVisibility(last ? View.GONE : View.VISIBLE);
	}

	public void setLastPadding(final boolean last){
		// Only rows that are not last get 10dp of bottom padding; passing true leaves the current
		// padding unchanged.
		if (!last) this.contentView.setPadding(0,0,0, UiUtils.dpToPx(10.0f));
	}

	// 通知监听者当前商品的选中状态
	void notifyCheckChanged() {
		if (this.checkBox.isChecked()) {
			this.listener.onProductChecked(this.product, true);
		} else {
			this.listener.onProductChecked(this.product, false);
		}
	}

	// 生成 1..count 的可选数量列表，count 不大于 0 时返回 null
	static List<String> createCountList(int count) {
		// Example: count 3 yields "1", "2", "3"; zero or a negative count yields null, which
		// callers have to check.
		if (count > 0) {
			List<String> counts = new ArrayList<String>();
			for (int i = 1; i <= count; i++) {
				counts.add(String.valueOf(i));
			}
			return counts;
		}
		return null;
	}

	void showCountDialog(String[] counts, MYOrderProductInfo product) {
		MYAlertDialog dialog = new MYAlertDialog(this.context, R.string.order_refund_type_footer_count);
		// With the positive button hidden, choosing an item is the only way to pick a count;
		// touching outside only cancels.
		dialog.setHidePositiveButton().setItems(counts, new CountItemClickListener(this, counts, product));
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	public static interface ItemListener {
		void onProductChecked(final MYOrderProductInfo product, final boolean checked);
		void onItemClick(MYOrderProductInfo product);
	}

}
