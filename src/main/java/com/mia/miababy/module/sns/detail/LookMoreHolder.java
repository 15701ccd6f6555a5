/*
 * Inflates the "look more" section with no parent. It keeps the root view, its context, a
 * LinearLayout container, and a title TextView found by the same btn_professional_title id that
 * ExpertsTitleHolder uses.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public final class LookMoreHolder {
    View view;
    Context context;
    LinearLayout container;
    TextView titleView;

    public LookMoreHolder(Context context){
        this.context = context;
        this.view = LayoutInflater.from(this.context).inflate(R.layout.card_details_look_more, null);
        this.container = (LinearLayout) this.view.findViewById(R.id.ll_container);
        this.titleView = this.view.findViewById(R.id.btn_professional_title);
    }

}
