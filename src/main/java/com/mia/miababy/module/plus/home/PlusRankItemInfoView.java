/*
 * Shows one product card in a ranking list: image, optional promotion mark, name, price and
 * decoded commission line. A tap logs an analytics event that pairs the rank id with the product
 * id, then opens the product detail. setData fills the views and setRankId records which ranking
 * the card belongs to. Both values are read when the card is tapped.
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
import com.mia.miababy.utils.analytics.EventTracker;

public class PlusRankItemInfoView extends FrameLayout implements View.OnClickListener {
    private SimpleDraweeView image;
    private TextView name;
    private TextView price;
    private TextView commission;
    private PlusItemInfo item;
    private TextView mark;
    /**
     * Set separately from the item. It stays null until setRankId is called, and onClick passes it
     * to the event tracker as it is.
     */
    private String rankId;

    public PlusRankItemInfoView(Context context) {
        this(context, null);
    }

    public PlusRankItemInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusRankItemInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.plus_rank_item_info_view, this);
        image = (SimpleDraweeView)findViewById(R.id.plus_item_image);
        mark = (TextView)findViewById(R.id.plus_item_mark);
        name = (TextView)findViewById(R.id.plus_item_name);
        price = (TextView)findViewById(R.id.plus_item_price);
        commission = (TextView)findViewById(R.id.plus_item_Commission);

        this.setOnClickListener(this);
    }

    public void setData(PlusItemInfo item) {
        if(item == null) {
            return;
        }
        this.item = item;
        ImageHelper.display(this.item.pic, image);
        // The promotion mark is hidden when promotion_range is null or empty. The text is assigned
        // either way.
        mark.setVisibility(TextUtils.isEmpty(this.item.promotion_range) ? View.GONE: View.VISIBLE);
        mark.setText(this.item.promotion_range);
        name.setText(this.item.name);
        price.setText(getItemPrice());
        // The commission line is hidden when the decoded extend_f text is null or empty.
        final String info = CryptoUtils.decodeWithPrefixChecked(this.item.extend_f);
        commission.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
        commission.setText(info);
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    /**
     * Only the "¥" prefix (index 0 to 1) is drawn at 11sp in normal style. The number after it
     * keeps the layout's text style.
     */
    private SpannableString getItemPrice(){
        String priceStr = "¥" + NumberFormatter.format2(item.price);
        SpannableBuilder prcieSpan = new SpannableBuilder(priceStr,0,1)
                .setAbsoluteSize(UiUtils.spToPx(11.0F)).setStyle(Typeface.NORMAL);
        return prcieSpan.build();
    }

    @Override
    public void onClick(View v) {
        // The event is recorded before navigation, using the rank id and item id held at the time
        // of the tap. With no item bound, nothing happens.
        if(item != null) {
            EventTracker.onEventHomePlusRankClick(this.rankId, item.id);
            ActivityLauncher.openProductDetail(this.getContext(), item.id);
        }
    }
}
