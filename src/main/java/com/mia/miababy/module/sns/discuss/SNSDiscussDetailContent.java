/*
 * A preset TextView for a discussion's body text: 16sp dark grey text on white with 10dp of extra
 * line spacing. It has 15dp padding on the left, top and right and none below, spans the full
 * width and wraps its height to the text.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class SNSDiscussDetailContent extends TextView {

    public SNSDiscussDetailContent(Context context) {
        super(context);
        this.setTextSize(16);
        this.setTextColor(0xFF333333);
        this.setBackgroundResource(R.color.white);
        this.setLineSpacing(UiUtils.dpToPx(10), 1);
        int padding = UiUtils.dpToPx(15);
        this.setPadding(padding,padding,padding,0);
        this.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }
}
