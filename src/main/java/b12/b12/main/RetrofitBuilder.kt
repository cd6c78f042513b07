package b12.b12.main

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds one Retrofit client per backend host, each built once when the object is first touched.
 */
object RetrofitBuilder {

    /**
     * These properties are initialized in declaration order on first access, so a failure building
     * any client fails the whole object.
     */
    val apiService: ApiService = getRetrofit().create(ApiService::class.java)
    val trackingApiService: TrackingApiService =
        getTrackingRetrofit().create(TrackingApiService::class.java)
    val authApiService: AuthApiService = getAuthRetrofit().create(AuthApiService::class.java)
    /**
     * Reuses the ApiService interface against a different host, so its calls go to the error
     * report server.
     */
    val errorReportApiService: ApiService =
        getErrorReportRetrofit().create(ApiService::class.java)

    private fun getRetrofit( ): Retrofit {
        // Each host gets its own OkHttpClient, so connection pools and timeouts are not shared
        // between them.
        val httpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
        val builder = Retrofit.Builder()
            .baseUrl("https://core.transit.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
        return builder.build()
    }

    private fun getTrackingRetrofit(): Retrofit {
        val httpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
        val builder =  Retrofit.Builder()
            .baseUrl("https://tracking.transit.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
        return builder.build()
    }

    private fun getAuthRetrofit(): Retrofit {
        val httpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
        val builder =  Retrofit.Builder()
            .baseUrl("https://identity.transit.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
        return builder.build()
    }

    private fun getErrorReportRetrofit(): Retrofit {
        val httpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
        val builder =  Retrofit.Builder()
            .baseUrl("https://notify.transit.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
        return builder.build()
    }
}
