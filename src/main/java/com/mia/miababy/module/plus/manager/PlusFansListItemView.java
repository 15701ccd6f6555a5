/*
 * Renders one fan row: avatar, nickname, note and an income amount prefixed with a yen sign.
 */
package com.mia.miababy.module.plus.manager;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusMemberItem;
import com.mia.miababy.utils.NumberFormatter;

public class PlusFansListItemView extends LinearLayout {

    private SimpleDraweeView headerImage;
    private TextView nameView, noteView, incomeView;

    public PlusFansListItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.plus_fans_list_item, this);
        this.headerImage = this.findViewById(R.id.header_image);
        this.nameView = this.findViewById(R.id.name);
        this.noteView = this.findViewById(R.id.note);
        this.incomeView = this.findViewById(R.id.income);
    }

    public final void bindData(PlusMemberItem item) {
        ImageHelper.display(item.member_icon, this.headerImage);
        this.nameView.setText(item.nick_name);
        this.noteView.setText(item.note);
        // format2 formats the amount, and the yen sign is prepended so it can be styled separately
        // from the digits.
        String income = "\u00a5" + NumberFormatter.format2(item.amount);
        // The builder styles the part that matches the yen sign, setting it to 11sp and normal
        // style, while the digits keep the layout's text appearance.
        this.incomeView.setText((new SpanUtils.SpannableBuilder(income, "\u00a5")).setAbsoluteSize(UiUtils.spToPx(11)).setStyle(Typeface.NORMAL).build());
    }
}
