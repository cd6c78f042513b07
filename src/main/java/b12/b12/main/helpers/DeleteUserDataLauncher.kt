/*
 * Builds a function that takes a token and launches user-data deletion in a new IO coroutine;
 * results come only through the callback.
 */
package b12.b12.main.helpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun deleteUserDataLauncher(
    callback: (Boolean) -> Unit
): (String) -> Unit = { token: String ->
    CoroutineScope(Dispatchers.IO).launch {
        deleteUserDataAndReport(token, callback)
    }
}
