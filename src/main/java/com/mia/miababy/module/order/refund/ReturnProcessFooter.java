/*
 * Footer of a refund dialog that shows a return's type, reason, description, proof pictures and a
 * collapsible list of status changes. showStatus fills the rows from a MYOrderStatusInfo and keeps
 * it for updateChangeList. Tapping the toggle text flips the expanded flag, redraws the change
 * list and notifies the ProgressClickListener. updateChangeList reads the stored status, so it
 * depends on showStatus having run first.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.uiwidget.SodukuGridView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYOrderStatusInfo;
import com.mia.miababy.model.RefundApplyPicInfo;
import com.mia.miababy.module.order.logistics.LogisticsItem;

import java.util.ArrayList;

/**
 * 订单退货明细
 */
public class ReturnProcessFooter extends LinearLayout implements View.OnClickListener {

	private Context context;

	private LinearLayout progressLayout;
	private RelativeLayout returnTypeRow;
	private TextView returnTypeText;
	private RelativeLayout reasonRow;
	private TextView reasonText;
	private RelativeLayout descRow;
	private TextView descText;
	private TextView picsTitle;
	private SodukuGridView picGrid;

	private final TextView toggleText;
	private final LinearLayout changeListLayout;
	private final View changeDivider;
	private MYOrderStatusInfo orderStatus;
	/**
	 * Starts false, so the change list is collapsed until the toggle is tapped.
	 */
	private boolean expanded;
	private ProgressClickListener progressClickListener;

	public ReturnProcessFooter(Context context) {
		this(context, null);
	}

	public ReturnProcessFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflate(context, R.layout.order_refund_sell_dialog_footer, this);

		picsTitle = (TextView) findViewById(R.id.refund_pics_title);
		progressLayout = (LinearLayout) findViewById(R.id.return_status_layout);
		returnTypeRow = (RelativeLayout) findViewById(R.id.return_type_layout);
		reasonRow = (RelativeLayout) findViewById(R.id.return_reason_layout);
		descRow = (RelativeLayout) findViewById(R.id.return_desc_layout);

		returnTypeText = (TextView) findViewById(R.id.return_type_text);
		reasonText = (TextView) findViewById(R.id.return_reason_text);
		descText = (TextView) findViewById(R.id.return_desc_text);

		picGrid = (SodukuGridView) findViewById(R.id.refund_certificates_gridview);

		// The whole progress block stays hidden until showStatus is called.
		progressLayout.setVisibility(GONE);

		toggleText = (TextView) findViewById(R.id.expand_toggle_text);
		toggleText.setOnClickListener(this);
		changeListLayout = (LinearLayout) findViewById(R.id.return_processes_container);
		changeDivider = findViewById(R.id.expand_toggle_divider);
	}

	public final void showStatus(MYOrderStatusInfo status) {
		// The block is shown even when status is null, though its rows are then left as they are.
		progressLayout.setVisibility(VISIBLE);
		if (status != null) {
			this.orderStatus = status;
			// Each text row is hidden when its value is empty; values get a leading space before
			// being shown.
			if (!TextUtils.isEmpty(status.return_type_name)) {
				returnTypeText.setText(" " + status.return_type_name);
			} else {
				returnTypeRow.setVisibility(GONE);
			}
			if (!TextUtils.isEmpty(status.reason)) {
				reasonText.setText(" " + status.reason);
			} else {
				reasonRow.setVisibility(GONE);
			}
			if (!TextUtils.isEmpty(status.desp_reason)) {
				descText.setText(" " + status.desp_reason);
			} else {
				descRow.setVisibility(GONE);
			}
			// If certificates is null or empty, the picture grid and title keep their current
			// visibility.
			if (status.certificates != null && status.certificates.size() > 0) {
				ArrayList<MYImage> imageList = new ArrayList<MYImage>();
				for (RefundApplyPicInfo item: status.certificates) {
					// Entries that are null or have no picture URL are skipped, so the grid may
					// end up empty.
					if (item != null && !TextUtils.isEmpty(item.certificate_pic)) {
						MYImage img = new MYImage();
						img.large = item.certificate_pic;
						imageList.add(img);
					}
				}
				if (imageList.size() > 0) {
					picsTitle.setVisibility(VISIBLE);
					ReturnCertificateAdapter adapter = new ReturnCertificateAdapter(context);
					adapter.setData(imageList);
					picGrid.setAdapter(adapter);
					picGrid.setVisibility(VISIBLE);
				} else {
					picGrid.setVisibility(GONE);
					picsTitle.setVisibility(GONE);
				}
			}
			// Reapplies the current expanded state to the newly stored status.
			updateChangeList(expanded);
		}
	}

	/**
	 * Collapses or expands the change list and sets the toggle arrow, reading orderStatus stored
	 * by showStatus.
	 */
	private void updateChangeList(boolean expand) {
		boolean listEmpty = orderStatus.returns_change_list == null|| orderStatus.returns_change_list.isEmpty();
		// Collapsed or empty shows the up arrow; an empty list also hides the toggle, since there
		// is nothing to expand.
		if (!expand || listEmpty) {
			if (listEmpty) {
				toggleText.setVisibility(GONE);
			}
			this.changeListLayout.setVisibility(GONE);
			changeDivider.setVisibility(GONE);
			toggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.expand_toggle_up, 0);
			return;
		}
		toggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.expand_toggle_down, 0);
		changeDivider.setVisibility(VISIBLE);
		this.changeListLayout.setVisibility(VISIBLE);
		// Rows are rebuilt when there are none or their count differs from the list size, so three
		// children for three changes are reused as they are.
		if (this.changeListLayout.getChildCount() == 0 || orderStatus.returns_change_list != null
				&& this.changeListLayout.getChildCount() != orderStatus.returns_change_list.size()) {
			this.changeListLayout.removeAllViews();
			int len = orderStatus.returns_change_list.size();
			for (int i = 0; i < len; i++) {
				LogisticsItem item = new LogisticsItem(this.getContext());
				item.setData(orderStatus.returns_change_list.get(i));
				// The first row is marked first and the last hides its bottom line; a single
				// change gets both.
				if (i == 0) {
					item.markAsFirst();
				}
				if (i == len - 1) {
					item.hideBottomLine();
				}
				this.changeListLayout.addView(item);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.expand_toggle_text:
				// Flip first so the listener sees the list already redrawn in its new state.
				expanded = !expanded;
				updateChangeList(expanded);
				if (progressClickListener != null) {
					progressClickListener.onProgressClick();
				}
				break;
		}
	}

	public void setProgressClickListener(ProgressClickListener progressClickListener) {
		this.progressClickListener = progressClickListener;
	}
}
