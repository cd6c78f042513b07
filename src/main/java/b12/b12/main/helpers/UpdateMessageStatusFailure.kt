/*
 * Reports a failed message status update to the optional callback as false.
 */
package b12.b12.main.helpers

import b12.b12.main.helpers.Extensions.Companion.notNull

class UpdateMessageStatusFailure(private val callback: ((success: Boolean) -> Unit)?) {

    fun invoke() {
        notNull(callback) { it(false) }
    }
}
