/*
 * List header for BuyHistoryActivity with three parts whose visibility it switches: a history
 * block, a custom-tag row that echoes the typed keyword, and an empty-state button.
 * setDisplayHistory, setDisplayCustom and showHistoryLayout each set all three parts. A tap on the
 * custom row reports the trimmed keyword to the registered OnTagClickListener.
 */
package com.mia.miababy.module.sns.publish.main;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class BuyHistoryTagHeader extends LinearLayout implements View.OnClickListener {

    private View historyLayout;
    private View customTagLayout;
    private TextView tagText;
    private View customClickView;
    private View emptyButton;

    private OnTagClickListener tagClickListener;

    public BuyHistoryTagHeader(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.brand_listview_header, this);
        setOrientation(LinearLayout.VERTICAL);

        historyLayout = findViewById(R.id.historyLayout);
        customTagLayout = findViewById(R.id.customTagLayout);
        tagText = (TextView) this.findViewById(R.id.seach_text_tag);
        customClickView = findViewById(R.id.customClick);
        emptyButton = findViewById(R.id.bugrecordsEmpotyBtn);

        customClickView.setOnClickListener(this);

        // All three parts start hidden until the activity chooses what to show.
        historyLayout.setVisibility(View.GONE);
        customTagLayout.setVisibility(View.GONE);
        emptyButton.setVisibility(View.GONE);
    }

    /**
     * With false, every part is hidden; the activity uses this to clear the header before a search
     * or a refresh.
     */
    public void setDisplayHistory(boolean needDisplayHistory){

        historyLayout.setVisibility(needDisplayHistory ? View.VISIBLE : View.GONE);
        customTagLayout.setVisibility(View.GONE);
        emptyButton.setVisibility(View.GONE);
    }

    /**
     * The view's context must be an Activity, because the code below casts it in order to read the
     * launching Intent.
     */
    public void setDisplayCustom(String keyword){

        customTagLayout.setVisibility(View.VISIBLE);
        // onTagClick hands back a custom MYTag, so the click target shows only for the tag layers;
        // the publish screens (isFromPublishActivity) take a MYBoughtRecord and get no target.
        customClickView.setVisibility(((Activity) getContext()).getIntent()
                .getBooleanExtra("isFromPublishActivity", false) ? View.GONE : View.VISIBLE);
        historyLayout.setVisibility(View.GONE);
        tagText.setText(keyword);
        emptyButton.setVisibility(View.GONE);
    }

    /**
     * Unlike setDisplayHistory(true), this also shows the empty-state button.
     */
    public final void showHistoryLayout(){
        customTagLayout.setVisibility(View.GONE);
        historyLayout.setVisibility(View.VISIBLE);
        emptyButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Only the custom row has this click listener, and with no listener registered a tap does
        // nothing.
        if (view.getId() == R.id.customClick) {
            if (tagClickListener != null) {
                // The text set by setDisplayCustom is trimmed, so "  milk " is reported as "milk".
                tagClickListener.onTagClick(tagText.getText().toString().trim());
            }
        }
    }

    public void setOnTagClick(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public interface OnTagClickListener {
        void onTagClick(String tagName);
    }
}
