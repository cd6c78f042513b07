/*
 * Stand-in for material-calendarview 2.x (not served by the registry): told the day tapped.
 */
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
