package calendar;

/**
 * Date helpers for the month views of the date picker.
 */
public final class CalendarUtils {

    private CalendarUtils() {
    }

    /**
     * Days in a month; month is zero-based as in java.util.Calendar (0 is January).
     */
    public static int getDaysInMonth(int month, int year) {
        switch (month) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 7:
            case 9:
            case 11:
                return 31;
            case 3:
            case 5:
            case 8:
            case 10:
                return 30;
            case 1:
                return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
            default:
                throw new IllegalArgumentException("Invalid Month");
        }
    }
}
