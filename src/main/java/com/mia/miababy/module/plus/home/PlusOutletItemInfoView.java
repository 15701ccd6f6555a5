/*
 * Shows one product card with its image, name, formatted price and an optional commission line,
 * and opens the product detail screen when the card is tapped. setData copies the item into the
 * child views. The same item is kept for the click handler, so a tap always goes to the last item
 * shown.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusItemInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

public class PlusOutletItemInfoView extends FrameLayout implements View.OnClickListener {
    private SimpleDraweeView image;
    private TextView name;
    private TextView price;
    private TextView commission;
    /**
     * Set only by setData with a non-null item. getItemPrice and onClick read it, and it stays
     * null until the first setData call.
     */
    private PlusItemInfo item;

    public PlusOutletItemInfoView(Context context) {
        this(context, null);
    }

    public PlusOutletItemInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusOutletItemInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.plus_outlet_item_info_view, this);
        image = (SimpleDraweeView)findViewById(R.id.plus_item_image);
        name = (TextView)findViewById(R.id.plus_item_name);
        price = (TextView)findViewById(R.id.plus_item_price);
        commission = (TextView)findViewById(R.id.plus_item_Commission);

        this.setOnClickListener(this);
    }

    public void setData(PlusItemInfo item) {
        // A null item changes nothing, so the views and click target keep showing the previous
        // item.
        if(item == null) {
            return;
        }
        this.item = item;
        ImageHelper.display(this.item.pic, image);
        name.setText(this.item.name);
        price.setText(this.getItemPrice());
        // The decoded extend_f text is the commission line. TextUtils.isEmpty is true for both
        // null and "", so either result hides the view, and the text is still assigned either way.
        final String info = CryptoUtils.decodeWithPrefixChecked(this.item.extend_f);
        commission.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
        commission.setText(info);
    }
    /**
     * Builds "¥" followed by the price from NumberFormatter.format2. The span runs from index 0 to
     * 1, so only the "¥" sign gets the 11sp size and normal style, while the digits keep the size
     * set in the layout.
     */
    private SpannableString getItemPrice(){
        String priceStr = "¥" + NumberFormatter.format2(item.price);
        SpannableBuilder prcieSpan = new SpannableBuilder(priceStr,0,1)
                .setAbsoluteSize(UiUtils.spToPx(11.0F)).setStyle(Typeface.NORMAL);
        return prcieSpan.build();
    }

    @Override
    public void onClick(View v) {
        // A tap before any setData call does nothing.
        if(item != null) {
            ActivityLauncher.openProductDetail(this.getContext(), item.id);
        }
    }
}
