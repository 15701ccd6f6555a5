/*
 * Shows a list of cancellation reasons, each row with the reason's name and a check image that is
 * selected when the row's reason has the same id as selectedReason. Rows are reused through a
 * holder kept in each view's tag. When nothing is chosen yet, binding position 0 makes the first
 * reason the selection. Callers must set reasons before the list asks for its count.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.OrderCancelReasonInfo;

import java.util.ArrayList;

public final class OrderCancelReasonAdapter extends BaseAdapter{

	  private Context context;
	  public ArrayList<OrderCancelReasonInfo> reasons;
	  /**
	   * The chosen reason, matched against each row by id rather than by object identity; null
	   * means none chosen yet.
	   */
	  public OrderCancelReasonInfo selectedReason;

	  public OrderCancelReasonAdapter(Context context) {
	    this.context = context;
	  }

	  @Override
	  public final int getCount() {
	    return reasons.size();
	  }

	  @Override
	  public final Object getItem(int position) {
	    return null;
	  }

	  @Override
	  public final long getItemId(int position) {
	    return 0;
	  }

	  @Override
	  public final View getView(int position, View convertView, ViewGroup parent) {

	    ReasonViewHolder holder;
	    View view = convertView;
	    // Inflate only when the list gives no recycled row; a recycled row already carries its
	    // holder in the tag set below.
	    if (convertView == null) {
	      view = LayoutInflater.from(context).inflate(R.layout.order_cancel_reason_item, null);
          holder = new ReasonViewHolder();
	      holder.reasonName = (TextView) view.findViewById(R.id.reason_name);
	      holder.checkBox = (ImageView) view.findViewById(R.id.select_checkBox);
          holder.mainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
	      view.setTag(holder);
	    } else {
	      holder = (ReasonViewHolder) convertView.getTag();
	    }

	    OrderCancelReasonInfo reason = this.reasons.get(position);

	    if(this.selectedReason == null) {
	    	if(position == 0) {
	    		holder.checkBox.setSelected(true);
	    		this.selectedReason = (this.reasons != null) ? this.reasons.get(0) : null;
	    	}
	    	else {
	    		holder.checkBox.setSelected(true);
	    	}
	    }
	    else {
	    	// Equal ids count as selected even for different objects, so reason.id must be
	    	// non-null for every row.
	    	if (!reason.id.equals(this.selectedReason.id)) {
		    	holder.checkBox.setSelected(false);
		    } else {
	    		holder.checkBox.setSelected(true);
		    }
	    }

	    holder.reasonName.setText(reason.name);
	    // A fresh listener on each bind, so a recycled row reports its current position, not the
	    // one it was first built for.
	    holder.mainLayout.setOnClickListener(new ReasonClickListener(this, position));
	    return view;
	  }

	final class ReasonViewHolder {
	    TextView reasonName;
        ImageView checkBox;
        LinearLayout mainLayout;
	}
 }
