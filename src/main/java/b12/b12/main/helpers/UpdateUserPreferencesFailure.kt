/*
 * Reports false to an optional callback for a failed user-preferences update.
 */
package b12.b12.main.helpers

class UpdateUserPreferencesFailure(private val callback: ((Boolean) -> Unit)?) {

    fun invokeSuspend() {
        Extensions.notNull(callback, { handler ->
            handler(false)
        })
    }
}
