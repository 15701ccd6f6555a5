/*
 * Inflates the fixed header layout once, with no parent and no data bound to it, and returns that
 * same view from getView each time.
 */
package com.mia.miababy.module.shopping.pay.authentication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mia.miababy.R;

public final class IdentifyHeaderHolder {
    private Context context;
    private View headerView;

    public IdentifyHeaderHolder(Context context) {
        this.context = context;
        this.headerView = LayoutInflater.from(this.context).inflate(R.layout.wechat_pay_indentify_listview_header, null);
    }

    public final View getView() {
        return this.headerView;
    }
}
