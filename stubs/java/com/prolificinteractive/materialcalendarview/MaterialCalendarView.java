/*
 * Stand-in for material-calendarview 2.x (not served by the registry; 1.x counts months from 0):
 * a month of days under a header with the month's name and previous / next arrows. Tapping a day
 * selects it; each DayViewDecorator that wants a day sets that day's background and text spans.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final TextView title;
    private final TextView[] cells = new TextView[6 * 7];
    /** The first day of the month shown. */
    private final Calendar month = Calendar.getInstance();
    private CalendarDay selected;
    private OnMonthChangedListener monthListener;
    private OnDateSelectedListener dateListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int cellHeight = (int) (44 * getResources().getDisplayMetrics().density);
        month.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        header.addView(arrow("‹", -1), new LayoutParams(cellHeight, cellHeight));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        header.addView(title, new LayoutParams(0, cellHeight, 1f));
        header.addView(arrow("›", 1), new LayoutParams(cellHeight, cellHeight));
        addView(header);

        LinearLayout weekdays = new LinearLayout(context);
        Calendar c = Calendar.getInstance();
        SimpleDateFormat weekday = new SimpleDateFormat("EEE", Locale.getDefault());
        for (int i = 0; i < 7; i++) {
            c.set(Calendar.DAY_OF_WEEK, (c.getFirstDayOfWeek() - 1 + i) % 7 + 1);
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setText(weekday.format(c.getTime()));
            weekdays.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekdays);

        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                // room under the number for a DotSpan
                cell.setPadding(0, 0, 0, cellHeight / 5);
                cell.setOnClickListener(v -> {
                    if (v.getTag() != null) select((CalendarDay) v.getTag());
                });
                cells[row * 7 + col] = cell;
                week.addView(cell, new LayoutParams(0, cellHeight, 1f));
            }
            addView(week);
        }
        render();
    }

    private TextView arrow(String text, int months) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setTextSize(24);
        arrow.setGravity(Gravity.CENTER);
        // Months change only by these arrows here, while 2.x also swipes between them.
        arrow.setOnClickListener(v -> {
            month.add(Calendar.MONTH, months);
            render();
            if (monthListener != null) monthListener.onMonthChanged(this, getCurrentDate());
        });
        return arrow;
    }

    private void select(CalendarDay day) {
        selected = day;
        render();
        if (dateListener != null) dateListener.onDateSelected(this, day, true);
    }

    private void render() {
        title.setText(new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(month.getTime()));
        int offset = (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > days) {
                cell.setText(null);
                cell.setTag(null);
                cell.setBackground(null);
                cell.setClickable(false);
                continue;
            }
            CalendarDay day = CalendarDay.from(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, dayOfMonth);
            SpannableString text = new SpannableString(String.valueOf(dayOfMonth));
            Drawable background = null;
            for (DayViewDecorator decorator : decorators) {
                if (!decorator.shouldDecorate(day)) continue;
                // Here decorate runs again for each matching day on every render, while 2.x runs
                // it once per decorator and reuses that result for every day, so a decorator whose
                // decorate keeps state acts differently.
                DayViewFacade facade = new DayViewFacade();
                decorator.decorate(facade);
                if (facade.getBackgroundDrawable() != null) background = facade.getBackgroundDrawable();
                for (Object span : facade.getSpans()) {
                    text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // one drawable must not be the background of several cells
            if (background != null && background.getConstantState() != null) {
                background = background.getConstantState().newDrawable().mutate();
            }
            cell.setTag(day);
            cell.setText(text);
            cell.setBackground(background);
            // The selected day is shown bold here, not inside 2.x's selection circle.
            cell.setTypeface(day.equals(selected) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            cell.setSelected(day.equals(selected));
            cell.setClickable(true);
        }
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    public void removeDecorator(DayViewDecorator decorator) {
        decorators.remove(decorator);
        render();
    }

    /** The first day of the month shown. */
    public CalendarDay getCurrentDate() {
        return CalendarDay.from(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, 1);
    }
}
