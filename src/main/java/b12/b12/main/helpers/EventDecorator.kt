package b12.b12.main.helpers

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.spans.DotSpan

/**
 * Puts a dot of the given colour under each day that has a message.
 */
class EventDecorator(private val color: Int, dates: Collection<CalendarDay>) : DayViewDecorator {
    /**
     * Copied into a HashSet, so each day lookup is constant time and later changes to the passed
     * collection have no effect.
     */
    private val dates = HashSet(dates)

    override fun shouldDecorate(day: CalendarDay?): Boolean = dates.contains(day)

    override fun decorate(view: DayViewFacade) {
        // 5f is the dot radius in pixels.
        view.addSpan(DotSpan(5f, color))
    }
}
