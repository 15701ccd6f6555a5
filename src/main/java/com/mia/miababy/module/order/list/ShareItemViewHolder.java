/*
 * Binds one share-item row and toggles its selection on tap. bind stores the position and
 * selection state from the adapter and fills in the image, title and prices. The crossed-out sale
 * price appears only when the formatted pay price is lower. onClick flips the local flag, swaps
 * the check icon and reports the new state, item id and position to the SelectionListener.
 * ShareItemAdapter sets that listener once, when it creates the holder.
 */
package com.mia.miababy.module.order.list;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.ShareItemInfo;
import com.mia.miababy.utils.NumberFormatter;

public final class ShareItemViewHolder implements View.OnClickListener{

    public interface SelectionListener {
        void onSelectionChanged(boolean selected, String sid, int position);
    }

    public View rootView;
    public ImageView checkIcon;
    public SimpleDraweeView productImage;
    public TextView titleView;
    public TextView payPriceView;
    public TextView salePriceView;

    public ShareItemInfo itemInfo;
    /**
     * Starts as true to match the adapter selecting every item in setItems. bind sets it to the
     * bound item's selection, so a recycled holder does not keep the last toggle.
     */
    private boolean selected = true;

    private SelectionListener listener;
    private int position;
    /**
     * Both price labels are read from resources once and placed before the formatted numbers.
     */
    private final String payPriceLabel;
    private final String salePriceLabel;


    public ShareItemViewHolder(View rootView) {
        this.rootView = rootView;
        payPriceLabel = rootView.getContext().getResources().getString(R.string.sharePayPrice);
        salePriceLabel = rootView.getContext().getResources().getString(R.string.shareSalePrice);
        this.checkIcon = (ImageView) rootView.findViewById(R.id.clickIcon);
        this.productImage = (SimpleDraweeView) rootView.findViewById(R.id.productImage);
        this.titleView = (TextView) rootView.findViewById(R.id.title);

        this.payPriceView = (TextView) rootView.findViewById(R.id.payPrice);
        this.salePriceView = (TextView) rootView.findViewById(R.id.salePrice);
        // setFlags replaces the paint's flags with strike-through alone.
        this.salePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 给原价加删除线

        // The whole row is the toggle target, not just the check icon.
        this.rootView.setOnClickListener(this);
    }

    public void bind(ShareItemInfo itemInfo, int position, boolean selected) {
        this.position = position;
        this.itemInfo = itemInfo;
        this.selected = selected;
        // 绑定数据
        ImageHelper.display(itemInfo.itemPic, this.productImage);
        this.titleView.setText(itemInfo.itemName);
        String payPrice = NumberFormatter.format3(itemInfo.payPrice);
        String salePrice = NumberFormatter.format3(itemInfo.salePrice);
        this.payPriceView.setText(payPriceLabel + payPrice);

        // The prices are compared after format3, so values that format to the same text count as
        // equal and the sale line is hidden.
        double _payPrice = Double.parseDouble(payPrice);
        double _salePrice = Double.parseDouble(salePrice);
        if (_payPrice < _salePrice) {
            this.salePriceView.setVisibility(View.VISIBLE);
            this.salePriceView.setText(salePriceLabel + salePrice);
        } else {
            this.salePriceView.setVisibility(View.GONE);
        }
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Flips from the state given at bind time; the adapter's sets learn of the change only
        // through the listener below.
        this.selected = !this.selected;
        if (this.selected) {
            this.checkIcon.setImageResource(R.drawable.checkbox_selected);
        } else {
            this.checkIcon.setImageResource(R.drawable.checkbox_unselected);
        }

        // With no listener set, the icon changes but the adapter's selection does not.
        if (this.listener != null)
            this.listener.onSelectionChanged(this.selected, itemInfo.itemId, this.position);
    }

}
