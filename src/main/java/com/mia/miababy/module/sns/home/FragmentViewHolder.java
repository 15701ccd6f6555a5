/*
 * Row holder for the age home list that keeps a reference to the SNSHomeAgeAdapter that created
 * it, so row code can reach the adapter.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FragmentViewHolder extends RecyclerView.ViewHolder {

    final SNSHomeAgeFragment.SNSHomeAgeAdapter adapter;

    FragmentViewHolder(SNSHomeAgeFragment.SNSHomeAgeAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
    }
}
