package b12.b12.main.helpers

import okhttp3.ResponseBody
import retrofit2.Response

/**======================================================================================
 * AddMessageCommentSuccess
 *-------------------------------------------------------------------------------------*/
internal class AddMessageCommentSuccess(
    private val res: Response<ResponseBody>
) : Function1<(Boolean) -> Unit, Unit> {

    /**======================================================================================
     * AddMessageCommentSuccess.invoke(Function1)
     * @param it (Boolean) -> Unit
     * @return Unit
     *-------------------------------------------------------------------------------------*/
    override fun invoke(it: (Boolean) -> Unit): Unit {
        // Any HTTP status outside 200..299 reports false, so a 404 or 500 reaches the callback as
        // a plain failure, with no body or code passed on.
        if (this.res.isSuccessful) {
            it(true)
        } else {
            it(false)
        }
    }
}
