/*
 * Declares the tracking call that fetches a trip instance's newest geopoint; its leading slash
 * resolves against the host root.
 */
package b12.b12.main

import b12.b12.models.trip.GeoPoint

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface TrackingApiService {
    @GET("/events/get_newest_instance_geopoint/{tripInstanceId}")
    suspend fun getBusLastLocation(@Path("tripInstanceId") tripInstanceId:Long) : Response<GeoPoint>
}
