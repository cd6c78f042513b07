/*
 * Pairs the comment-deletion callback with the failure function through Extensions.notNull.
 */
package b12.b12.main.helpers

fun deliverDeleteMessageCommentFallback(
    callback: ((Boolean) -> Unit)?
) = Extensions.notNull(callback, deleteMessageCommentFailure)
