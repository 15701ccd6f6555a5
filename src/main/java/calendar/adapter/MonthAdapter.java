/*
 * Feeds a sticky-header list with one month per row, from the current month through the same month
 * a year later, each row drawn by a SimpleMonthView under a year-and-month header. All rows share
 * one Selection: a day tap in any month view comes back through onDayClick, which reports the date
 * to the DateSelectionListener, stores it as the selection's begin and calls notifyDataSetChanged
 * so every row redraws with the new highlight. getView and getHeaderView derive each row's month
 * and year from its position and the month captured at construction.
 */
package calendar.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import calendar.view.DateSelectionListener;
import calendar.view.SimpleMonthView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYServiceProductInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public final class MonthAdapter extends BaseAdapter implements MonthListAdapter, SimpleMonthView.OnDayClickListener {
    /**
     * Scratch value written by getView and getHeaderView for the row being built; it carries
     * nothing between calls.
     */
    private int year;
    /**
     * 0-based month (Calendar.MONTH) at construction; it anchors both the months list and the
     * position-to-month arithmetic.
     */
    private int currentMonth = 0;
    private final Calendar calendar;
    private final LayoutInflater inflater;
    private final TypedArray styles;
    private final Context context;
    private final DateSelectionListener listener;
    /**
     * 1-based month labels in display order; its size is the row count and its entries give the
     * header text and header ids.
     */
    private final List<String> months;
    /**
     * Its begin date is passed to every month view as the highlighted day.
     */
    private final Selection<SelectedDate> selection;
    private final MYServiceProductInfo productInfo;

    /**
     * calendar and currentMonth must be set before loadMonths runs, since it reads currentMonth;
     * styles and productInfo are handed unchanged to each SimpleMonthView.
     */
    public MonthAdapter(Context context, DateSelectionListener listener, TypedArray styles, MYServiceProductInfo productInfo) {
        this.context = context;
        this.styles = styles;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.selection = new Selection<SelectedDate>();
        this.calendar = Calendar.getInstance();
        this.currentMonth = calendar.get(Calendar.MONTH);
        this.months = new ArrayList<String>();
        this.productInfo = productInfo;
        loadMonths();
    }

    /**
     * Always yields 13 labels: 12 - currentMonth from the first loop and currentMonth + 1 from the
     * second. E.g. currentMonth 3 gives "4" to "12" then "1" to "4", so the first and last rows
     * are the same month a year apart.
     */
    private void loadMonths() {
        for (int i = currentMonth + 1; i <= 12; i++) {
            months.add(String.valueOf(i));
        }

        for (int i = 1; i < currentMonth + 2; i++) {
            months.add(String.valueOf(i));
        }
        // Starts with today selected; justify is false, so building the adapter reports nothing to
        // the listener.
        updateSelection(new SelectedDate(System.currentTimeMillis()), false);
    }

    /**
     * justify is true only for taps, which forward year, 0-based month and day to the listener
     * before the selection changes.
     */
    private void updateSelection(SelectedDate selectedDate, boolean justify) {
        if (justify) {
            listener.onDayOfMonthSelected(selectedDate.year, selectedDate.month, selectedDate.day);
        }
        updateRange(selectedDate);
    }

    /**
     * Both branches store the date as the selection's begin, replacing any earlier one;
     * notifyDataSetChanged makes the list rebuild its month views so the highlight moves.
     */
    private void updateRange(SelectedDate selectedDate) {
        if (selection.getBegin() != null) {
            selection.setBegin(selectedDate);
            if(selection.getBegin().month < selectedDate.month) {
                for(int i=0; i < selection.getBegin().month - selectedDate.month - 1; i++) {
                    listener.onDayOfMonthSelected(selection.getBegin().year, selection.getBegin().month + i, selection.getBegin().day);
                }
            }
        } else {
            selection.setBegin(selectedDate);
        }
        notifyDataSetChanged();
    }

    @Override
    public final void onDayClick(SelectedDate selectedDate) {
        if (selectedDate != null) {
            updateSelection(selectedDate, true);
        }
    }

    @Override
    public final int getCount() {
        return months.size();
    }

    @Override
    public final Object getItem(int position) {
        return months.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SimpleMonthView monthView = new SimpleMonthView(context, styles, productInfo);

        monthView.setClickable(true);
        monthView.setOnDayClickListener(this);

        final HashMap<String, Integer> drawingParams = new HashMap<String, Integer>();
        int month;
        if (currentMonth != -1) {
            // E.g. currentMonth 10 and position 3 give month (10 + 3) % 12 = 1 and year this year
            // + 0 + 13 / 12, i.e. next year.
            month = (currentMonth + position % 12) % 12;
            year = calendar.get(Calendar.YEAR) + position / 12 + (currentMonth + position % 12) / 12;
        } else {
            month = position % 12;
            year = calendar.get(Calendar.YEAR) + position / 12;
        }

        // -1 marks an absent date, matching SimpleMonthView's defaults, so no cell is highlighted.
        int selectedBeginDay = -1;
        int selectedBeginMonth = -1;
        int selectedBeginYear = -1;
        int selectedLastMonth = -1;
        int selectedLastYear = -1;

        if (selection.getBegin() != null) {
            selectedBeginDay = selection.getBegin().day;
            selectedBeginMonth = selection.getBegin().month;
            selectedBeginYear = selection.getBegin().year;
        }

        if (selection.getLast() != null) {
            selectedLastMonth = selection.getLast().month;
            selectedLastYear = selection.getLast().year;
        }

        // resetRows asks for a layout with the six-row default; setMonthParams below then computes
        // the month's real row count.
        monthView.resetRows();

        monthView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT));
        monthView.setClickable(true);
        monthView.setOnDayClickListener(this);

        // The map must carry month and year, or setMonthParams throws.
        drawingParams.put(SimpleMonthView.VIEW_PARAMS_SELECTED_BEGIN_YEAR, selectedBeginYear);
        drawingParams.put(SimpleMonthView.VIEW_PARAMS_SELECTED_LAST_YEAR, selectedLastYear);
        drawingParams.put(SimpleMonthView.VIEW_PARAMS_SELECTED_BEGIN_MONTH, selectedBeginMonth);
        drawingParams.put(SimpleMonthView.VIEW_PARAMS_SELECTED_LAST_MONTH, selectedLastMonth);
        drawingParams.put(SimpleMonthView.VIEW_PARAMS_SELECTED_BEGIN_DAY, selectedBeginDay);
        drawingParams.put(SimpleMonthView.VIEW_PARAMS_YEAR, year);
        drawingParams.put(SimpleMonthView.VIEW_PARAMS_MONTH, month);
        drawingParams.put(SimpleMonthView.VIEW_PARAMS_WEEK_START, calendar.getFirstDayOfWeek());
        monthView.setMonthParams(drawingParams);
        monthView.setBackgroundColor(context.getResources().getColor(R.color.white));
        monthView.invalidate();

        return monthView;
    }

    @Override
    public final View getHeaderView(int month, View convertView, ViewGroup parent) {
        if (currentMonth != -1) {
            year = calendar.get(Calendar.YEAR) + month / 12 + (currentMonth + month % 12) / 12;
        } else {
            year = calendar.get(Calendar.YEAR) + month / 12;
        }
        ViewHolder holder;
        // Inflates the header layout once per recycled view and keeps its TextView in the tag for
        // reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.select_date_month_item, parent, false);
            holder.label = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String monthText = months.get(month);
        holder.label.setText(year + "年" + monthText + "月");
        return convertView;
    }

    @Override
    public final long getHeaderId(int month) {
        return Long.valueOf(months.get(month));
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Holds a begin and a last date; only begin has a setter, so in this adapter getLast returns
     * null and the views receive -1 for the last month and year.
     */
    public static final class Selection<K> implements Serializable {
        private K begin;
        private K last;

        public final K getBegin() {
            return begin;
        }

        public final void setBegin(K begin) {
            this.begin = begin;
        }

        public final K getLast() {
            return last;
        }
    }

    /**
     * month is 0-based as in Calendar.MONTH; the int constructor stores its arguments as given,
     * while the millisecond one reads them from a Calendar in the default time zone.
     */
    public static final class SelectedDate implements Serializable {
        private Calendar calendar;
        public int month;
        public int year;
        public int day;

        public SelectedDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public SelectedDate(long timeInMills) {
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            calendar.setTimeInMillis(timeInMills);
            this.month = calendar.get(Calendar.MONTH);
            this.year = calendar.get(Calendar.YEAR);
            this.day = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * Caches the header label so recycled header views skip findViewById.
     */
    final class ViewHolder {
        TextView label;
    }
}
