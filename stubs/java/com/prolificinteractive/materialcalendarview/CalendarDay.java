/*
 * Stand-in for material-calendarview 2.x (not served by the registry; 1.x counts months from 0):
 * a day of the calendar, with months counted from 1 as in 2.x.
 */
package com.prolificinteractive.materialcalendarview;

import java.util.Objects;

public final class CalendarDay {
    private final int year;
    private final int month;
    private final int day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay from(int year, int month, int day) {
        // No check here, while in 2.x an impossible day, such as month 13, throws.
        return new CalendarDay(year, month, day);
    }

    public int getYear() { return year; }

    public int getMonth() { return month; }

    public int getDay() { return day; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) return false;
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() { return Objects.hash(year, month, day); }

    @Override
    public String toString() { return "CalendarDay{" + year + "-" + month + "-" + day + "}"; }
}
