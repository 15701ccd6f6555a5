/*
 * A one-line horizontal notice bar. Every constructor calls setup, which inflates the layout and
 * selects the text view. setNotices hides the bar when there are no notices, and otherwise joins
 * them into one scrolling string.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

import java.util.ArrayList;

public class FreeProductListNoticeView extends LinearLayout {

    private TextView noticeText;

    public FreeProductListNoticeView(Context context) {
        super(context);
        setup();
    }

    public FreeProductListNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public FreeProductListNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.inflate(this.getContext(), R.layout.groupon_free_notice, this);
        this.noticeText = (TextView) this.findViewById(R.id.order_notice);
        // A TextView runs marquee scrolling only while it is selected or focused, so it is
        // selected once here.
        this.noticeText.setSelected(true);
    }

    public final void setNotices(ArrayList<String> notices) {
        // A null list and an empty list both hide the whole bar.
        if (notices == null || notices.isEmpty()) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            StringBuilder text = new StringBuilder();
            // Each notice, the last one included, is followed by a fixed run of spaces. For
            // example, ["a", "b"] becomes "a", spaces, "b", spaces.
            for(String notice: notices) {
                text.append(notice).append("            ");
            }
            noticeText.setText(text);
            this.noticeText.requestFocus();
        }
    }
}
