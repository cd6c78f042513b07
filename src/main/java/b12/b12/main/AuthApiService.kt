/*
 * Declares the Retrofit sign-in calls. A phone number or email address is first posted for
 * verification. The resulting code is then traded at the form-encoded token endpoint for a
 * TokenResponse, and the same endpoint renews tokens with a refresh token. No method takes a user
 * token; each token endpoint call carries a preset Basic Authorization header by default.
 */
package b12.b12.main

import b12.b12.models.token.TokenResponse
import b12.b12.models.user.EmailAddressRequest
import b12.b12.models.user.PhoneNumberRequest

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthApiService {

    @POST("/api/verify_phone_number")
    suspend fun verifyPhoneNumber(
        @Body request: PhoneNumberRequest
    ): Response<ResponseBody>

    /**
     * The Authorization header and grant type have defaults that fill the fixed values. Because a
     * defaulted parameter comes first and required ones follow, callers must pass phoneNumber and
     * verificationToken by name.
     */
    @FormUrlEncoded
    @POST("/connect/token")
    suspend fun verifyToken(
        @Header("Authorization") authorization: String = "Basic cGhvbmVfbnVtYmVyX2F1dGhlbnRpY2F0aW9uOnNlY3JldA==",
        @Field("phone_number") phoneNumber: String,
        @Field("grant_type") grantType: String = "phone_number_token",
        @Field("verification_token") verificationToken: String
    ): Response<TokenResponse>

    /**
     * Sends grant_type refresh_token with the stored refresh token; the reply is the same
     * TokenResponse shape as the sign-in exchange.
     */
    @FormUrlEncoded
    @POST("/connect/token")
    suspend fun refreshToken(
        @Header("Authorization") authorization: String = "Basic cGhvbmVfbnVtYmVyX2F1dGhlbnRpY2F0aW9uOnNlY3JldA==",
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("refresh_token") refreshToken: String
    ): Response<TokenResponse>

    @POST("/api/verify_email_address")
    suspend fun verifyEmailAddress(
        @Body request: EmailAddressRequest
    ): Response<ResponseBody>

    /**
     * The email flow uses its own preset header value and the email_address_token grant type,
     * paired with the email_address field.
     */
    @FormUrlEncoded
    @POST("/connect/token")
    suspend fun verifyEmailToken(
        @Header("Authorization") authorization: String = "Basic ZW1haWxfYWRkcmVzc19hdXRoZW50aWNhdGlvbjpzZWNyZXQ=",
        @Field("email_address") emailAddress: String,
        @Field("grant_type") grantType: String = "email_address_token",
        @Field("verification_token") verificationToken: String
    ): Response<TokenResponse>
}
