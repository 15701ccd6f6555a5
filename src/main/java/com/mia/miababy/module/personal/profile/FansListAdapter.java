/*
 * List adapter that shows users as FansItemView rows and keeps each row object in its convert
 * view's tag for reuse. updateUsers both supplies the activity used to build rows and merges new
 * users in, then refreshes the list.
 */
package com.mia.miababy.module.personal.profile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

final class FansListAdapter extends BaseAdapter {
    /**
     * Set only by updateUsers, and new rows are built with it.
     */
    private Activity activity;
    private ArrayList<MYUser> users = new ArrayList<>();

    FansListAdapter() {
    }

    @Override
    public final int getCount() {
        return this.users.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /**
     * Returns the live list, not a copy; changes made through it appear only after
     * notifyDataSetChanged.
     */
    public final ArrayList<MYUser> getUsers() {
        return this.users;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FansItemView item;
        if (convertView == null) {
            item = new FansItemView(this.activity);
            convertView = item.getView();
            convertView.setTag(item);
        } else {
            item = (FansItemView) convertView.getTag();
        }
        // Position 0 shows fansTopLine and every later row hides it, and the last position shows
        // bottomLine in place of fansBottomLine. Example with three users: row 0 gets the top
        // line, row 2 gets bottomLine, and row 1 gets neither but shows fansBottomLine.
        if (position != 0) {
            item.setTopLineVisible(true);
        } else {
            item.setTopLineVisible(false);
        }
        if (position == getCount() - 1) {
            item.setBottomLineVisible(true);
        } else {
            item.setBottomLineVisible(false);
        }
        item.bind(this.users.get(position));
        return convertView;
    }

    public final void updateUsers(ArrayList<MYUser> userList, Activity activity) {
        this.activity = activity;
        // Merges into the existing list rather than replacing it, since this adapter never clears
        // users itself.
        AppUtils.mergeUnique(this.users, userList);
        notifyDataSetChanged();
    }
}
