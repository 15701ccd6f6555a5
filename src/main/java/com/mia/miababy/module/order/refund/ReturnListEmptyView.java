/*
 * Empty-state view for the return list: it inflates the shared empty layout and shows the
 * no-returns message centered in it.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class ReturnListEmptyView extends FrameLayout{
    private TextView emptyText;

    public ReturnListEmptyView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.page_view_empty, this);
        this.emptyText = (TextView)this.findViewById(R.id.page_view_empty_text);
        // -1 is MATCH_PARENT, so with centered gravity the text sits in the middle of the full
        // height.
        this.emptyText.getLayoutParams().height = -1;
        this.emptyText.setGravity(Gravity.CENTER);
        this.emptyText.setText(R.string.order_refund_salesreturn_listempoty);
    }
}
