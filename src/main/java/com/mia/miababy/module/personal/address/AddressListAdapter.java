/*
 * Backs a plain address list with one row per MYAddress, showing name, phone, formatted address, a
 * marker for the default address and a button whose image depends on edit mode. Callers push data
 * through updateData, which sorts the list with MYAddress.AddressComparator, copies it in and
 * redraws. setEditMode changes only the button images. getView reads the internal list by
 * position, so it must only be asked for positions below getCount.
 */
package com.mia.miababy.module.personal.address;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYAddress;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class AddressListAdapter extends BaseAdapter 
{
    /**
     * Rows in display order, rebuilt from scratch by updateData, so the caller's list object
     * itself is not kept.
     */
    private LinkedList<MYAddress> addresses = new LinkedList<MYAddress>();
    /**
     * Id of the address whose row shows the selected checkbox in edit mode; not used outside edit
     * mode.
     */
    private String selectedId;
    
    private boolean editMode;

    @Override
    public final int getCount() {
        return addresses.size();
    }

    @Override
    public final Object getItem(int position) {
        // Out-of-range positions give null instead of throwing; ConfirmDeleteListener checks for
        // this null.
        if(position < 0 || position >= addresses.size())
            return null;
        return addresses.get(position);
    }

    @Override
    public final long getItemId(int id) {
        // The position doubles as the id, so ids are not stable across updateData calls.
        return id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so each view state below is set on both branches and a reused row
        // never keeps the previous address's marker or button image.
        if(convertView == null)
            convertView = View.inflate(parent.getContext(),R.layout.addresslist_list_item,null);
        
        TextView tvm = (TextView) convertView.findViewById(R.id.morem);
        // is_default is nullable; only the value 1 shows the marker, while null or any other value
        // hides it.
        if (this.addresses.get(position).is_default != null && this.addresses.get(position).is_default == 1) {
        	tvm.setVisibility(View.VISIBLE);
        } else {
        	tvm.setVisibility(View.GONE);
        }
        
        ImageButton btn = (ImageButton) convertView.findViewById(R.id.edit_address);
        if (editMode) {
        	// check only the selected address
        	if (this.addresses.get(position).id.equals(selectedId)) {
        		btn.setBackgroundResource(R.drawable.checkbox_selected);
			} else {
				btn.setBackgroundResource(R.drawable.checkbox_unselected);
			}
        } else {
        	// Outside edit mode every row gets the same non-checkbox image, whatever selectedId
        	// holds.
        	btn.setBackgroundResource(R.drawable.me_jiantou);
        }
        
        TextView tvphone = (TextView) convertView.findViewById(R.id.cargo_phone);
        TextView tvname = (TextView) convertView.findViewById(R.id.cargo_name);
        TextView tvcontent = (TextView) convertView.findViewById(R.id.address);
        tvphone.setText(this.addresses.get(position).getPhone());
        tvname.setText(this.addresses.get(position).name);
        tvcontent.setText(this.addresses.get(position).getShowAddressFromDB());
        return convertView;
    }
    
    public final void updateData(List<MYAddress> list, boolean mode, String id) {
    	this.selectedId = id;
    	this.editMode = mode;
        addresses.clear();
        // Sorts the caller's list in place before copying, so the caller sees the new order too;
        // list must not be null.
        Collections.sort(list, new MYAddress.AddressComparator());
        addresses.addAll(list);
        notifyDataSetChanged();
    }
    
    /**
     * Rows and selectedId stay as they are; only the redraw picks up the new mode.
     */
    public final void setEditMode(boolean editMode) {
    	this.editMode = editMode;
    	notifyDataSetChanged();
    }
}
