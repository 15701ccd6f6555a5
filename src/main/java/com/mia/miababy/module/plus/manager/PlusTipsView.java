/*
 * Displays a white banner with tip text and a button label, and opens the tip's URL when any part
 * of it is tapped.
 */
package com.mia.miababy.module.plus.manager;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.PlusTopTips;
import com.mia.miababy.utils.ActivityLauncher;

public class PlusTipsView extends RelativeLayout implements View.OnClickListener {

    private TextView tipsView, buttonView;

    public PlusTipsView(Context context) {
        super(context);
        this.initView();
    }
    public PlusTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }
    public PlusTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView();
    }

    private void initView() {
        this.setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.plus_tips_view, this);
        this.tipsView = this.findViewById(R.id.tips);
        this.buttonView = this.findViewById(R.id.button);
        this.setOnClickListener(this);
    }

    public final void bindData(PlusTopTips data) {
        // A null tip leaves the texts and URL from the previous bind unchanged.
        if(data == null) {
            return;
        }
        this.tipsView.setText(data.info);
        this.buttonView.setText(data.button_txt);
        // The URL is carried on the view tag for onClick.
        this.setTag(data.url);
    }
    @Override
    public void onClick(View v) {
        // The listener is set on this view, so v is this view and the tag is the URL from the last
        // bindData.
        String url = (String)v.getTag();
        ActivityLauncher.openUrl(getContext(), url);
    }
}
