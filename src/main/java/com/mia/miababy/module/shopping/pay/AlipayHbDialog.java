/*
 * Shows a bottom sheet that lists Alipay Huabei instalment options and lets the user pick one.
 * onCreate inflates the layout and wires the close button. setData then stores the option list,
 * the current selectedIndex and the selection listener, and binds a new HbListAdapter. Each row's
 * checkbox takes its position as its view id. HbCheckedChangeListener uses that id to uncheck the
 * previous box and write the new position into selectedIndex, which HbItemClickListener reports
 * through OnHbSelectListener. listView is only set in onCreate, so callers must show() the dialog
 * before calling setData.
 */
package com.mia.miababy.module.shopping.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.AlipayHBInfo;

import java.util.ArrayList;

public final class AlipayHbDialog extends Dialog{
	
	private Context		context;
	/**
	 * Package-private so HbItemClickListener can call onSelect on it; it stays null until setData
	 * runs.
	 */
	OnHbSelectListener	listener;
    /**
     * Position of the chosen option; setData sets it, and HbCheckedChangeListener overwrites it
     * whenever a row's checkbox turns on.
     */
    int                 selectedIndex;

    public interface OnHbSelectListener {
        void onSelect(AlipayHBInfo info, int index);
    }

	private ArrayList<AlipayHBInfo> hbList;
	
	private ListView		listView;
	private ImageView		closeButton;
	
	public AlipayHbDialog(Context context) {
		super(context, R.style.push_from_bottom_dialog);
		this.context = context;
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.alihb_list_view);
		this.getWindow().setGravity(Gravity.BOTTOM);
		// Stretches the window to the full screen width so the bottom sheet spans the screen.
		this.getWindow().getAttributes().width = UiUtils.getScreenWidth();
		
		this.listView = (ListView) findViewById(R.id.list);
		this.closeButton = (ImageView) findViewById(R.id.close_btn);
		this.closeButton.setOnClickListener(new CloseDialogListener(this));
	}
	
	public final void setData(ArrayList<AlipayHBInfo> hbList, OnHbSelectListener listener, int selectedIndex) {
		this.hbList = hbList;
        this.selectedIndex = selectedIndex;
		this.listener = listener;
		// Each call builds a new adapter, which resets checkedId to -1, so after fresh data only
		// selectedIndex marks the checked row.
		final HbListAdapter adapter = new HbListAdapter();
		this.listView.setAdapter(adapter);
	}
	
	final class HbListAdapter extends BaseAdapter{
		
		// outer dialog, reached by the item listeners
		final AlipayHbDialog	dialog = AlipayHbDialog.this;
		private LayoutInflater 	inflater = null;
		int 			checkedId = -1;
		
		public HbListAdapter() {
			this.inflater = LayoutInflater.from(AlipayHbDialog.this.context);
		}
		
		@Override
		public final int getCount() {
			return AlipayHbDialog.this.hbList.size();
		}

		@Override
		public final Object getItem(int position) {
			return AlipayHbDialog.this.hbList.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			HbItemViewHolder holder;
			if(convertView == null) {
				convertView = this.inflater.inflate(R.layout.alihb_item_view, null);
				holder = new HbItemViewHolder();
				holder.dateView = (TextView) convertView.findViewById(R.id.fq_date_view);
				holder.priceView = (TextView) convertView.findViewById(R.id.fq_price_view);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.select_pay_checkBox);
				holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_main_view);
				convertView.setTag(holder);
			}else{
				holder = (HbItemViewHolder) convertView.getTag();
			}
			AlipayHBInfo hbInfo = AlipayHbDialog.this.hbList.get(position);
			holder.dateView.setText(hbInfo.aliFqNotice);
			holder.priceView.setText(hbInfo.aliFqPoundAage);
			// The position doubles as the checkbox view id, which HbCheckedChangeListener passes
			// to dialog.findViewById to uncheck the previous choice.
			holder.checkBox.setId(position);
			holder.itemLayout.setOnClickListener(new HbItemClickListener(this, holder, hbInfo));
			holder.checkBox.setOnCheckedChangeListener(new HbCheckedChangeListener(this, position));
            // The checked-change listener is attached above, so a box that changes to checked here
            // fires HbCheckedChangeListener, which syncs checkedId and selectedIndex to this row.
            // A reused box that changes to unchecked fires it with false, which it ignores.
            if (position == this.checkedId || position == AlipayHbDialog.this.selectedIndex) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
			return convertView;
		}
	}
	
	final static class HbItemViewHolder {
		private RelativeLayout	itemLayout;
		private TextView 		dateView;
		private TextView 		priceView;
		CheckBox 		checkBox;
	}
}
