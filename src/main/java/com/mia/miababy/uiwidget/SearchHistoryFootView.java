/*
 * Footer row for a search history list. A click on its clean button notifies a single subscriber
 * through EventBus and passes this view as the event argument.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.util.EventBus;

public class SearchHistoryFootView extends LinearLayout implements View.OnClickListener {

    private static final String EVENT_SEARCH_HISTORY_FOOT_CHANGED	= "onEventSearchFootChanged";

    private View cleanView;

    private Object mSubscriber;

    public SearchHistoryFootView(Context context) {
        super(context);

        inflate(context, R.layout.search_history_foot, this);
        initView();
    }

    private void initView() {
        cleanView = findViewById(R.id.clean_btn);
        cleanView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        EventBus.notifySubscriber(mSubscriber, EVENT_SEARCH_HISTORY_FOOT_CHANGED, SearchHistoryFootView.this);
    }

    /**
     * Only one subscriber is held. A later call replaces the earlier one, and clicks before any
     * call pass a null subscriber to EventBus.
     */
    public void subscribeEvent(Object subscriber) {
        mSubscriber	= subscriber;
    }
}
