package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.PlusActiveCashInfo;
import com.mia.miababy.utils.NumberFormatter;

/**
 * One active-cash (reward) row: the member's avatar, nickname, sale text and grant time, and the
 * reward amount on the right.
 */
public class ActiveCashListItemView extends LinearLayout {

    private SimpleDraweeView iconView;
    private TextView nameView;
    private TextView saleView;
    private TextView timeView;
    private TextView amountView;

    public ActiveCashListItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        int padding = UiUtils.dpToPx(12.0F);
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        int iconSize = UiUtils.dpToPx(40.0F);
        iconView = new SimpleDraweeView(context);
        addView(iconView, new LayoutParams(iconSize, iconSize));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        LayoutParams textsParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F);
        textsParams.leftMargin = UiUtils.dpToPx(10.0F);
        addView(texts, textsParams);
        nameView = newText(context, texts, 14, 0xFF333333);
        saleView = newText(context, texts, 12, 0xFF666666);
        timeView = newText(context, texts, 12, 0xFF999999);

        amountView = new TextView(context);
        amountView.setTextSize(16);
        amountView.setTextColor(0xFFFF4D6A);
        addView(amountView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView newText(Context context, LinearLayout parent, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setSingleLine(true);
        parent.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * type says which list shows the row (1: a reward's detail list); every list shows the same
     * fields.
     */
    public final void bindInfo(PlusActiveCashInfo info, int type) {
        ImageHelper.display(info.plus_icon, iconView);
        nameView.setText(info.plus_nick_name);
        saleView.setText(info.sale_text);
        saleView.setVisibility(TextUtils.isEmpty(info.sale_text) ? GONE : VISIBLE);
        timeView.setText(info.grant_time);
        amountView.setText("+" + NumberFormatter.format2(info.bonuses_sale));
    }
}
