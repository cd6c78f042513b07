/*
 * Stand-in for material-calendarview 2.x (not served by the registry): collects what a decorator
 * sets on a day, for the calendar view to apply to that day's cell.
 */
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Lacks 2.x's setSelectionDrawable and setDaysDisabled.
 */
public class DayViewFacade {
    private Drawable backgroundDrawable;
    private final List<Object> spans = new ArrayList<>();

    public void setBackgroundDrawable(Drawable drawable) { backgroundDrawable = drawable; }

    public void addSpan(Object span) { spans.add(span); }

    public Drawable getBackgroundDrawable() { return backgroundDrawable; }

    public List<Object> getSpans() { return spans; }
}
