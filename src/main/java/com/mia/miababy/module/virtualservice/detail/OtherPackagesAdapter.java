/*
 * Feeds a list view with other service packages, one row each, showing a title, sale price,
 * optional price note and optional reduction. Rows are recycled through a PackageItemViewHolder
 * stored as the view tag. setPackages swaps the whole list and asks the list to redraw.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.utils.NumberFormatter;

import java.util.List;

public final class OtherPackagesAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must not be null, because the count and item lookups read it directly.
     */
    private List<MYServiceProductInfo> packages;

    public OtherPackagesAdapter(Context context, List<MYServiceProductInfo> packageList) {
        this.context = context;
        this.packages = packageList;
    }

    public final void setPackages(List<MYServiceProductInfo> packageList) {
        this.packages = packageList;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.packages.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.packages.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so after a setPackages call the same id can point to a
        // different package.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PackageItemViewHolder holder;
        View itemView;

        MYServiceProductInfo data = this.packages.get(position);
        // A new row is inflated and its four text views are looked up once. A recycled row reuses
        // the holder from its tag.
        if (convertView == null) {
            holder = new PackageItemViewHolder();
            itemView = LayoutInflater.from(this.context).inflate(R.layout.service_product_others_packages_item, null);
            holder.titleView = (TextView) itemView.findViewById(R.id.title);
            holder.priceView = (TextView) itemView.findViewById(R.id.price);
            holder.reduceView = (TextView) itemView.findViewById(R.id.reduce);
            holder.priceNoticeView = (TextView) itemView.findViewById(R.id.price_notice);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (PackageItemViewHolder) convertView.getTag();
        }

        if (data != null) {
            // The title is the brand and the name joined by two spaces. For example, brand "X" and
            // name "Y" give "X  Y". A missing brand leaves just the name.
            StringBuilder titleBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(data.brand_name)) {
                titleBuilder.append(data.brand_name);
                titleBuilder.append("  ");
            }

            if (!TextUtils.isEmpty(data.name)) {
                titleBuilder.append(data.name);
            }
            holder.titleView.setText(titleBuilder.toString());
            holder.priceView.setText(NumberFormatter.format3(String.valueOf(data.sale_price)));

            if (data.sale_price_desc != null) {
                holder.priceNoticeView.setVisibility(View.VISIBLE);
                holder.priceNoticeView.setText(data.sale_price_desc);
            } else {
                // INVISIBLE keeps the note's space in the row, unlike the reduction view below,
                // which is removed with GONE.
                holder.priceNoticeView.setVisibility(View.INVISIBLE);
            }

            // The reduction text is the reduce_high string followed by the amount from format2,
            // and it is shown only for amounts above zero.
            if (data.reduce_price > 0.0) {
                holder.reduceView.setVisibility(View.VISIBLE);
                holder.reduceView.setText(context.getString(R.string.reduce_high) + NumberFormatter.format2(data.reduce_price));
            } else {
                holder.reduceView.setVisibility(View.GONE);
            }
        }

        return itemView;
    }

}
