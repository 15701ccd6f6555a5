package calendar.view;

/**
 * Hears the day picked in the month list; month is zero-based.
 */
public interface DateSelectionListener {
    void onDayOfMonthSelected(int year, int month, int day);
}
