package calendar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter that also gives a label view and an id for each month position.
 */
public interface MonthListAdapter extends ListAdapter {

    View getMonthView(int month, View convertView, ViewGroup parent);

    long getMonthId(int month);
}
