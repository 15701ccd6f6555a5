/*
 * Holds one day of a promotion calendar: its date string, theme color, day kind and preview
 * modules. Each date getter parses calendar through TimeUtils.parseDate into a fresh Calendar and
 * returns one field as text. The string must therefore be in the date format that parser reads.
 */
package com.mia.miababy.model;

import com.mia.miababy.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class PromotionCalendarInfo extends MYData {
    public int date_type; // 1-昨天 2-今天 3-之后 , 对应三个特定的颜色 灰色、彩色和白色
    public String theme_color;
    public String calendar; // 2015-01-01
    public String promotion_theme; // 隐藏字段: 当天主题名称

    public boolean isSelected; // 日历对话框 列表 是否已经被选中
    public ArrayList<CalendarMainPush> calendar_main_push; // 提前预览模块

    public String getDayFromDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.parseDate(this.calendar));
        int day = calendar.get(Calendar.DATE);  // 2016-03-15 返回 15

        return String.valueOf(day);
    }

    public String getYearFromDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.parseDate(this.calendar));
        int year = calendar.get(Calendar.YEAR);

        return String.valueOf(year);
    }

    public String getMonthFromDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.parseDate(this.calendar));
        // Calendar months start at 0, so 2016-03-15 yields 2 here and is returned as "3".
        int month = calendar.get(Calendar.MONTH) + 1; // 从0开始计数

        return String.valueOf(month);
    }

    public boolean isToday() {
        return this.date_type == 2;
    }

    // 是否是今天之后
    public boolean isAfterToday() {
        // Today (2) counts as well as later days (3), so this also returns true for the current
        // day.
        return date_type == 2 || date_type == 3;
    }
}
