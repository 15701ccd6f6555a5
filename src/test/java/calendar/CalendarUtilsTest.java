package calendar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalendarUtilsTest {

    @Test
    public void februaryFollowsTheLeapYearRule() {
        assertEquals(29, CalendarUtils.getDaysInMonth(1, 2024));
        assertEquals(28, CalendarUtils.getDaysInMonth(1, 2023));
        assertEquals(28, CalendarUtils.getDaysInMonth(1, 1900));
        assertEquals(29, CalendarUtils.getDaysInMonth(1, 2000));
    }

    @Test
    public void monthsAreZeroBased() {
        assertEquals(31, CalendarUtils.getDaysInMonth(0, 2023));
        assertEquals(30, CalendarUtils.getDaysInMonth(3, 2023));
        assertEquals(31, CalendarUtils.getDaysInMonth(11, 2023));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aMonthPastDecemberIsRefused() {
        CalendarUtils.getDaysInMonth(12, 2023);
    }
}
