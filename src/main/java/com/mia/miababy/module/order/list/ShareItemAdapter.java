/*
 * Lists share items with a tap-to-toggle check mark and keeps the selection in two sets, one of
 * item ids and one of positions. setItems replaces the data and selects every item. Each
 * ShareItemViewHolder reports its toggles through onSelectionChanged, which updates both sets.
 * getSelectedIds joins the id set with commas, and getSelectedItems maps the position set back to
 * items. Both follow the hash order of the set, not the order of the list.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.R;
import com.mia.miababy.model.ShareItemInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ShareItemAdapter extends BaseAdapter implements ShareItemViewHolder.SelectionListener {

    private ArrayList<ShareItemInfo> items = new ArrayList<ShareItemInfo>();
    /**
     * Ids are deduplicated, so two items sharing an itemId count once, and deselecting either one
     * removes that id.
     */
    private HashSet<String> selectedIds = new HashSet<String>();
    /**
     * Positions index into items, so they only stay valid while items is unchanged; setItems
     * rebuilds them.
     */
    private HashSet<Integer> selectedPositions = new HashSet<Integer>();

    private Context context;

    public ShareItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * setItems marks every item as selected. Both sets are cleared first, so no ids or positions
     * from an earlier call stay selected.
     */
    public void setItems(ArrayList<ShareItemInfo> items) {
        this.items.clear();
        this.items.addAll(items);
        this.selectedPositions.clear();
        this.selectedIds.clear();
        for (int i = 0; i < this.items.size(); i++) {
            this.selectedPositions.add(i);
            this.selectedIds.add(this.items.get(i).itemId);
        }
        this.notifyDataSetChanged();
    }

    public String getSelectedIds() {
        // For example, ids {"a","b"} give "a,b" or "b,a" depending on hash order, and an empty set
        // gives an empty string.
        Iterator<String> selectedIds = this.selectedIds.iterator();
        StringBuilder itemIds = new StringBuilder();
        while (selectedIds.hasNext()) {
            if (itemIds.length() > 0) {
                itemIds.append(",");
            }
            itemIds.append(selectedIds.next());
        }
        return itemIds.toString();
    }

    public ArrayList<ShareItemInfo> getSelectedItems() {
        Iterator<Integer> iterator = selectedPositions.iterator();
        ArrayList list = new ArrayList();
        while(iterator.hasNext()) {
            list.add(this.items.get((iterator.next()).intValue()));
        }
        return list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private ShareItemInfo getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShareItemViewHolder holder = null;
        if(convertView == null) {
            holder = new ShareItemViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_redpacket_listview_item, null));
            convertView = holder.rootView;
            holder.setListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ShareItemViewHolder) convertView.getTag();
        }
        ShareItemInfo item = getItemAt(position);
        // The holder receives this item's selection so that a recycled row starts its toggle from
        // the correct state.
        holder.bind(item, position, selectedPositions.contains(position));

        // 处理选择的状态
        int status = (selectedPositions.contains(position) ?
                R.drawable.checkbox_selected : R.drawable.checkbox_unselected);
        // The icon is redrawn from the position set on every bind, replacing the icon a previous
        // item left in a recycled row.
        holder.checkIcon.setImageResource(status);

        return convertView;
    }

    @Override
    public void onSelectionChanged(boolean selected, String id, int position) {
        if (selected) {
            selectedIds.add(id);
            selectedPositions.add(position);
        } else {
            selectedIds.remove(id);
            selectedPositions.remove(position);
        }
    }

}
