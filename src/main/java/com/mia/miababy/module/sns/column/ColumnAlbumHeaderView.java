/*
 * Header view that shows a horizontally scrolling row of recommended users under a fixed title.
 * The constructor inflates the layout and gives its own users list to the adapter. setUsers
 * refills that same list in place and notifies the adapter, so the adapter stays bound to one list
 * instance.
 */
package com.mia.miababy.module.sns.column;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

public class ColumnAlbumHeaderView extends LinearLayout {
    private RecommendExpertAdapter adapter;
    private RecyclerView famousList;
    private RecyclerView.LayoutManager layoutManager;
    private TextView titleView;
    private ArrayList<MYUser> users = new ArrayList<MYUser>();

    public ColumnAlbumHeaderView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.column_album_header, this);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.titleView.setText(R.string.sns_column_album_recommend_title_string);
        this.famousList = (RecyclerView) this.findViewById(R.id.famousList);
        this.famousList.addItemDecoration(new ListDividerItemDecoration(context, (byte) 0));
        // Orientation 0 is horizontal, and false keeps the normal item order.
        this.layoutManager = new LinearLayoutManager(context, 0, false);
        this.famousList.setLayoutManager(this.layoutManager);
        this.adapter = new RecommendExpertAdapter(context, this.users);
        this.famousList.setAdapter(this.adapter);
    }

    public final void setUsers(ArrayList<MYUser> users) {
        // Clearing and re-adding keeps the list object the adapter was given; users must not be
        // null, or addAll throws.
        this.users.clear();
        this.users.addAll(users);
        this.adapter.notifyDataSetChanged();
    }
}
