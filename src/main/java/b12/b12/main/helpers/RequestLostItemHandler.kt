/*
 * Takes a token and starts a lost-item request on an IO coroutine, where RequestLostItemCoroutine
 * sends it and reports success through callback.
 */
package b12.b12.main.helpers

import b12.b12.models.lostAndFound.LostItemRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RequestLostItemHandler(private val request: LostItemRequest, private val callback: (successful: Boolean) -> Unit): (String) -> Unit {

    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            RequestLostItemCoroutine(token, request, callback)()
        }
    }
}
