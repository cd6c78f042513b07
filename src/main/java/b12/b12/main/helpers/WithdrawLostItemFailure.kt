/*
 * Reports a failed withdrawal by passing false to the callback through Extensions.notNull.
 */
package b12.b12.main.helpers

fun withdrawLostItemFailure(callback: (Boolean) -> Unit) {
    Extensions.notNull(callback) {
        it(false)
    }
}
