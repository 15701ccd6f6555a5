/*
 * A knowledge section header whose find-more text gets a click listener built around this view.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class YuerGrowthKnowledgeHeaderView extends LinearLayout {

    private TextView findMoreView;
    public YuerGrowthKnowledgeHeaderView(Context context) {
        super(context);
        inflate(getContext(), R.layout.yuer_growth_knowledge_header_item, this);
        findMoreView = (TextView)findViewById(R.id.yuer_growth_knowledge_findmore);
        // A new listener is created for each header instance and holds a reference to this view.
        findMoreView.setOnClickListener(new KnowledgeHeaderClickListener(this));
    }
}
