package b12.b12.main.helpers

import b12.b12.models.marks.ChildMarks

/**
 * Calls the callback, if there is one, with false and no marks
 */
internal fun notifyChildMarksFailure(callback: ((success: Boolean, childMarks: List<ChildMarks>?) -> Unit)?) {
    Extensions.notNull(callback) {
        // The marks are always null here, so callers must not expect partial data.
        return@notNull it(false, null)
    }
}
