package com.mia.miababy.module.shopping.checkout;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.CheckoutWrongItem;

import java.util.ArrayList;

/**
 * Adapter for checkout items that have problems. A null list is shown as empty.
 */
public final class CheckoutListDialogAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CheckoutWrongItem> wrongItems;

    public CheckoutListDialogAdapter(Context context, ArrayList<CheckoutWrongItem> wrongItems) {
        this.context = context;
        this.wrongItems = wrongItems;
    }

    @Override
    public final int getCount() {
        return wrongItems != null ? wrongItems.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        // The adapter exposes no item objects, so callers must not rely on getItem.
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // The holder is stored in the view tag, so recycled rows skip inflation and only rebind.
        if(view == null){
            final WrongItemHolder holder = new WrongItemHolder();
            view = holder.getRootView();
            view.setTag(holder);
            holder.bind(wrongItems.get(i));
        } else {
            final WrongItemHolder holder = (WrongItemHolder) view.getTag();
            holder.bind(wrongItems.get(i));
        }
        return view;
    }

    private final class WrongItemHolder{

        private View itemView;
        private SimpleDraweeView imageView;
        private TextView nameView, numView, tipsView, specView;

        public WrongItemHolder(){
            // Inflating with a null parent means the layout's root layout params are not applied.
            itemView = LayoutInflater.from(context).inflate(R.layout.checkout_wrong_item, null);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.product_imageView);
            nameView= (TextView) itemView.findViewById(R.id.product_name_textView);
            numView = (TextView) itemView.findViewById(R.id.product_num_textView);
            tipsView = (TextView) itemView.findViewById(R.id.text_tips_textView);
            specView = (TextView) itemView.findViewById(R.id.product_spec_textView);
        }

        public final View getRootView(){
            return itemView;
        }

        /**
         * Every field is rebound on each call so recycled rows show no stale data.
         */
        public final void bind(CheckoutWrongItem wrongItem){
            ImageHelper.display(wrongItem.item_pic, imageView);
            nameView.setText(wrongItem.item_name);
            // The quantity line appears only when a quantity is present, shown as "X" followed by
            // the number. For example, "2" is shown as "X2".
            if(!TextUtils.isEmpty(wrongItem.item_quantity)) {
                numView.setVisibility(View.VISIBLE);
                numView.setText("X" + wrongItem.item_quantity);
            } else {
                numView.setVisibility(View.GONE);
            }
            specView.setText(wrongItem.spec_show);
            tipsView.setText(wrongItem.item_error_tips);
        }
    }

}
