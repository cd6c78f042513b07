/*
 * Stand-in for material-calendarview 2.x (not served by the registry): told the first day of the
 * month the calendar has moved to.
 */
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
