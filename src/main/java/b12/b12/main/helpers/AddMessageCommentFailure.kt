package b12.b12.main.helpers

/**======================================================================================
 * AddMessageCommentFailure
 *-------------------------------------------------------------------------------------*/
internal object AddMessageCommentFailure : Function1<(Boolean) -> Unit, Unit> {

    /**======================================================================================
     * AddMessageCommentFailure.invoke(Function1)
     * @param it (Boolean) -> Unit
     * @return Unit
     *-------------------------------------------------------------------------------------*/
    override fun invoke(it: (Boolean) -> Unit): Unit = it(false)
}
