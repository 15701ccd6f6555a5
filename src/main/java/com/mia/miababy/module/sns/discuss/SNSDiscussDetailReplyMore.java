/*
 * A section row that inflates a single-label layout on white with 15dp side padding. setText
 * replaces the label's text, and no click handling is set here.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class SNSDiscussDetailReplyMore extends FrameLayout {

    private TextView label;

    public SNSDiscussDetailReplyMore(Context context) {
        super(context);
        inflate(getContext(), R.layout.sns_discuss_detail_reply_more, this);
        this.setBackgroundResource(R.color.white);
        this.label = (TextView)this.findViewById(R.id.text);
        this.setPadding(UiUtils.dpToPx(15),0,UiUtils.dpToPx(15),0);
    }

    public final void setText(String text) {
        this.label.setText(text);
    }
}
