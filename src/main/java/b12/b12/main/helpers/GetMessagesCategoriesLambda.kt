/*
 * Wraps the categories callback as a function of a token, so invoking it with a token starts the
 * category fetch on a new IO coroutine.
 */
package b12.b12.main.helpers

import b12.b12.models.message.MessageFilterCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class GetMessagesCategoriesLambda(private val callback: (List<MessageFilterCategory>?) -> Unit) :
    (String) -> Unit {
    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            fetchMessagesCategories(token, callback)
        }
    }

}
