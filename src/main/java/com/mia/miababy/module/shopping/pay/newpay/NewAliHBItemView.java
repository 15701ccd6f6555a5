/*
 * Shows one Alipay Huabei instalment option as a tile in a two-column grid. The constructor
 * inflates the layout and sizes the tile to half the usable screen width. setData binds the notice
 * text, the fee text and the checked state, and pads the tile by the parity of its position. A
 * click passes the bound AlipayHBInfo to the ItemClickListener, so setListener and setData must
 * both be called before the tile can be tapped.
 */
package com.mia.miababy.module.shopping.pay.newpay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.AlipayHBInfo;

public class NewAliHBItemView extends LinearLayout implements View.OnClickListener {

    private TextView dateView;
    private TextView priceView;
    private RelativeLayout bgView;

    private AlipayHBInfo hbInfo;
    private ItemClickListener listener;

    private LinearLayout mainView;

    public NewAliHBItemView(Context context) {
        this(context, null);
    }

    public NewAliHBItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewAliHBItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.new_alihb_item_view, this);
        this.dateView = findViewById(R.id.fq_date_view);
        this.priceView = findViewById(R.id.fq_price_view);
        this.bgView = findViewById(R.id.bg_view);
        this.mainView = findViewById(R.id.item_main_view);

        // Half of the screen width less 30dp of outer margin. For example, a 1080px screen at
        // density 3 gives (1080 - 90) / 2 = 495px per tile.
        int width = (UiUtils.getScreenWidth() - UiUtils.dpToPx(30.0f)) / 2;
        this.mainView.setLayoutParams(new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        // One background drawable gives the checked and unchecked looks, because setData toggles
        // the selected state on bgView rather than swapping resources.
        this.bgView.setBackgroundResource(R.drawable.new_pay_hb_item_bg_shape);

        this.setOnClickListener(this);
    }

    public void setData(AlipayHBInfo info) {
        this.hbInfo = info;
        this.dateView.setText(info.aliFqNotice);
        this.priceView.setText(info.aliFqPoundAage);
        this.dateView.setSelected(info.isChecked);
        this.priceView.setSelected(info.isChecked);
        this.bgView.setSelected(info.isChecked);
        // Even positions are taken as the left column and padded on the right, and odd positions
        // are padded on the left. Two neighbours together leave a 15dp gap between them, which
        // matches the 30dp reserved in the constructor's width.
        if(info.position % 2 == 0) {
            this.mainView.setPadding(0, 0, UiUtils.dpToPx(7.5f), 0);
        } else {
            this.mainView.setPadding(UiUtils.dpToPx(7.5f), 0, 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        this.listener.onItemClick(hbInfo);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener{
        void onItemClick(AlipayHBInfo hbInfo);
    }
}
