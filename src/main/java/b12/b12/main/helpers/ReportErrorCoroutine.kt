/*
 * Sends one error string to the error report service and swallows any failure, so reporting never
 * throws to its caller.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder

internal class ReportErrorCoroutine(
    private val error: String
) {
    suspend operator fun invoke() {
        try {
            RetrofitBuilder.errorReportApiService.reportErrorToB12(this.error)
        } catch (_: Throwable) {}
    }
}
