/*
 * Inflates the experts section title row with no parent and keeps the root view, its context and
 * the title TextView for the caller to fill.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;

public final class ExpertsTitleHolder {
    View view;
    Context context;
    TextView titleView;

    public ExpertsTitleHolder(Context context){
        this.context = context;
        this.view = LayoutInflater.from(this.context).inflate(R.layout.card_details_experts_title, null);
        this.titleView = this.view.findViewById(R.id.btn_professional_title);
    }

}
