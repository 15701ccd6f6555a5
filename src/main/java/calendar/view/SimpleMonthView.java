/*
 * Draws one month as rows of seven day cells and turns taps on cells into OnDayClickListener
 * callbacks. setMonthParams supplies month and year before drawing and works out today's cell, the
 * days to draw, the first cell's weekday and the row count that onMeasure, onDraw and onTouchEvent
 * then share. When the month holds today the grid starts at today, not day 1. Dates matching the
 * product's disabled dates or weekdays are greyed and labelled in onDraw and ignored in
 * onTouchEvent through the same string comparisons. Sizes, colours and flags come from the
 * TypedArray, with resource defaults.
 */
package calendar.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.format.Time;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import calendar.CalendarUtils;
import calendar.adapter.MonthAdapter;

import com.mia.miababy.R;
import com.mia.miababy.model.MYServiceProductInfo;

import java.security.InvalidParameterException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SimpleMonthView extends View {

    /**
     * Keys of the map given to setMonthParams; month values are 0-based as in Calendar.MONTH, and
     * week start is a Calendar day constant.
     */
    public static final String VIEW_PARAMS_HEIGHT = "height";
    public static final String VIEW_PARAMS_SELECTED_BEGIN_DAY = "selected_begin_day";
    public static final String VIEW_PARAMS_SELECTED_BEGIN_MONTH = "selected_begin_month";
    public static final String VIEW_PARAMS_SELECTED_LAST_MONTH = "selected_last_month";
    public static final String VIEW_PARAMS_SELECTED_BEGIN_YEAR = "selected_begin_year";
    public static final String VIEW_PARAMS_SELECTED_LAST_YEAR = "selected_last_year";
    public static final String VIEW_PARAMS_YEAR = "year";
    public static final String VIEW_PARAMS_MONTH = "month";
    public static final String VIEW_PARAMS_WEEK_START = "week_start";

    /**
     * -1 in the selection fields means no selected date, so no cell gets the highlight.
     */
    private static final int DEFAULT_SELECTED_DAY = -1;
    private static final int DEFAULT_SELECTED_MONTH = -1;
    private static final int DEFAULT_SELECTED_LAST_YEAR = -1;
    private static final int DEFAULT_SELECTED_YEAR = -1;
    private static final int DEFAULT_WEEK_START = Calendar.SUNDAY;
    private static final int DEFAULT_HEIGHT = 32;
    /**
     * Floor for a row height passed through VIEW_PARAMS_HEIGHT.
     */
    private static final int MIN_HEIGHT = 10;
    /**
     * These static sizes are shared by all instances and rewritten by every constructor from its
     * own TypedArray.
     */
    private static int dayTextSize;
    private static int monthTextSize;
    private static int smallTextSize;
    private static int headerHeight;
    private static int circleRadius;
    /**
     * Subtracted from half the row height to place the day numbers' baseline in the first row.
     */
    private static int baselineOffset = 1;
    /**
     * Calendar day constant (SUNDAY is 1) of each row's first column.
     */
    private int weekStart = DEFAULT_WEEK_START;
    private int screenWidth;
    private int daysInWeek = 7;
    /**
     * Holds 7 only until setMonthParams stores the real count of days to draw.
     */
    private int daysInMonth = daysInWeek;
    /**
     * Rows used for the measured height; resetRows sets 6 and setMonthParams recomputes it.
     */
    private int rowCount = 6;
    /**
     * Calendar.DAY_OF_WEEK of the first drawn cell, which is today or day 1.
     */
    private int firstWeekday = 0;
    private Paint monthPaint;
    private Boolean roundSelection;
    /**
     * Entries of disabledTimes, compared verbatim with year-month-day strings that zero-pad month
     * and day.
     */
    private List<String> disabledDates;
    /**
     * Entries of disabledWeeks, compared with toWeekdayCode results from 0 for Sunday to 6 for
     * Saturday.
     */
    private List<String> disabledWeekdays;
    private Context context;
    
    /**
     * Comma-separated lists taken from the product info and split by initPaints.
     */
    private String disabledTimes;
    private String disabledWeeks;
    private int disabledTextColor;
    private Paint disabledTextPaint;
    private Paint disabledPaint;
    private int disabledColor;
    private Paint hintPaint;
    /**
     * Horizontal padding on each side of the grid; taps inside it are ignored.
     */
    private int offsetX = 0;
    private int month;
    private int year;
    /**
     * True when the shown month contains today; todayDay then holds its day number, otherwise -1.
     */
    private boolean hasToday = false;
    private boolean hasPast = false;
    private int selectedDay = DEFAULT_SELECTED_DAY;
    private int selectedMonth = DEFAULT_SELECTED_MONTH;
    private int selectedLastMonth = -1;
    private int selectedYear = DEFAULT_SELECTED_YEAR;
    private int selectedLastYear = DEFAULT_SELECTED_LAST_YEAR;
    private int todayDay = -1;
    private int rowHeight = DEFAULT_HEIGHT;
    private int selectedColor;
    private int rowColor;
    private int dayTextColor;
    private String fontFamily;
    private int weekTextColor;
    private int textColor;
    private int todayColor;
    /**
     * When false, past days of today's month are drawn in todayColor italics and taps on them are
     * ignored.
     */
    private final Boolean allowPast;
    private int width;
    private Paint dayPaint;
    private Paint rowPaint;
    private Paint selectedPaint;
    private final Calendar monthCalendar;
    /**
     * Set to now once in the constructor and used for every today and past-day check afterwards.
     */
    private final Time today;
    private OnDayClickListener listener;
    /**
     * Cleared by drawDisabledDays for the cell being drawn so the disabled label replaces the
     * today or tomorrow hint; onDraw sets it back after each cell.
     */
    private boolean drawHint = true;

    /**
     * productInfo must be non-null; its disabled lists are read here and split in initPaints,
     * which runs last because it also needs the colours and text sizes set above.
     */
    public SimpleMonthView(Context context, TypedArray attributesArray, MYServiceProductInfo productInfo) {
        super(context);
        this.context = context;
        Resources resources = context.getResources();
        monthCalendar = Calendar.getInstance();
        today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        disabledTimes = productInfo.disabled_time;
        disabledWeeks = productInfo.disabled_week;
        fontFamily = resources.getString(R.string.sans_serif);
        textColor = attributesArray.getColor(25, resources.getColor(R.color.black));
        weekTextColor = attributesArray.getColor(24, resources.getColor(R.color.black));
        dayTextColor = attributesArray.getColor(26, resources.getColor(R.color.black));
        todayColor = attributesArray.getColor(27, resources.getColor(R.color.black));
        selectedColor = attributesArray.getColor(28, resources.getColor(R.color.FA4B9B));
        rowColor = attributesArray.getColor(29, resources.getColor(R.color.cccccc));
        disabledColor = attributesArray.getColor(28, resources.getColor(R.color.E6E6E6));
        disabledTextColor = attributesArray.getColor(28, resources.getColor(R.color.service_product_pay_hint_text_color));
        smallTextSize = attributesArray.getDimensionPixelSize(38, resources.getDimensionPixelSize(R.dimen.fonts24px));
        roundSelection = attributesArray.getBoolean(31, true);
        dayTextSize = attributesArray.getDimensionPixelSize(38, resources.getDimensionPixelSize(R.dimen.size32px));
        monthTextSize = attributesArray.getDimensionPixelSize(40, resources.getDimensionPixelSize(R.dimen.size32px));
        headerHeight = attributesArray.getDimensionPixelOffset(34, resources.getDimensionPixelOffset(R.dimen.size40px));
        circleRadius = attributesArray.getDimensionPixelSize(36, resources.getDimensionPixelOffset(R.dimen.size32px));
        // The configured total height minus the header is shared by six rows; e.g. a 640 px total
        // with a 40 px header gives 100 px rows.
        rowHeight = (attributesArray.getDimensionPixelSize(22, resources.getDimensionPixelOffset(R.dimen.size640px)) - headerHeight)
                / 6;
        allowPast = attributesArray.getBoolean(32, false);
        // screenWidth is the length of the row separator lines drawn in onDraw.
        screenWidth = ((WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        initPaints();
    }

    /**
     * Counts the blank cells before the first drawn day in row 0, moving weekdays that fall before
     * weekStart into the next week. E.g. weekStart MONDAY (2) and firstWeekday SUNDAY (1) give 1 +
     * 7 - 2 = 6, putting Sunday in the last column; weekStart SUNDAY and a Wednesday (4) give 3.
     */
    private int getWeekdayOffset() {
        int adjustedWeekday = firstWeekday < weekStart ? firstWeekday + daysInWeek : firstWeekday;
        return adjustedWeekday - weekStart;
    }

    /**
     * month and Time.month are both 0-based; monthDay is Time's day of month.
     */
    private boolean isToday(int day, Time today) {
        return year == today.year && month == today.month && day == today.monthDay;
    }

    private boolean isPastDay(int day, Time today) {
        return year < today.year || year == today.year && month < today.month || month == today.month && day < today.monthDay;
    }

    /**
     * Paints a half-transparent block over a disabled day's cell, writes the disable_select label
     * one size40px below the number, and clears drawHint. A day matches when its weekday code
     * equals any disabledWeekdays entry or its year-month-day string equals any disabledDates
     * entry. y is the row top, dayStartX the column centre and dayBaselineY the number's baseline.
     */
    private void drawDisabledDays(int day, int y, int dayStartX, int dayBaselineY, Canvas canvas) {
        for(int m=0; m < disabledWeekdays.size(); m++) {
            // Single-digit days get a leading zero before toWeekdayCode parses the text with its
            // yyyy-MM-dd pattern; month + 1 turns the 0-based month into the calendar number.
            if (day < 10) {
                if (toWeekdayCode(year + "-" + (month + 1) + "-0" + day).equals(disabledWeekdays.get(m))) {
                    // The block spans the row height plus the 2 px separator and reaches
                    // circleRadius + 32 px on each side of the column centre.
                    canvas.drawRoundRect(new RectF(dayStartX - circleRadius - 32, y, dayStartX + circleRadius + 32, y + rowHeight + 2), 0, 0, disabledPaint);
                    canvas.drawText(context.getString(R.string.disable_select), dayStartX, dayBaselineY + context.getResources().getDimension(R.dimen.size40px) , disabledTextPaint);
                    drawHint = false;
                }
            } else {
                if (toWeekdayCode(year + "-" + (month + 1) + "-" + day).equals(disabledWeekdays.get(m))) {
                    canvas.drawRoundRect(new RectF(dayStartX - circleRadius - 32, y, dayStartX + circleRadius + 32, y + rowHeight + 2), 0, 0, disabledPaint);
                    canvas.drawText(context.getString(R.string.disable_select), dayStartX, dayBaselineY + context.getResources().getDimension(R.dimen.size40px), disabledTextPaint);
                    drawHint = false;
                }
            }
        }

        for(int n=0; n < disabledDates.size(); n++){
            // Month and day are zero-padded to two digits, e.g. month index 2 and day 5 give
            // -03-05 after the year, so entries must use the same padding to match.
            if(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day).equals(disabledDates.get(n))){
                canvas.drawRoundRect(new RectF(dayStartX - circleRadius - 32, y, dayStartX + circleRadius + 32, y + 2 + rowHeight), 0, 0, disabledPaint);
                canvas.drawText(context.getString(R.string.disable_select), dayStartX, dayBaselineY + context.getResources().getDimension(R.dimen.size40px), disabledTextPaint);
                drawHint = false;
            }
        }
    }

    // Maps a yyyy-MM-dd date to its weekday code, "0" for Sunday through "6" for Saturday.
    private static String toWeekdayCode(String date){
        String weekdayCode = "";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // If parsing fails the exception is only printed and cal keeps the current time, so the
        // current weekday's code is returned.
        try {
            cal.setTime(df.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so exactly one check matches and the
        // code is that value minus one, e.g. Wednesday's 4 gives 3.
        if(cal.get(Calendar.DAY_OF_WEEK) == 1){
            weekdayCode = weekdayCode + "0";
        }
        if(cal.get(Calendar.DAY_OF_WEEK) == 2){
            weekdayCode = weekdayCode + "1";
        }
        if(cal.get(Calendar.DAY_OF_WEEK) == 3){
            weekdayCode = weekdayCode + "2";
        }
        if(cal.get(Calendar.DAY_OF_WEEK) == 4){
            weekdayCode = weekdayCode + "3";
        }
        if(cal.get(Calendar.DAY_OF_WEEK) == 5){
            weekdayCode = weekdayCode + "4";
        }
        if(cal.get(Calendar.DAY_OF_WEEK) == 6){
            weekdayCode = weekdayCode + "5";
        }
        if(cal.get(Calendar.DAY_OF_WEEK) == 7){
            weekdayCode = weekdayCode + "6";
        }
        return weekdayCode;
    }

    /**
     * Fills the disabled lists and builds each Paint once; dayPaint's colour and typeface are set
     * again for each cell in onDraw.
     */
    private void initPaints() {

        disabledDates= new ArrayList<String>();
        disabledWeekdays = new ArrayList<String>();
        if(disabledTimes != null){
            // Entries are not trimmed, so a space after a comma stays part of the entry and stops
            // it matching.
            String[] dis = disabledTimes.split(",");
            for(int i=0; i<dis.length; i++){
                disabledDates.add(dis[i]);
            }
        }

        if(disabledWeeks != null){
            String[] dis = disabledWeeks.split(",");
            for(int i=0; i<dis.length; i++){
                disabledWeekdays.add(dis[i]);
            }
        }

        monthPaint = new Paint();
        monthPaint.setFakeBoldText(false);
        monthPaint.setAntiAlias(true);
        monthPaint.setTextSize(monthTextSize);
        monthPaint.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
        monthPaint.setColor(textColor);
        monthPaint.setTextAlign(Paint.Align.CENTER);
        monthPaint.setStyle(Paint.Style.FILL);

        hintPaint = new Paint();
        hintPaint.setFakeBoldText(false);
        hintPaint.setAntiAlias(true);
        hintPaint.setTextSize(smallTextSize);
        hintPaint.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
        hintPaint.setColor(textColor);
        hintPaint.setTextAlign(Paint.Align.CENTER);
        hintPaint.setStyle(Paint.Style.FILL);

        disabledTextPaint = new Paint();
        disabledTextPaint.setFakeBoldText(false);
        disabledTextPaint.setAntiAlias(true);
        disabledTextPaint.setTextSize(smallTextSize);
        disabledTextPaint.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
        disabledTextPaint.setColor(disabledTextColor);
        disabledTextPaint.setTextAlign(Paint.Align.CENTER);
        disabledTextPaint.setStyle(Paint.Style.FILL);

        rowPaint = new Paint();
        rowPaint.setFakeBoldText(false);
        rowPaint.setAntiAlias(true);
        rowPaint.setColor(rowColor);
        rowPaint.setTextAlign(Paint.Align.CENTER);
        rowPaint.setStyle(Paint.Style.FILL);

        selectedPaint = new Paint();
        selectedPaint.setFakeBoldText(true);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(selectedColor);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setStyle(Paint.Style.FILL);
        // Alpha 128 makes the selection fill half transparent; disabledPaint below gets the same.
        selectedPaint.setAlpha(128);

        disabledPaint = new Paint();
        disabledPaint.setFakeBoldText(true);
        disabledPaint.setAntiAlias(true);
        disabledPaint.setColor(disabledColor);
        disabledPaint.setTextAlign(Paint.Align.CENTER);
        disabledPaint.setStyle(Paint.Style.FILL);
        disabledPaint.setAlpha(128);

        dayPaint = new Paint();
        dayPaint.setAntiAlias(true);
        dayPaint.setTextSize(dayTextSize);
        dayPaint.setStyle(Paint.Style.FILL);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setFakeBoldText(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the row count, e.g. 100 px rows over 5 rows give 500 px; width is
        // whatever the parent's spec offers.
        int preferredHeight = rowHeight * rowCount;
        int preferredWidth = MeasureSpec.getSize(widthMeasureSpec);

        setMeasuredDimension(preferredWidth, preferredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // width drives the column arithmetic in onDraw and onTouchEvent.
        width = w;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up action selects; every event returns true so the view keeps receiving
        // the gesture that starts on it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            if (x < offsetX || x > (width - offsetX)) {
                return true;
            }

            // Maps the point to a cell: with width 700 and no padding, x 250 gives column 250 * 7
            // / 700 = 2.
            int row = (int) y / rowHeight;
            int column = (int) ((x - offsetX) * daysInWeek / (width - offsetX - offsetX));
            int day;
            // Counts from the first drawn day, as onDraw does. E.g. todayDay 10 with weekday
            // offset 3, row 1 column 2 gives 10 + 2 - 3 + 7 = 16, the cell onDraw labels 16.
            if (hasToday) {
                day = todayDay + column - getWeekdayOffset() + row * daysInWeek;
            } else {
                day = 1 + column - getWeekdayOffset() + row * daysInWeek;
            }
            // Blank cells before day 1 give day <= 0 and cells after the last day exceed the
            // month's length; both are swallowed. When the grid starts at today, blank cells give
            // days before today, which the past-day check below rejects unless allowPast.
            if (month > 11 || month < 0 || CalendarUtils.getDaysInMonth(month, year) < day || day <= 0) {
                return true;
            }
            MonthAdapter.SelectedDate selectedDate = new MonthAdapter.SelectedDate(year, month, day);
            // The past-day check covers only today's month and year; after it, the same disabled
            // date and weekday comparisons as drawDisabledDays keep greyed cells from reaching the
            // listener.
            if (listener != null && (allowPast || !(selectedDate.month == today.month && selectedDate.year == today.year && selectedDate.day < today.monthDay))) {
                for(int i=0; i<disabledDates.size(); i++){
                    if(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day).equals(disabledDates.get(i))){
                        return true;
                    }
                }
                for(int j=0; j<disabledWeekdays.size(); j++){
                    if(day < 10) {
                        if (toWeekdayCode(year + "-" + (month + 1) + "-0" + day).equals(disabledWeekdays.get(j))) {
                            return true;
                        }
                    }
                    else{
                        if (toWeekdayCode(year + "-" + (month + 1) + "-" + day).equals(disabledWeekdays.get(j))) {
                            return true;
                        }
                    }
                }
                listener.onDayClick(selectedDate);
            }
       }
       return true;
    }

    /**
     * Restores the six-row default and asks for a new layout; setMonthParams then replaces the
     * count with the month's real one.
     */
    public final void resetRows() {
        rowCount = 6;
        requestLayout();
    }

    /**
     * Throws only when month and year are both absent; a map holding just one of them fails when
     * the other is unboxed below. Stores the map as the view tag, copies the optional height and
     * selection values, then derives today's cell, the days to draw, the first weekday and the row
     * count.
     */
    public void setMonthParams(HashMap<String, Integer> params) {
        if (!params.containsKey(VIEW_PARAMS_MONTH) && !params.containsKey(VIEW_PARAMS_YEAR)) {
            throw new InvalidParameterException("You must specify month and year for this view");
        }
        setTag(params);

        if (params.containsKey(VIEW_PARAMS_HEIGHT)) {
            // When absent, rowHeight keeps the constructor's value; a height below 10 is raised to
            // 10.
            rowHeight = params.get(VIEW_PARAMS_HEIGHT);
            if (rowHeight < MIN_HEIGHT) {
                rowHeight = MIN_HEIGHT;
            }
        }
        if (params.containsKey(VIEW_PARAMS_SELECTED_BEGIN_DAY)) {
            selectedDay = params.get(VIEW_PARAMS_SELECTED_BEGIN_DAY);
        }
        if (params.containsKey(VIEW_PARAMS_SELECTED_BEGIN_MONTH)) {
            selectedMonth = params.get(VIEW_PARAMS_SELECTED_BEGIN_MONTH);
        }
        if (params.containsKey(VIEW_PARAMS_SELECTED_LAST_MONTH)) {
            selectedLastMonth = params.get(VIEW_PARAMS_SELECTED_LAST_MONTH);
        }
        if (params.containsKey(VIEW_PARAMS_SELECTED_BEGIN_YEAR)) {
            selectedYear = params.get(VIEW_PARAMS_SELECTED_BEGIN_YEAR);
        }
        if (params.containsKey(VIEW_PARAMS_SELECTED_LAST_YEAR)) {
            selectedLastYear = params.get(VIEW_PARAMS_SELECTED_LAST_YEAR);
        }
        month = params.get(VIEW_PARAMS_MONTH);
        year = params.get(VIEW_PARAMS_YEAR);
        hasToday = false;
        todayDay = -1;
        daysInMonth = CalendarUtils.getDaysInMonth(month, year);
        boolean hasThisYear = false;
        // Scans the days of the month to find today; the loop bound shrinks when the cut below
        // fires, ending the scan there.
        for (int day = 0; day < daysInMonth; day++) {
            int currentDay = day + 1;
            if (isToday(currentDay, today)) {
                hasToday = true;
                todayDay = currentDay;
            }

            // For the month exactly one year after today's month, days from today's day of month
            // onward are cut: today being day 15 leaves days 1 to 14, and today being day 1 leaves
            // none.
            hasThisYear = (year == today.year + 1 && month == today.month && currentDay == today.monthDay);

            if(hasThisYear){
                daysInMonth = today.monthDay - 1;
            }

            hasPast = isPastDay(currentDay, today);
        }

        // monthCalendar's day-of-month is set to today when this month holds today. The grid then
        // starts on that day's weekday, otherwise on day 1's.
        monthCalendar.set(Calendar.MONTH, month);
        monthCalendar.set(Calendar.YEAR, year);
        // All three fields are set before the get below, so the calendar's previous day of month
        // cannot roll the month over.
        if (hasToday) {
            monthCalendar.set(Calendar.DAY_OF_MONTH, todayDay);
        } else {
            monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        firstWeekday = monthCalendar.get(Calendar.DAY_OF_WEEK);
        // MonthAdapter passes its calendar's first day of week; without the key monthCalendar's
        // locale default is used.
        if (params.containsKey(VIEW_PARAMS_WEEK_START)) {
            weekStart = params.get(VIEW_PARAMS_WEEK_START);
        } else {
            weekStart = monthCalendar.getFirstDayOfWeek();
        }
        int weekdayOffset = getWeekdayOffset();
        // Rows hold the blank lead cells plus the drawn days, rounded up to whole weeks. E.g.
        // offset 3, 30 days and todayDay 10 give 3 + 21 = 24 cells, three full rows plus 3, so 4
        // rows; offset 5 and 31 days from day 1 give 36 cells and 6 rows.
        if (hasToday) {
            rowCount = (weekdayOffset + daysInMonth - todayDay + 1) / daysInWeek;
            if (((weekdayOffset + daysInMonth - todayDay + 1) % daysInWeek) > 0) {
                rowCount++;
            }
        } else {
            rowCount = (weekdayOffset + daysInMonth) / daysInWeek;
            if (((weekdayOffset + daysInMonth) % daysInWeek) > 0) {
                rowCount++;
            }
        }
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // y is the text baseline of the current row and y1 its top edge; both advance by rowHeight
        // after every seventh column.
        int y = (rowHeight / 2) - baselineOffset;
        // dayWidthHalf is half a column, so column j's centre is dayWidthHalf * (2j + 1); with
        // width 700 the half is 50 and column 3 centres at 350.
        int dayWidthHalf = (width - offsetX * 2) / (daysInWeek * 2);
        // j starts at the weekday offset so the first drawn day lands in its weekday's column.
        int j = getWeekdayOffset();
        int y1 = 0;
        int startDay;
        if (hasToday) {
            startDay = todayDay;
        } else {
            startDay = 1;
        }

        for(int day = startDay; day <= daysInMonth; day++) {
            int x = (dayWidthHalf * (1 + j * 2)) + offsetX;
            // Draws the 2 px separator at the top of the current row across the full screen width;
            // it is redrawn for each cell of the row.
            canvas.drawRoundRect(new RectF(0, y1, screenWidth, y1 + 2), 0, 0, rowPaint);
            // Only the selection's begin is highlighted. With roundSelection true a full-height
            // rectangle is filled around the cell, otherwise a circle of circleRadius centred a
            // third of the text size above the baseline.
            if (month == selectedMonth && selectedDay == day && selectedYear == year) {
                if (roundSelection) {
                    canvas.drawRoundRect(new RectF(x - circleRadius - 10, y1, x + circleRadius + 15, y1 + 2 + rowHeight), 0, 0, selectedPaint);
                } else {
                    canvas.drawCircle(x, y - (dayTextSize / 3), circleRadius, selectedPaint);
                }
            }

            // Runs before the number is drawn so the digits sit on top of the grey block; it may
            // clear drawHint for this cell.
            drawDisabledDays(day, y1, x, y, canvas);
            dayPaint.setColor(dayTextColor);
            dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // Past days are restyled only within today's month and year; other months keep
            // dayTextColor.
            if (!allowPast) {
                if (isPastDay(day, today) && today.month == month && today.year == year) {
                    dayPaint.setColor(todayColor);
                    dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                }
            }
            String dayString = String.format("%d", day);
            canvas.drawText(dayString, x, y, dayPaint);
            // Labels today, the day after and the day after that with the today, tomorrow and
            // acquired strings, one size40px below the number; the day offsets are checked against
            // this view's month.
            if(drawHint) {
                if (isToday(day, today)) {
                    canvas.drawText(context.getString(R.string.today), x, y + context.getResources().getDimension(R.dimen.size40px), hintPaint);

                } else if (isToday(day-1, today)) {
                    canvas.drawText(context.getString(R.string.tomorrow), x, y + context.getResources().getDimension(R.dimen.size40px), hintPaint);

                } else if (isToday(day-2, today)) {
                    canvas.drawText(context.getString(R.string.acquired), x, y + context.getResources().getDimension(R.dimen.size40px), hintPaint);
                }
            }

            // Reset so a disabled cell does not hide the hint on the next one.
            drawHint = true;
            j++;
            // After the seventh column the next day starts a new row at column 0.
            if (j == daysInWeek) {
                j = 0;
                y += rowHeight;
                y1 +=rowHeight;
            }
        }
    }

    /**
     * Receives the tapped date with a 0-based month; onTouchEvent calls it only for days that pass
     * its past-day and disabled checks.
     */
    public interface OnDayClickListener {
        void onDayClick(MonthAdapter.SelectedDate selectedDate);
    }

}
