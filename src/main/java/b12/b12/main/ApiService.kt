/*
 * Declares the Retrofit contract for the app's main backend. It covers profile, messages with
 * their comments and reminders, weekly plans, marks, assignments, lost-and-found, trips, feedback
 * and tenant settings. Retrofit builds the implementation from these annotations, and each suspend
 * method makes one HTTP call. Most methods return a Response, so a non-2xx status comes back as
 * data for the caller to check rather than as an exception. Almost every method takes the
 * Authorization value from the caller on each call, so storing and refreshing tokens happens
 * outside this interface. Tenant scope is passed explicitly, as an Int tenantId or a String
 * OriginTenantId depending on the endpoint.
 */
package b12.b12.main

import b12.b12.models.assignments.Assignment
import b12.b12.models.attachment.Attachment
import b12.b12.models.childPickupRequest.ChildPickupRequest
import b12.b12.models.childPickupRequest.ChildPickupRequestConfig
import b12.b12.models.comment.CommentRequest
import b12.b12.models.comment.Conversation
import b12.b12.models.comment.DeleteCommentRequest
import b12.b12.models.country.Country
import b12.b12.models.credentials.EducationalAppCredential
import b12.b12.models.feedback.FeedbackRequest
import b12.b12.models.feedback.FeedbackSubject
import b12.b12.models.lostAndFound.LostAndFoundConfigs
import b12.b12.models.lostAndFound.LostItem
import b12.b12.models.lostAndFound.LostItemRequest
import b12.b12.models.lostAndFound.WithdrawLostItemRequest
import b12.b12.models.marks.ChildMarks
import b12.b12.models.marks.StudentSubject
import b12.b12.models.materials.EducationalMaterial
import b12.b12.models.message.Message
import b12.b12.models.message.MessageFilterCategory
import b12.b12.models.message.MessageStatusRequest
import b12.b12.models.message.Reminder
import b12.b12.models.message.ReminderRequest
import b12.b12.models.tenant.TenantAbout
import b12.b12.models.tenant.TenantPreferences
import b12.b12.models.trip.ActiveTrip
import b12.b12.models.user.AppConfig
import b12.b12.models.user.DeviceInfo
import b12.b12.models.user.FamilyBalance
import b12.b12.models.user.LogoutRequest
import b12.b12.models.user.ProfileRequest
import b12.b12.models.user.ProfileResponse
import b12.b12.models.user.ResetTeamsPasswordRequest
import b12.b12.models.user.TeamsCredentials
import b12.b12.models.user.TeamsNewPassword
import b12.b12.models.user.UserTenantConfig
import b12.b12.models.weeklyPlan.Week
import b12.b12.models.weeklyPlan.WeeklyPlan

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it from the host root and drops any path
 * segment in the base URL. For example, a base of host plus a v1 segment still sends GetProfile to
 * host plus /api/Profiles/GetProfile.
 */
interface ApiService {

    /**
     * The token string is sent verbatim as the header value; nothing is prepended here, so the
     * caller must include whatever scheme prefix the server expects.
     */
    @GET("/api/Profiles/GetProfile")
    suspend fun getProfile(@Header("Authorization") token: String): Response<ProfileResponse>

    /**
     * The reply is kept as a raw ResponseBody and never parsed; a caller that reads it from body()
     * must close it, as OkHttp requires, to release the connection.
     */
    @POST("/api/Profiles/UpdateProfile")
    suspend fun updateProfile(
        @Header("Authorization") authorizationHeader: String,
        @Body request: ProfileRequest
    ): Response<ResponseBody>

    /**
     * Retrofit adds each MultipartBody.Part exactly as built, so the caller sets every part's form
     * name, file name and content type. The reply is decoded into the list of Attachment entries.
     */
    @POST("/api/Profiles/UploadFiles")
    @Multipart
    suspend fun uploadFiles(
        @Header("Authorization") authorizationHeader: String,
        @Part files: List<MultipartBody.Part>
    ): Response<List<Attachment>>

    /**
     * Every filter is nullable and defaults to null, and Retrofit leaves out any query parameter
     * whose value is null. A bare getAllMessages(token) call therefore sends only the header.
     * Passing pageNumber = 2 and pageSize = 20 adds just Page=2&PageSize=20. StartTime and EndTime
     * are plain strings, so the caller does the date formatting.
     */
    @GET("/api/Messages/GetAll")
    suspend fun getAllMessages(
        @Header("Authorization") token: String,
        @Query("Page") pageNumber: Int? = null,
        @Query("PageSize") pageSize: Int? = null,
        @Query("FilterText") filterText: String? = null,
        @Query("StartTime") startTime: String? = null,
        @Query("EndTime") endTime: String? = null,
        @Query("RecipientId") recipientId: Long? = null,
        @Query("IsRead") isRead: Boolean? = null,
        @Query("IsUrgent") isUrgent: Boolean? = null,
        @Query("TenantId") tenantId: Int? = null,
        @Query("IsCalendar") isCalendar: Boolean? = null,
        @Query("IsFavorite") isFavorite: Boolean? = null,
        @Query("CategoryId") categoryId: Int? = null,
        @Query("SubjectId") subjectId: Int? = null
    ): Response<List<Message>>

    @GET("/api/Messages/GetUserMessagesCategories")
    suspend fun getUserMessagesCategories(
        @Header("Authorization") authorizationHeader: String
    ): Response<List<MessageFilterCategory>>

    /**
     * OriginTenantId is a String here, while trip, about, config and balance calls take a tenantId
     * Int. The name and type must match each endpoint, because Retrofit sends the name exactly as
     * written.
     */
    @GET("/api/Profiles/GetWeeks")
    suspend fun getWeeks(
        @Header("Authorization") authorizationHeader: String,
        @Query("OriginTenantId") originTenantId: String
    ): Response<List<Week>>

    /**
     * The wire name is lowercase tenantId, unlike TenantId in getAllMessages; the case is kept as
     * written.
     */
    @GET("/api/Tracking/GetUserActiveTrips")
    suspend fun getActiveTrips(
        @Header("Authorization") authorizationHeader: String,
        @Query("tenantId") tenantId: Int
    ): Response<List<ActiveTrip>>

    /**
     * Takes no Authorization header, so it can be called while no token is held.
     */
    @GET("/api/Apps/GetMobileAppConfiguration")
    suspend fun getMobileAppConfiguration(): Response<AppConfig>

    /**
     * The body is a list, so several message status changes travel in one request; an empty list
     * still makes the call.
     */
    @POST("/api/Messages/UpdateUserMessagesStatus")
    suspend fun updateMessageStatus(
        @Header("Authorization") token: String,
        @Body request: List<MessageStatusRequest>
    ): Response<ResponseBody>

    @GET("/api/Profiles/GetUserRelatedTeamsCredentials")
    suspend fun getTeamsCredentials(
        @Header("Authorization") authorizationHeader: String,
        @Query("OriginTenantId") originTenantId: String
    ): Response<List<TeamsCredentials>>

    @POST("/api/Profiles/ResetUserPassword")
    suspend fun resetTeamsPassword(
        @Header("Authorization") authorizationHeader: String,
        @Body request: ResetTeamsPasswordRequest
    ): Response<TeamsNewPassword>

    @GET("/api/Profiles/GetStudentEducationalAppsCredentials")
    suspend fun getStudentEducationalApps(
        @Header("Authorization") authorizationHeader: String,
        @Query("OriginTenantId") originTenantId: String,
        @Query("studentId") studentId: Long
    ): Response<List<EducationalAppCredential>>

    /**
     * Both weekId and studentId are non-null Longs, so both query values appear on every request.
     */
    @GET("/api/Profiles/GetStudentWeeklyPlan")
    suspend fun getStudentWeeklyPlan(
        @Header("Authorization") authorizationHeader: String,
        @Query("OriginTenantId") originTenantId: String,
        @Query("weekId") weekId: Long,
        @Query("studentId") studentId: Long
    ): Response<WeeklyPlan>

    @POST("/api/Profiles/AddUserTenantFeedback")
    suspend fun addUserTenantFeedback(
        @Header("Authorization") authorizationHeader: String,
        @Body request: FeedbackRequest
    ): Response<ResponseBody>

    @GET("/api/Profiles/GetUserFeedbackSubjects")
    suspend fun getUserFeedbackSubjects(
        @Header("Authorization") authorizationHeader: String,
        @Query("tenantUserId") tenantUserId: Long,
        @Query("OriginTenantId") originTenantId: String
    ): Response<List<FeedbackSubject>>

    @GET("/api/Profiles/GetPublishedResources")
    suspend fun getEducationalMaterials(
        @Header("Authorization") authorizationHeader: String,
        @Query("OriginTenantId") originTenantId: String,
        @Query("studentId") studentId: Long,
        @Query("subjectId") subjectId: Long
    ): Response<List<EducationalMaterial>>

    /**
     * Calls the marks-config endpoint and decodes its reply as a list of StudentSubject.
     */
    @GET("/api/Profiles/GetMarksConfig")
    suspend fun getStudentsAndSubjects(
        @Header("Authorization") authorizationHeader: String,
        @Query("tenantUserId") tenantUserId: Long,
        @Query("OriginTenantId") originTenantId: String
    ): Response<List<StudentSubject>>

    /**
     * All five query values are non-null, so every request carries the user, tenant, student,
     * subject and term together.
     */
    @GET("/api/Profiles/GetChildMarks")
    suspend fun getChildMarks(
        @Header("Authorization") authorizationHeader: String,
        @Query("tenantUserId") tenantUserId: Long,
        @Query("OriginTenantId") originTenantId: String,
        @Query("studentId") studentId: Long,
        @Query("subjectId") subjectId: Long,
        @Query("termId") termId: Long
    ): Response<List<ChildMarks>>

    /**
     * The Kotlin parameter messageId goes on the wire as userMessageId.
     */
    @GET("/api/Messages/GetUserMessage")
    suspend fun getMessageById(
        @Header("Authorization") authorizationHeader: String,
        @Query("userMessageId") messageId: Long
    ): Response<Message>

    @GET("/api/Messages/GetUserConversation")
    suspend fun getMessageComments(
        @Header("Authorization") authorizationHeader: String,
        @Query("userMessageId") messageId: Long
    ): Response<Conversation>

    /**
     * Removal goes through a POST carrying a DeleteCommentRequest body, not through an HTTP
     * DELETE.
     */
    @POST("/api/Messages/DeleteUserMessageComment")
    suspend fun deleteMessageComment(
        @Header("Authorization") authorizationHeader: String,
        @Body request: DeleteCommentRequest
    ): Response<ResponseBody>

    @POST("/api/Messages/AddUserMessageComment")
    suspend fun addMessageComment(
        @Header("Authorization") authorizationHeader: String,
        @Body request: CommentRequest
    ): Response<ResponseBody>

    /**
     * Takes the same parameters and result type as getGradedAssignments; only the path picks
     * active versus graded work.
     */
    @GET("/api/Profiles/GetStudentActiveAssignments")
    suspend fun getActiveAssignments(
        @Header("Authorization") authorizationHeader: String,
        @Query("OriginTenantId") originTenantId: String,
        @Query("studentId") studentId: Long
    ): Response<List<Assignment>>

    @GET("/api/Profiles/GetStudentGradedAssignments")
    suspend fun getGradedAssignments(
        @Header("Authorization") authorizationHeader: String,
        @Query("OriginTenantId") originTenantId: String,
        @Query("studentId") studentId: Long
    ): Response<List<Assignment>>

    /**
     * Declares no return type, so the caller never sees the status or body. As with any Retrofit
     * suspend method that does not return Response, a non-2xx reply is thrown as an HttpException.
     */
    @POST("/api/Profiles/UpdateUserDeviceInfo")
    suspend fun updateDeviceInfo(
        @Header("Authorization") authorizationHeader: String,
        @Body request: DeviceInfo
    )

    @POST("/api/Profiles/UpdateUserPreferences")
    suspend fun updateUserPreferences(
        @Header("Authorization") authorizationHeader: String,
        @Body request: TenantPreferences
    ): Response<ResponseBody>

    /**
     * Like updateDeviceInfo, it returns nothing, so a failed reply reaches the caller as a thrown
     * exception rather than a Response.
     */
    @POST("/api/Profiles/Logout")
    suspend fun logout(
        @Header("Authorization") authorizationHeader: String,
        @Body request: LogoutRequest
    )

    /**
     * Needs no token, so the country list can be loaded before any credentials exist.
     */
    @GET("/api/Lookups/GetCountries")
    suspend fun getCountries(): Response<List<Country>>

    /**
     * Sends an HTTP DELETE with only the Authorization header and no body or query.
     */
    @DELETE("/api/Profiles/DeleteMe")
    suspend fun deleteUserData(
        @Header("Authorization") authorizationHeader: String
    ): Response<ResponseBody>

    /**
     * Accepts a subset of getAllMessages' filters. It has no time range, recipient, calendar,
     * favorite, category or subject filter, and a null filter is omitted.
     */
    @GET("/api/Messages/GetDeleted")
    suspend fun getDeletedMessages(
        @Header("Authorization") token: String,
        @Query("Page") pageNumber: Int? = null,
        @Query("PageSize") pageSize: Int? = null,
        @Query("FilterText") filterText: String? = null,
        @Query("IsRead") isRead: Boolean? = null,
        @Query("IsUrgent") isUrgent: Boolean? = null,
        @Query("TenantId") tenantId: Int? = null
    ): Response<List<Message>>

    @GET("/api/Tenants/GetTenantAboutUs")
    suspend fun getTenantAbout(
        @Header("Authorization") authorizationHeader: String,
        @Query("tenantId") tenantId: Int
    ): Response<TenantAbout>

    @POST("/api/LostAndFound/RequestLostItem")
    suspend fun requestLostItem(
        @Header("Authorization") authorizationHeader: String,
        @Body request: LostItemRequest
    ): Response<ResponseBody>

    /**
     * Sends no Authorization header and returns no Response, so errors are thrown. How the String
     * body is encoded depends on the converter registered on the Retrofit instance: a scalars
     * converter sends it raw, while a JSON converter writes it as a quoted string.
     */
    @POST("/api/Report")
    suspend fun reportErrorToB12( @Body errorDetails: String)

    @GET("/api/Profiles/GetUserTenantFeedbackConfig")
    suspend fun getUserTenantConfig(
        @Header("Authorization") authorizationHeader: String,
        @Query("tenantId") tenantId: Int
    ): Response<UserTenantConfig>

    @GET("/api/Profiles/GetUserFamilyBalance")
    suspend fun getUserFamilyBalance(
        @Header("Authorization") authorizationHeader: String,
        @Query("tenantId") tenantId: Int
    ): Response<FamilyBalance>

    /**
     * Tenant scope is the String OriginTenantId; the reply is a single LostAndFoundConfigs object,
     * not a list.
     */
    @GET("/api/LostAndFound/GetLostAndFoundConfig")
    suspend fun getLostAndFoundConfigs(
        @Header("Authorization") authorizationHeader: String,
        @Query("OriginTenantId") originTenantId: String
    ): Response<LostAndFoundConfigs>

    /**
     * Same signature and result type as getRequestedItems; only the path chooses which set of
     * LostItem entries comes back.
     */
    @GET("/api/LostAndFound/GetLostItems")
    suspend fun getLostItems(
        @Header("Authorization") authorizationHeader: String,
        @Query("OriginTenantId") originTenantId: String
    ): Response<List<LostItem>>

    @POST("/api/LostAndFound/WithdrawRequest")
    suspend fun withdrawLostItem(
        @Header("Authorization") authorizationHeader: String,
        @Body request: WithdrawLostItemRequest
    ): Response<ResponseBody>

    @GET("/api/LostAndFound/GetRequestedItems")
    suspend fun getRequestedItems(
        @Header("Authorization") authorizationHeader: String,
        @Query("OriginTenantId") originTenantId: String
    ): Response<List<LostItem>>

    @GET("/api/Profiles/GetUserChildRequestConfig")
    suspend fun getChildPickupRequestConfig(
        @Header("Authorization") authorizationHeader: String,
        @Query("OriginTenantId") originTenantId: String
    ): Response<ChildPickupRequestConfig>

    /**
     * Like the other write calls, it returns a raw ResponseBody, so success is read from the
     * Response status rather than from a parsed reply.
     */
    @POST("/api/Profiles/AddChildRequest")
    suspend fun addChildPickupRequest(
        @Header("Authorization") authorizationHeader: String,
        @Body request: ChildPickupRequest
    ): Response<ResponseBody>

    /**
     * msgId is optional. When it is null, the userMessageId query is omitted entirely, and when
     * set, the request carries that single id.
     */
    @GET("/api/Messages/GetUserMessageReminders")
    suspend fun getUserReminders(
        @Header("Authorization") authorizationHeader: String,
        @Query("userMessageId") msgId: Long? = null
    ): Response<List<Reminder>>

    /**
     * Creating and updating a reminder share the ReminderRequest body; only the path tells the
     * server which action to take.
     */
    @POST("/api/Messages/AddUserMessageReminder")
    suspend fun addUserMessageReminder(
        @Header("Authorization") authorizationHeader: String,
        @Body request: ReminderRequest
    ): Response<ResponseBody>

    @POST("/api/Messages/UpdateUserMessageReminder")
    suspend fun updateUserMessageReminder(
        @Header("Authorization") authorizationHeader: String,
        @Body request: ReminderRequest
    ): Response<ResponseBody>
}
