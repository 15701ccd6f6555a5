/*
 * A title strip that reports a headline refresh. setUpdateNum shows the update message with the
 * count when it is above zero, and the error message otherwise. After each call it posts
 * dismissRunnable 150 ms later. Taps ask the Refreshable to reload only while the strip is in the
 * error state.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class HeadLineRefreshTitleView extends FrameLayout implements View.OnClickListener {

    private TextView titleView;

    private Refreshable refreshListener;

    private boolean hasUpdate;

    Runnable resetRunnable = new HideTitleRunnable(this);

    public HeadLineRefreshTitleView(Context context) {
        super(context);
    }

    /**
     * Only this two-argument constructor, which layout inflation uses, builds the text view,
     * background and click handling. The one-argument constructor builds none of them.
     */
    public HeadLineRefreshTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnClickListener(this);
        this.setBackgroundResource(R.color.headline_title_bg);

        titleView = new TextView(getContext());
        titleView.setTextSize(13);
        titleView.setTextColor(0xfffa4b9b);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER);
        addView(titleView,lp);
    }


    public void setRefreshHeadlineListListener(Refreshable refreshListener){
        this.refreshListener = refreshListener ;
    }

    public void setUpdateNum(int num) {
        // A count of 0 or below counts as no update, so 0 and -1 both show the error text and make
        // the strip tappable.
        hasUpdate = num > 0;
        if(hasUpdate){
            titleView.setText(getResources().getString(R.string.refreshTitle_update,num));
        }else{
            titleView.setText(R.string.refreshTitle_error);
        }
        // Every call posts the runnable again and does not remove earlier posts, so quick repeated
        // calls queue several runs.
        postDelayed(dismissRunnable,150);
    }

    @Override
    public void onClick(View v) {
        // After a successful update, taps are ignored; a reload is requested only after an error.
        if(!hasUpdate){
            if(refreshListener != null){
                refreshListener.reload();
            }
        }
    }

    /**
     * Field initialisers run before the constructor body, so this is already set by the time
     * setUpdateNum can be called, even though it is declared at the end.
     */
    private Runnable dismissRunnable = new ShowTitleRunnable(this);


}
