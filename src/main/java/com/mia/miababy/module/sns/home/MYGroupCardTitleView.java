/*
 * Shows a centred white title block. Unlike the subtitle view, its spacing is applied as margins
 * on the inner title TextView instead of padding on this layout, with 20dp sides and 15dp top and
 * bottom.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class MYGroupCardTitleView extends LinearLayout {

    private TextView title;
    private int horizontalMargin;
    private int verticalMargin;

    public MYGroupCardTitleView(Context context) {
        this(context, null);
    }

    public MYGroupCardTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MYGroupCardTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.miyagroup_card_title, this);
        this.setBackgroundResource(R.color.white);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);

        title = (TextView) this.findViewById(R.id.title);

        // Converted from dp once, when the view is created. The margins are only applied when
        // setTitle receives a non-empty title.
        horizontalMargin = UiUtils.dpToPx(20);
        verticalMargin = UiUtils.dpToPx(15);
    }

    /**
     * An empty or null title returns early and keeps the previous margins and text. isLast sets
     * only the bottom margin to 0.
     */
    public final void setTitle(String title, boolean isLast){
        if(TextUtils.isEmpty(title)){
            return;
        }

        // LayoutParams resolves to LinearLayout.LayoutParams, so the cast relies on the title's
        // parent being a LinearLayout. The margins are changed on the existing params object.
        LayoutParams params = (LayoutParams) this.title.getLayoutParams();
        params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, isLast ? 0 : verticalMargin);
        this.title.setText(title);
    }

}
