/*
 * Adapter for a fixed three-row menu. Titles and icons are parallel arrays read at the same
 * position, so their lengths must stay equal, and getCount follows titles. Rows reuse convertView,
 * with a ViewHolder kept in the view's tag.
 */
package com.mia.miababy.module.secondkill.customview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.miababy.R;

public final class PopupMenuAdapter extends BaseAdapter {
    private final Context context;
    private String[] titles = {"我的提醒","分享","活动规则"};
    private int[] icons = {R.drawable.secondkill_item_notice,R.drawable.secondkill_item_share,R.drawable.secondkill_item_rule};

    public PopupMenuAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New rows inflate the item layout and cache both child views in the tag. Recycled rows
        // read that tag back, so every row passed in must have been created here.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.secondkill_popup_window_item_view,null);
            holder = new ViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.popup_window_imageview);
            holder.titleView = (TextView)convertView.findViewById(R.id.popup_window_text);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(titles[position]);
        holder.iconView.setImageResource(icons[position]);
        return convertView;
    }

    final class ViewHolder {
        ImageView iconView;
        TextView titleView;
    }
}
