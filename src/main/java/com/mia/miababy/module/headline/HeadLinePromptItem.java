/*
 * A 32dp list row with a centred pink prompt that asks its Refreshable to reload on every tap.
 * setStatus only changes the text: status 0 shows the last-read prompt, and any other value shows
 * the refresh prompt.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class HeadLinePromptItem extends FrameLayout implements View.OnClickListener {

    private TextView titleView;

    private Refreshable refreshListener;

    private int status ;

    public HeadLinePromptItem(Context context) {
        super(context);
        this.setOnClickListener(this);
        // AbsListView.LayoutParams are set because this view is handed to a list directly as a
        // row; the height is fixed at 32dp.
        this.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(32.0F)));
        this.setBackgroundResource(R.color.headline_title_bg);

        titleView = new TextView(getContext());
        titleView.setTextSize(13);
        titleView.setTextColor(0xfffa4b9b);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER);
        addView(titleView,lp);
    }


    public void setRefreshListListener(Refreshable refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Only 0 is special, so negative values also show the refresh prompt.
     */
    public void setStatus(int status) {
        this.status = status;
        if(this.status == 0){
            titleView.setText(R.string.headlineLastRead);
        }else{
            titleView.setText(R.string.headlineRefresh);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing. The reload runs whatever the current status
        // is.
        if(refreshListener != null){
            refreshListener.reload();
        }
    }
}
