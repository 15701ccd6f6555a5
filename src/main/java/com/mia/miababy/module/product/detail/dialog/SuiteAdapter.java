/*
 * Renders MYSpuInfo entries as ProductDetailSuiteView rows in the Small suite style, with an
 * optional ThemeStyle applied after each row's data. setItems and setThemeColor only store values,
 * and getView binds them, reusing recycled rows when the ListView offers them.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYSpuInfo;
import com.mia.miababy.module.product.detail.view.ProductDetailSuiteView;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;

import java.util.ArrayList;

final public class SuiteAdapter extends BaseAdapter {
    private ArrayList<MYSpuInfo> items;
    private Context context;
    private ThemeStyle themeData;
    public SuiteAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<MYSpuInfo> items) {
        this.items = items;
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
            // Every new row is built in the Small style, so all rows share that style.
            convertView = new ProductDetailSuiteView(context, MYSpuInfo.SuiteStyle.Small);
        }
        ProductDetailSuiteView itemView = (ProductDetailSuiteView) convertView;
        itemView.setData(items.get(position));
        // The theme goes on after setData; without a theme, a recycled row keeps the colors it had
        // before.
        if (this.themeData != null) {
            itemView.setThemeColor(themeData);
        }
        return convertView;
    }

    public void setThemeColor(ThemeStyle themeStyle) {
        // Affects only rows bound after this call.
        this.themeData = themeStyle;
    }
}
