/*
 * Row that RankListFragment's adapter uses for non-product items. It inflates the reply-more
 * layout, sets a fixed background colour and 15 dp side padding, and shows the title passed to
 * setTitle.
 */
package com.mia.miababy.module.toplist;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class RankListItemMore extends FrameLayout {

    private TextView titleView;

    public RankListItemMore(Context context) {
        super(context);
        inflate(getContext(), R.layout.sns_discuss_detail_reply_more, this);
        setBackgroundColor(0xfff0f0f0);
        titleView = (TextView) findViewById(R.id.text);
        setPadding(UiUtils.dpToPx(15.0F), 0, UiUtils.dpToPx(15.0F), 0);
    }

    public final void setTitle(String title) {
        this.titleView.setText(title);
    }
}
