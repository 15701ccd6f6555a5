/*
 * ViewHolder for the footer row of MemberVoucherFragment.PlatformAdapter; it only keeps the
 * adapter that created it beside the item view.
 */
package com.mia.miababy.module.personal.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class MemberVoucherFooterHolder extends RecyclerView.ViewHolder {
    final MemberVoucherFragment.PlatformAdapter adapter;

    MemberVoucherFooterHolder(MemberVoucherFragment.PlatformAdapter platformAdapter, View view) {
        super(view);
        this.adapter = platformAdapter;
    }
}
