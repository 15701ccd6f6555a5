/*
 * Grey notice panel that inflates its own layout and shows one text passed in through setData; the
 * bank-withdrawal screen uses it for the withdrawal note.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class WithDrawNoticeItemView extends LinearLayout {

    private TextView noticeContent;

    public WithDrawNoticeItemView(Context context) {
        super(context);
        initView();
    }

    public WithDrawNoticeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WithDrawNoticeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Each constructor calls this, so the panel looks the same whether it is built in code or from
     * XML.
     */
    private void initView() {
        inflate(getContext(), R.layout.plus_drawcash_bank_bottom_notice, this);
        noticeContent = (TextView) findViewById(R.id.notice_content);
        setBackgroundColor(Color.parseColor("#f0f0f0"));
        setOrientation(LinearLayout.VERTICAL);
        // The padding is 10dp on the left, 15dp at the top and bottom, and 19dp on the right.
        setPadding(UiUtils.dpToPx(10), UiUtils.dpToPx(15), UiUtils.dpToPx(19), UiUtils.dpToPx(15));
    }

    public void setData(String content) {
        noticeContent.setText(content);
    }
}
