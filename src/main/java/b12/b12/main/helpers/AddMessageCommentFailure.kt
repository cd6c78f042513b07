/*
 * Reports failure by calling the given result callback with false.
 */
package b12.b12.main.helpers

internal object AddMessageCommentFailure : ((Boolean) -> Unit) -> Unit {

    override fun invoke(callback: (Boolean) -> Unit) = callback(false)
}
