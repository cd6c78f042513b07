/*
 * Reports a failed reminder request by calling the callback with false.
 */
package b12.b12.main.helpers

internal fun addUserMessageReminderFailureWithContext(callback: (Boolean) -> Unit) = callback(false)
