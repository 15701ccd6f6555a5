/*
 * Lets the user pick a date for a service product from a sticky-header month list, which is built
 * from the MYServiceProductInfo passed in the intent. When a day is chosen, the activity opens
 * ServiceProductInfoActivity with the year, month and day as extras. The close view finishes the
 * activity.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import calendar.view.StickyListHeadersListView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.util.ActivityNavigator;

public class SelectDateActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        calendar.view.f, calendar.view.n, calendar.view.o, calendar.view.p {
    private StickyListHeadersListView listView;
    private TextView closeView;

    @Override
    public final void a(int year, int month, int day) {
        Intent intent = new Intent(this, ServiceProductInfoActivity.class);
        intent.putExtra("day", day);
        intent.putExtra("month", month);
        intent.putExtra("year", year);
        ActivityNavigator.startActivity(this, intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_date);

        listView = (StickyListHeadersListView) findViewById(R.id.list_view);
        closeView = (TextView) findViewById(R.id.close);

        listView.setOnItemClickListener(this);
        listView.setOnStickyHeaderChangedListener(this);
        listView.setOnStickyHeaderOffsetChangedListener(this);
        // The list is drawn under the sticky month header, and headers stay pinned while
        // scrolling.
        listView.setDrawingListUnderStickyHeader(true);
        listView.setAreHeadersSticky(true);

        closeView.setOnClickListener(this);

        MYServiceProductInfo info = (MYServiceProductInfo) getIntent()
                .getSerializableExtra("serviceProductInfo");

        // Without the extra, no months are shown and the list stays empty.
        if (info != null) {
            listView.showMonths(this, info);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
