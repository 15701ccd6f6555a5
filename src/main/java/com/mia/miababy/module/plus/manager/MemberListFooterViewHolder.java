/*
 * Holds the member list footer row's view together with a reference to the member adapter that
 * created it.
 */
package com.mia.miababy.module.plus.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class MemberListFooterViewHolder extends RecyclerView.ViewHolder {

    final MemberManagerListActivity.MemberAdapter adapter;

    MemberListFooterViewHolder(MemberManagerListActivity.MemberAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
