/*
 * Renders one picker cell: the tip's age_date in a text of fixed width, padded 16.5 dp on each
 * side, with a highlighted white bold style and a plain coloured style.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.TipsInfo;

public class SNSHomeAgePickerItem extends FrameLayout {

    private TextView dateText;
    private int textWidth;
    private TipsInfo tipsInfo;

    public SNSHomeAgePickerItem(Context context) {
        super(context);

        inflate(getContext(), R.layout.sns_home_age_picker_item, this);

        this.setPadding(UiUtils.dpToPx(16.5f),0,UiUtils.dpToPx(16.5f),0);
        this.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        this.dateText = (TextView) this.findViewById(R.id.date);
        // Min and max width are both the measured width of the sample age text, so every cell is
        // equally wide whatever its own date text.
        this.textWidth = (int) this.dateText.getPaint().measureText("1岁10个月10天");
        this.dateText.setMaxWidth(this.textWidth);
        this.dateText.setMinWidth(this.textWidth);
    }

    public TipsInfo getTipsInfo() {
        return this.tipsInfo;
    }

    public final void setTipsInfo(TipsInfo info) {
        // A null tip is ignored and the previous one stays; an empty age_date hides the text, but
        // the tip is still stored for getTipsInfo.
        if (info == null) {return; }
        tipsInfo = info;
        dateText.setVisibility(TextUtils.isEmpty(info.age_date) ? GONE : VISIBLE);
        dateText.setText(info.age_date);
    }

    public final void setHighlighted(boolean highlight) {
        this.dateText.setTextColor(highlight ? Color.WHITE : 0xffffcd62);
        this.dateText.setTypeface(null, highlight ? Typeface.BOLD :  Typeface.NORMAL);
    }

}
