/*
 * A footer row for a list that shows a spinner with a loading label, a no-more-data label, or a
 * load-failed label. The noMoreData flag is set by showNoMore and cleared by reset, and while it
 * is set showLoadingIfNotEnd does nothing, so a finished list keeps its end label. reset hides the
 * whole row, showNoMore and showLoadFailed make it visible, and setLoadingState and
 * showLoadingIfNotEnd change only the spinner and the text.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class PullToRefreshLoadMoreView extends LinearLayout {
    private ProgressBar progressBar;
    private TextView loadMoreText;
    private boolean noMoreData;

    public PullToRefreshLoadMoreView(Context context) {
        this(context, null);
    }

    public PullToRefreshLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.product_list_load_more, this);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        // AbsListView.LayoutParams is the type a list parent expects, so the row can be added
        // directly to a list view as a footer.
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int padding = UiUtils.dpToPx(10f);
        setPadding(padding, padding, padding, padding);

        // These lookups work because the inflate call above attached the layout's children to this
        // view.
        progressBar = (ProgressBar) findViewById(R.id.product_list_pb);
        loadMoreText = (TextView) findViewById(R.id.product_list_text);
    }

    /**
     * Back to the start state for a fresh list: the end flag is cleared and the row is hidden, but
     * it is already set to show loading when it is next made visible.
     */
    public final void reset() {
        this.noMoreData = false;
        this.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        this.loadMoreText.setText(R.string.loading);
    }

    /**
     * Unlike showNoMore, this sets only the label and spinner; it neither reads nor changes
     * noMoreData, and it leaves the row's visibility as it is.
     */
    public final void setLoadingState(boolean isLoading){
        if(isLoading){
            this.progressBar.setVisibility(View.VISIBLE);
            this.loadMoreText.setText(R.string.loading);
        }else{
            this.progressBar.setVisibility(View.GONE);
            this.loadMoreText.setText(R.string.no_more_data);
        }
    }

    public final void showLoadingIfNotEnd(){
        if(!this.noMoreData){
            this.progressBar.setVisibility(View.VISIBLE);
            this.loadMoreText.setText(R.string.loading);
        }
    }

    public final void showNoMore(){
        this.noMoreData = true;
        this.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.loadMoreText.setText(R.string.no_more_data);
    }

    /**
     * noMoreData is left unchanged here, so after a failure a later showLoadingIfNotEnd can still
     * switch back to the loading label.
     */
    public final void showLoadFailed() {
        this.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.loadMoreText.setText(R.string.load_more_failed);
    }

    public void setLoadMoreText(String text) {
        // A null or empty string is ignored and the current label stays.
        if (!TextUtils.isEmpty(text)) {
            this.loadMoreText.setText(text);
        }
    }
}
