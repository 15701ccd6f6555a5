/*
 * Shows search keys as chips in a FlowLayout limited to two lines, each chip one ellipsized line
 * with a capped width. setKeys rebuilds the chips, and a tap reports the chip's key together with
 * the position given through setPosition to the KeyClickListener.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;

/**
 * 两行，文字+省略号
 */
public class ProductSearchKeyFlowItemView extends FrameLayout implements View.OnClickListener {

    private FlowLayout keyLayout;

    private int itemHeight;
    private int itemPadding;

    private int position;

    public ProductSearchKeyFlowItemView(Context context){
        this(context, null);
    }

    public ProductSearchKeyFlowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(getContext(), R.layout.activity_search_key_flow_item, this);

        keyLayout = (FlowLayout) this.findViewById(R.id.flowKeyLayout);
        keyLayout.setMaxLines(2);

        // Chip height 38 dp and horizontal padding 18 dp, converted to pixels once.
        itemHeight = UiUtils.dpToPx(38.0f);
        itemPadding = UiUtils.dpToPx(18.0f);
    }

    private KeyClickListener clickListener;

    public void setKeyClickListener(KeyClickListener listener) {
        this.clickListener = listener;
    }

    public void setPosition(int position){
        this.position = position;
    }

    public final void setKeys(String[] keys) {
        // Null or empty input returns before removeAllViews, so the previous chips stay.
        if(keys == null || keys.length == 0) {
            return ;
        }

        keyLayout.removeAllViews();
        for(String key : keys) {
            TextView keyTv = new TextView(getContext());
            keyTv.setBackgroundResource(R.drawable.search_item_bg);
            keyTv.setTextSize(13);
            keyTv.setTextColor(0xFF222222);
            keyTv.setGravity(Gravity.CENTER);
            keyTv.setMaxLines(1);
            // Max width is the measured width of the sample text at 13 sp plus the padding on both
            // sides, so longer keys end in an ellipsis.
            keyTv.setMaxWidth((int) (keyTv.getPaint().measureText("六个字样板啊") + itemPadding*2));
            keyTv.setEllipsize(TextUtils.TruncateAt.END);

            keyTv.setLayoutParams(new FlowLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight));
            keyTv.setPadding(itemPadding, 0, itemPadding, 0);

            keyTv.setText(key);
            keyTv.setOnClickListener(this);
            // The key is also stored as the tag, which onClick reads back.
            keyTv.setTag(key);
            keyLayout.addView(keyTv);
        }

    }

    @Override
    public void onClick(View v) {
        String key = (String)v.getTag();
        // Empty keys are not reported, and nothing is reported while no listener is set.
        if(TextUtils.isEmpty(key)) {
            return ;
        }

        if(this.clickListener != null) {
            this.clickListener.onKeyClick(key, this.position);
        }
    }

    public interface KeyClickListener {
        void onKeyClick(String key, int position);
    }
}
