/*
 * A list header with a title, a subtitle and a notice line. setData fills all three, and the
 * notice view decides for itself whether it is shown.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;

import java.util.ArrayList;

public class FreeProductListHeaderView extends RelativeLayout {

    private TextView titleView;
    private TextView subTitleView;
    private FreeProductListNoticeView noticeView;

    public FreeProductListHeaderView(Context context) {
        super(context);
        // Inflates the header layout into this view, then finds the three child views it fills
        // later.
        this.inflate(this.getContext(), R.layout.groupon_free_product_list_header, this);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.subTitleView = (TextView) this.findViewById(R.id.sub_title);
        this.noticeView = (FreeProductListNoticeView) this.findViewById(R.id.notice);
    }

    public final void setData(String title, String subTitle, ArrayList<String> notices) {
        titleView.setText(title);
        subTitleView.setText(subTitle);
        noticeView.setNotices(notices);
    }
}
