/*
 * Plain view holder for ClearHappyUserInfoView.CalendarAdapter; it wraps an item view and keeps
 * the owning adapter, with no binding logic.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class UserInfoViewHolder extends RecyclerView.ViewHolder {
    final ClearHappyUserInfoView.CalendarAdapter owner;

    UserInfoViewHolder(ClearHappyUserInfoView.CalendarAdapter calendarAdapter, View view) {
        super(view);
        this.owner = calendarAdapter;
    }
}
