/*
 * Feeds a ListView from one mixed list of MYData, drawing each element as one of three rows: a
 * header row of users, a text title row or a subject row. getItemViewType picks the row type from
 * the element's class. getView creates a view for that type when none is recycled, then binds the
 * element into it. The items list is shared with the caller, so changes to it show up on the next
 * getCount and getView.
 */
package com.mia.miababy.module.sns.column;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.ColumnAlbumHeader;
import com.mia.miababy.model.ColumnAlbumTextTitle;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

public final class ColumnAlbumAdapter extends BaseAdapter {
    private Context context;
    /**
     * Each element must be a ColumnAlbumHeader, a ColumnAlbumTextTitle or a MYSubject, because
     * every other class is bound as a subject and cast to MYSubject.
     */
    public ArrayList<MYData> items;
    private LayoutInflater inflater;

    public ColumnAlbumAdapter(Context context, ArrayList<MYData> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return position;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0, 1 and 2), so the
        // list keeps a separate recycle pool for each row kind.
        return 3;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        int viewType = this.getItemViewType(position);
        // A view is built only when the list has none to reuse. A recycled view comes from the
        // pool of the same type, which is why the casts in the binding switch below match.
        if (convertView == null) {
            switch (viewType) {
                case 0:
                    convertView = new ColumnAlbumItemView(this.context);
                    break;

                case 2:
                    convertView = inflater.inflate(R.layout.column_album_title, parent, false);
                    // Caches the title TextView in the tag, so rebinding a reused title row skips
                    // the lookup.
                    convertView.setTag((TextView)convertView.findViewById(R.id.title));
                    break;

                case 1:
                    convertView = new ColumnAlbumHeaderView(this.context);
                    break;

                default:
                    convertView = new ColumnAlbumItemView(this.context);
                    break;
            }
        }

        switch (viewType) {
            case 0: {
                MYSubject subject = (MYSubject) this.items.get(position);
                ((ColumnAlbumItemView)convertView).bindSubject(subject);
                break;
            }

            case 1: {
                ColumnAlbumHeader columnAlbumHeader = (ColumnAlbumHeader) this.items.get(position);
                ((ColumnAlbumHeaderView)convertView).setUsers(columnAlbumHeader.userList);
                break;
            }

            case 2: {
                ColumnAlbumTextTitle columnAlbumTextTitle = (ColumnAlbumTextTitle) this.items.get(position);
                ((TextView)convertView.getTag()).setText(columnAlbumTextTitle.title);
                break;
            }

            default:
                break;
        }

        return convertView;
    }

    @Override
    public final int getItemViewType(final int position) {
        // Header and title are tested by class, and anything else falls through to type 0, the
        // subject row.
        MYData data = this.items.get(position);
        if (data instanceof ColumnAlbumHeader) {
            return 1;
        }

        if(data instanceof ColumnAlbumTextTitle){
            return 2;
        }

        return 0;
    }
}
