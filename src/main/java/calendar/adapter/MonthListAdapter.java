/*
 * Adapter contract for the month list on top of StickyListHeadersAdapter, declaring header view
 * and header id methods keyed by row position.
 */
package calendar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface MonthListAdapter extends se.emilsjolander.stickylistheaders.StickyListHeadersAdapter {

    View getHeaderView(int month, View convertView, ViewGroup parent);

    long getHeaderId(int month);
}
