/*
 * Backs a list of orders, each shown as a row with the order code, paid price, creation time,
 * first product image and a checkbox. addOrders flattens each batch of order groups into one list
 * and refreshes the view. getView recycles rows through a ViewHolder and rebuilds each text line
 * with its value coloured. A row is drawn checked when its position equals selectedPosition or
 * previousPosition. Every bind attaches an OrderItemClickListener, which ticks the box and reports
 * the order, and a ReasonCheckedListener, which is given this adapter and the row position.
 */
package com.mia.miababy.module.order.list;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYOrder;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.model.MYOrderProductInfo;

import java.util.ArrayList;
import java.util.List;

public final class OrderListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;

    Activity activity;
    /**
     * Position of the chosen row, or -1 for none; getView compares each bound position against it.
     */
    int selectedPosition = -1;
    private ArrayList<MYOrder> orders = new ArrayList<MYOrder>();

    /**
     * A second position that is also drawn as checked; -1 means none.
     */
    int previousPosition = -1;

    /**
     * Called by OrderItemClickListener with the tapped row's order.
     */
    OrderSelectListener selectListener;

    public interface OrderSelectListener {

        void onOrderSelected(MYOrder order);
    }


    public OrderListAdapter(Activity activity, OrderSelectListener selectListener) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.selectListener = selectListener;
    }

    public ArrayList<MYOrder> getOrders() {
        return orders;
    }

    /**
     * Appends instead of replacing, keeping the order of the groups and of the orders inside each
     * group; earlier pages stay in the list.
     */
    public void addOrders(List<MYOrderInfos> ordersArray) {
        for (MYOrderInfos infos : ordersArray) {
            List<MYOrder> array = infos.order_infos;
            for (MYOrder order : array) {
                orders.add(order);
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when orders are inserted before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Child views are looked up only for a newly inflated row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xn_order_list_item, null);
            holder = new ViewHolder();
            holder.codeView = (TextView) convertView.findViewById(R.id.xn_order_code);
            holder.priceView = (TextView) convertView.findViewById(R.id.xn_order_price);
            holder.timeView = (TextView) convertView.findViewById(R.id.xn_order_time);
            holder.productImage = (SimpleDraweeView) convertView.findViewById(R.id.productImage);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.xn_order_item_checkbox);
            holder.mainView = (LinearLayout) convertView.findViewById(R.id.main_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MYOrder order = orders.get(position);

        // Each line is hidden when its source field is empty, but its text is still set below.
        // orderStatusTime is read without a null check, so it must be present.
        holder.codeView.setVisibility(TextUtils.isEmpty(order.order_code) ? View.GONE: View.VISIBLE);
        holder.priceView.setVisibility(TextUtils.isEmpty(order.pay_price) ? View.GONE: View.VISIBLE);
        holder.timeView.setVisibility(TextUtils.isEmpty(order.orderStatusTime.CreateOrderTime) ? View.GONE:View.VISIBLE);

        // With no products, the image view is left as it was, which on a recycled row is the
        // previous order's picture.
        if(order.itemInfos != null && !order.itemInfos.isEmpty()) {
            MYOrderProductInfo productInfo = order.itemInfos.get(0);
            if(productInfo != null) ImageHelper.display(productInfo.pic, holder.productImage);
        }

        // String.valueOf turns a null value into the text "null", and the same text goes into both
        // the formatted line and the builder's second argument.
        String desc = ResourceStrings.getString(R.string.order_list_xn_order, String.valueOf(order.order_code));
        SpannableString spannableString = new SpanUtils.SpannableBuilder(desc, String.valueOf(order.order_code))
                .setColorRes(R.color.order_detail_tv_orderno_color)
                .build();
        holder.codeView.setText(spannableString);


        desc = ResourceStrings.getString(R.string.order_list_xn_price, String.valueOf(order.pay_price));
        spannableString = new SpanUtils.SpannableBuilder(desc, String.valueOf(order.pay_price))
                .setColorRes(R.color.order_detail_taxation_desc)
                .build();
        holder.priceView.setText(spannableString);

        desc = ResourceStrings.getString(R.string.order_list_xn_time, String.valueOf(order.orderStatusTime.CreateOrderTime));
        spannableString = new SpanUtils.SpannableBuilder(desc, String.valueOf(order.orderStatusTime.CreateOrderTime))
                .setColorRes(R.color.order_detail_tv_orderno_color)
                .build();
        holder.timeView.setText(spannableString);


        // Replaces the checkbox's layout id with the row position.
        holder.checkBox.setId(position);
        // New listeners are attached on every bind, so a recycled row never acts on the order or
        // position it showed before.
        holder.mainView.setOnClickListener(new OrderItemClickListener(this,holder,order));
        // This is attached before setChecked below, so a check-state change made in code also
        // reaches ReasonCheckedListener.
        holder.checkBox.setOnCheckedChangeListener(new ReasonCheckedListener(this,position));
        if (position == selectedPosition || position == previousPosition) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        return convertView;
    }

    /**
     * Caches a row's child views. checkBox is package-visible so that OrderItemClickListener can
     * tick it.
     */
    static final class ViewHolder {
        CheckBox checkBox;
        private LinearLayout mainView;
        private TextView codeView;
        private TextView priceView;
        private TextView timeView;
        private SimpleDraweeView productImage;

        private ViewHolder() {
        }
    }
}
