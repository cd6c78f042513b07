package b12.b12.main.helpers

import b12.b12.main.helpers.Extensions.Companion.notNull

/**======================================================================================
 * addMessageCommentFailureWithContext
 * @param callback (Boolean) -> Unit
 *-------------------------------------------------------------------------------------*/
internal fun addMessageCommentFailureWithContext(
    callback: ((Boolean) -> Unit)?
) : Unit = callback.notNull(AddMessageCommentFailure)
