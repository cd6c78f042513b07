/*
 * Builds one Retrofit client per backend host and exposes a typed service for each: main backend,
 * tracking, identity and error reporting. Each client gets its own OkHttpClient and Gson
 * conversion, and its base URL comes from Constants unless the b12.server property overrides all
 * four.
 */
package b12.b12.main

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitBuilder {

    /**
     * Each service is created once, when the object is first touched, so b12.server must be set
     * before then; later changes to it have no effect.
     */
    val apiService: ApiService = getRetrofit().create(ApiService::class.java)
    val trackingApiService: TrackingApiService =
        getTrackingRetrofit().create(TrackingApiService::class.java)
    val authApiService: AuthApiService = getAuthRetrofit().create(AuthApiService::class.java)
    /**
     * Uses the same ApiService interface as apiService, but its calls go to the report host, so
     * every method path resolves against that base instead.
     */
    val errorReportApiService: ApiService =
        getErrorReportRetrofit().create(ApiService::class.java)

    /**
     * The system property b12.server (e.g. http://127.0.0.1:8080/) points every host at one local
     * server, as runs and tests on this machine do.
     */
    private fun baseUrl(url: String): String = System.getProperty("b12.server") ?: url

    /**
     * All four builders share one setup: 60-second read and connect timeouts and Gson bodies, with
     * only the base URL differing, so a timeout change must be repeated in each.
     */
    private fun getRetrofit( ): Retrofit {
        val httpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl(Constants.BACKEND_BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
        return builder.build()
    }

    private fun getTrackingRetrofit(): Retrofit {
        val httpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
        val builder =  Retrofit.Builder()
            .baseUrl(baseUrl(Constants.TRACKING_BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
        return builder.build()
    }

    private fun getAuthRetrofit(): Retrofit {
        val httpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
        val builder =  Retrofit.Builder()
            .baseUrl(baseUrl(Constants.IDENTITY_BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
        return builder.build()
    }

    private fun getErrorReportRetrofit(): Retrofit {
        val httpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
        val builder =  Retrofit.Builder()
            .baseUrl(baseUrl(Constants.B12_REPORT_BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
        return builder.build()
    }
}
