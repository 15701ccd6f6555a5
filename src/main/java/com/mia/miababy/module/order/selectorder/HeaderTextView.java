/*
 * A full-width, vertical LinearLayout that inflates a header layout and shows one title line. It
 * serves as the header row type in the order product list.
 */
package com.mia.miababy.module.order.selectorder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class HeaderTextView extends LinearLayout {

    private TextView titleView;

    public HeaderTextView(Context context) {
        super(context);
        // The arguments -1 and -2 are MATCH_PARENT and WRAP_CONTENT. They are given as
        // RecyclerView.LayoutParams so the row can be added directly as a list item.
        this.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        this.setOrientation(LinearLayout.VERTICAL);
        View.inflate(this.getContext(), R.layout.activity_redpacket_listview_header_item, this);
        titleView = (TextView) this.findViewById(R.id.title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
