package calendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import calendar.adapter.MonthAdapter;

import com.mia.miababy.model.MYServiceProductInfo;

/**
 * The app's sticky-header list (the served StickyListHeaders library's list) holding the service date
 * calendar: showMonths(listener, productInfo) fills it with the months, one MonthAdapter row a month under its
 * month header.
 * The month views read their colours and sizes from the list's attributes by slot (22 to 40, see
 * SimpleMonthView). The tree's resources declare none of those attributes and the layout sets none,
 * so the array has 41 empty slots and every month view takes its defaults.
 */
public class StickyListHeadersListView extends se.emilsjolander.stickylistheaders.StickyListHeadersListView {
    private final TypedArray styles;

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        styles = context.obtainStyledAttributes(attrs, new int[41]);
    }

    public final void showMonths(DateSelectionListener listener, MYServiceProductInfo productInfo) {
        setAdapter(new MonthAdapter(getContext(), listener, styles, productInfo));
    }
}
