/*
 * Holds a function that calls any callback it is given with false.
 */
package b12.b12.main.helpers

val deleteMessageCommentFailure: ((Boolean) -> Unit) -> Unit
    get() = { it(false) }
