/*
 * Binds MYAttribute entries to NoticeInfoDialogItem rows, with an optional label drawable applied
 * to every row. setItems and setLabelIcon only store values, and getView does the binding each
 * time a row is drawn.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYAttribute;

import java.util.ArrayList;

public final class NoticeInfoDialogAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MYAttribute> items;
    private Drawable labelIcon;

    public NoticeInfoDialogAdapter(Context activity) {
        this.context = activity;
    }

    public final void setItems(ArrayList<MYAttribute> items){
        this.items = items;
    }

    /**
     * Takes effect on rows bound after this call; rows already on screen keep their icon until
     * they are redrawn.
     */
    public final void setLabelIcon(Drawable labelIcon){
        this.labelIcon = labelIcon;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return null == items ? 0 : items.size();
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

        if (convertView == null) {
            convertView = new NoticeInfoDialogItem(context);
        }

        NoticeInfoDialogItem item = (NoticeInfoDialogItem) convertView;
        item.setData(items.get(position));
        // With no icon set the call is skipped, so a recycled row keeps any icon it was given
        // earlier.
        if(labelIcon != null){
            item.setTextLabelIcon(labelIcon);
        }

        return convertView;
    }
}
