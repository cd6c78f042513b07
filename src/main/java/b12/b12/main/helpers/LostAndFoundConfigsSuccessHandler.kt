package b12.b12.main.helpers

import b12.b12.models.lostAndFound.LostAndFoundConfigs
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

// Runs on the main dispatcher and hands the configs response to the callback.
class LostAndFoundConfigsSuccessHandler(private val callback: ((Boolean, LostAndFoundConfigs?) -> Unit)?, private val response: Response<LostAndFoundConfigs>) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused; a successful response may still pass a null body.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        Extensions.notNull(callback) {
            if (response.isSuccessful) {
                it(true, response.body())
            } else
                it(false, null)
        }
    }

}
