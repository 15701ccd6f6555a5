/*
 * Shows one consultation option as an icon, a title and two description lines, and hands taps to
 * ConsultationClickListener. Each constructor inflates the same layout, so the view works when
 * built from code or from XML. bind must run before a tap does anything, because the listener
 * reads the item field that bind sets.
 */
package com.mia.miababy.module.customerservice.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.module.customerservice.model.ConsultationItem;

public class ConsultationSelectView extends LinearLayout {
    private ImageView icon;
    private TextView title;
    private TextView topDes;
    private TextView bottomDes;

    /**
     * Package-visible so the click listener can read it; it stays null until bind runs.
     */
    ConsultationItem item;

    public ConsultationSelectView(Context context) {
        super(context);
        initViews();
    }

    public ConsultationSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ConsultationSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.customer_shadow_white_10);
        inflate(getContext(), R.layout.customer_select_view, this);
        icon = (ImageView) findViewById(R.id.icon);
        title = (TextView) findViewById(R.id.title);
        topDes = (TextView) findViewById(R.id.top_des);
        bottomDes = (TextView) findViewById(R.id.bottom_des);

        // The view listens to its own taps, so a click anywhere on the card counts.
        this.setOnClickListener(new ConsultationClickListener(this));
    }

    /**
     * Expects a non-null item, since every field is read without a check.
     */
    public final void bind(ConsultationItem item) {
        this.item = item;
        icon.setImageResource(item.iconRes);
        title.setText(item.title);
        topDes.setText(item.topDes);
        bottomDes.setText(item.bottomDes);
    }
}
