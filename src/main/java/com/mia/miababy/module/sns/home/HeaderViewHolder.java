/*
 * Row holder for the age picker in the age home header, keeping a reference to the AgeAdapter that
 * created it.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HeaderViewHolder extends RecyclerView.ViewHolder {

    final SNSHomeAgeHeaderItem.AgeAdapter adapter;

    HeaderViewHolder(SNSHomeAgeHeaderItem.AgeAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
    }

}
