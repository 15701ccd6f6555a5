/*
 * Shows one after-sales type choice as a white row with a header icon, the type name, its notice
 * text, a divider and an arrow. bind sets the texts and picks an icon for the type strings
 * "return", "change" and "refund". It then uses is_support to set the icon's selected state and to
 * decide whether the arrow shows.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.ItemReturnType;

/**
 * 售后类型 退货 换货 退款
 */

public class ReturnApplyTypeItem extends RelativeLayout {
	private final TextView typeName;
	private final ImageView headerImage;
	private final TextView typeDetails;
	private final View line;
	private View arrow;

	public ReturnApplyTypeItem(Context context) {
		super(context);

		inflate(context, R.layout.return_apply_type_item, this);
		this.headerImage = (ImageView) this.findViewById(R.id.header_image);
		this.typeName = (TextView) this.findViewById(R.id.type_name);
		this.typeDetails = (TextView) this.findViewById(R.id.type_details);
		this.line = this.findViewById(R.id.line);
		this.arrow = this.findViewById(R.id.arrow);
		setBackgroundColor(Color.WHITE);
	}

	public void setShowLine(final boolean show) {
		// The null check lets the row work with a layout that has no line view.
		if(this.line != null) {
			this.line.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	public final void bind(ItemReturnType itemReturnType) {
		this.typeName.setText(itemReturnType.type_name);
		this.typeDetails.setText(itemReturnType.notice);
		// Any other type string leaves whatever image the header already had.
		if ("return".equals(itemReturnType.type)) {
			this.headerImage.setImageResource(R.drawable.return_apply_type_return_selector);
		} else if ("change".equals(itemReturnType.type)) {
			this.headerImage.setImageResource(R.drawable.return_apply_type_change_selector);
		} else if("refund".equals(itemReturnType.type)) {
			this.headerImage.setImageResource(R.drawable.return_apply_type_refund_selector);
		}
		// Example: is_support 1 selects the icon and shows the arrow; 2 selects it and hides the
		// arrow; any other value leaves it unselected with the arrow shown.
		this.headerImage.setSelected(itemReturnType.is_support == 1 || itemReturnType.is_support == 2);
		this.arrow.setVisibility(itemReturnType.is_support == 2 ? View.GONE : View.VISIBLE);
	}

}
