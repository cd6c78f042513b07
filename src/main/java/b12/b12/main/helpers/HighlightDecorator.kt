/*
 * Draws a gray rounded background behind today's date in a MaterialCalendarView. shouldDecorate
 * picks the matching day, and decorate applies the drawable only when it loads.
 */
package b12.b12.main.helpers

import android.content.Context
import androidx.core.content.ContextCompat
import b12.b12.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import java.util.Calendar

class HighlightDecorator(private val context: Context) : DayViewDecorator {
    override fun shouldDecorate(day: CalendarDay?): Boolean {
        val calendar = Calendar.getInstance()
        // Today is rebuilt from the device clock on each check, so the highlight follows date
        // changes; a null day never matches.
        val currentDay = CalendarDay.from(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        return currentDay == day
    }

    override fun decorate(view: DayViewFacade) {
        ContextCompat.getDrawable(context, R.drawable.gray_cornered_background)?.also { drawable ->
            view.setBackgroundDrawable(drawable)
        }
    }
}
