/*
 * Hands the nullable callback and the false-reporting failure object to notNull.
 */
package b12.b12.main.helpers

import b12.b12.main.helpers.Extensions.Companion.notNull

internal fun addMessageCommentFailureWithContext(
    callback: ((Boolean) -> Unit)?
) : Unit = callback.notNull(AddMessageCommentFailure)
