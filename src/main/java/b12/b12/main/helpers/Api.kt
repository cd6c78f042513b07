/*
 * Puts the app's server calls behind static entry points that return at once and deliver results
 * through callbacks. Calls that do not read the user's access token start a coroutine on
 * Dispatchers.IO and run a worker function or object directly. The others read the access token
 * from LocalPreferences with the given Context and hand it, through notNull, to a handler object
 * built from the call's arguments; that handler makes the request and calls back. No state is kept
 * here between calls, and each token-based call uses whatever token LocalPreferences holds at the
 * moment it is made.
 */
package b12.b12.main.helpers

import android.content.Context

import b12.b12.main.helpers.Extensions.Companion.notNull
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
import b12.b12.models.token.TokenResponse
import b12.b12.models.trip.ActiveTrip
import b12.b12.models.trip.GeoPoint
import b12.b12.models.user.AppConfig
import b12.b12.models.user.DeviceInfo
import b12.b12.models.user.EmailAddressRequest
import b12.b12.models.user.FamilyBalance
import b12.b12.models.user.LogoutRequest
import b12.b12.models.user.PhoneNumberRequest
import b12.b12.models.user.ProfileRequest
import b12.b12.models.user.ProfileResponse
import b12.b12.models.user.ResetTeamsPasswordRequest
import b12.b12.models.user.TeamsCredentials
import b12.b12.models.user.TeamsNewPassword
import b12.b12.models.user.UserTenantConfig
import b12.b12.models.weeklyPlan.Week
import b12.b12.models.weeklyPlan.WeeklyPlan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MultipartBody

/**
 * Holds no instance state. Every entry point sits in the companion object, so callers write
 * Api.getProfile(...) and so on without creating an Api.
 */
class Api {
    companion object {
        /**
         * Has no callback, so the caller never learns whether the report reached the server.
         * ReportErrorCoroutine(error) builds the worker, and the trailing () then runs it.
         */
        fun reportErrorToB12(error: String) {
            // Each call makes a fresh CoroutineScope and drops the Job that launch returns.
            // Nothing here can cancel the work, and it is not tied to any screen's lifecycle.
            CoroutineScope(Dispatchers.IO).launch {  ReportErrorCoroutine(error)() }
        }

        /**
         * Reads no access token here. The Boolean and list that reach the callback are decided
         * entirely by fetchCountries.
         */
        fun getCountries(callback: (Boolean, List<Country>?) -> Unit) {
            CoroutineScope(Dispatchers.IO).launch {  fetchCountries(callback) }
        }

        fun getAppConfigs(callback: (Boolean, AppConfig?) -> Unit) {
            CoroutineScope(Dispatchers.IO).launch {  fetchAppConfigs(callback) }
        }

        fun verifyPhoneNumber(request: PhoneNumberRequest, callback: (Boolean) -> Unit) {
            // The package-qualified name is required. Inside the companion, an unqualified
            // verifyPhoneNumber(request, callback) would resolve to this member first, because
            // members beat top-level functions. That call would relaunch itself endlessly instead
            // of reaching the worker.
            CoroutineScope(Dispatchers.IO).launch {  b12.b12.main.helpers.verifyPhoneNumber(request, callback) }
        }

        /**
         * The Context is passed through to the worker rather than used to read an access token
         * here.
         */
        fun verifyEmailAddress(context: Context, request: EmailAddressRequest, callback: (Boolean, String?) -> Unit) {
            // verifyEmailAddressCoroutine takes the context last, unlike this method's argument order.
            CoroutineScope(Dispatchers.IO).launch {  verifyEmailAddressCoroutine(request, callback, context) }
        }

        fun verifyToken(phoneNumber: String, token: String, callback: (Boolean, TokenResponse?) -> Unit) {
            // Qualified for the same reason as verifyPhoneNumber: an unqualified call would
            // resolve to this companion member and recurse.
            CoroutineScope(Dispatchers.IO).launch {  b12.b12.main.helpers.verifyToken(phoneNumber, token, callback) }
        }

        fun verifyEmailToken(email: String, token: String, callback: (Boolean, TokenResponse?) -> Unit) {
            CoroutineScope(Dispatchers.IO).launch {  verifyEmailTokenCoroutine(email, token, callback) }
        }

        fun refreshToken(token: String, callback: (Boolean, TokenResponse?) -> Unit) {
            // The caller supplies the token instead of it being read from LocalPreferences, so the
            // caller chooses which token is refreshed. As with ReportErrorCoroutine, the worker is
            // built first and then run by the trailing ().
            CoroutineScope(Dispatchers.IO).launch {  RefreshTokenCoroutine(token, callback)() }
        }

        fun getProfile(context: Context, callback: (Boolean, ProfileResponse?) -> Unit) {
            // This is the token pattern the rest of the file repeats. The stored access token and
            // a GetProfileLambda wrapping the callback go to notNull. Whether the handler runs
            // with no stored token is decided by notNull, not by this method.
            LocalPreferences.getAccessToken(context).notNull(GetProfileLambda(callback))
        }

        /**
         * Every filter defaults to null, so callers usually pass only what they need by name. For
         * example, getMessages(ctx, pageNumber = 1, pageSize = 20, isUrgent = true) { ok, list ->
         * ... } leaves the other ten filters null, and the trailing lambda fills callback.
         */
        fun getMessages(context: Context, pageNumber: Int? = null, pageSize: Int? = null, filterText: String? = null,
                        startTime: String? = null, endTime: String? = null, recipientId: Long? = null,
                        isRead: Boolean? = null, isUrgent: Boolean? = null, tenantId: Int? = null,
                        isCalendar: Boolean? = null, isFavorite: Boolean? = null,
                        categoryId: Int? = null, subjectId: Int? = null, callback: (Boolean, List<Message>?) -> Unit) {
            // The arguments are positional. Their order must match the GetMessagesLambda
            // parameters exactly. Several share a type, such as Boolean? and Int?, so a swap would
            // still compile.
            LocalPreferences.getAccessToken(context).notNull(GetMessagesLambda(pageNumber, pageSize, filterText, startTime, endTime, recipientId,
                isRead, isUrgent, tenantId, isCalendar, isFavorite, categoryId, subjectId, callback))
        }

        /**
         * Offers fewer filters than getMessages: there is no time range, recipient, calendar,
         * favourite, category or subject.
         */
        fun getDeletedMessages(context: Context, pageNumber: Int? = null, pageSize: Int? = null, filterText: String? = null,
                               isRead: Boolean? = null, isUrgent: Boolean? = null, tenantId: Int? = null,
                               callback: (Boolean, List<Message>?) -> Unit) {
            // Same positional rule as getMessages. Several neighbouring parameters share a type,
            // so keep this order in step with DeletedMessagesLauncher.
            LocalPreferences.getAccessToken(context).notNull(DeletedMessagesLauncher(pageNumber, pageSize, filterText,
                isRead, isUrgent, tenantId, callback))
        }

        /**
         * The callback has no Boolean flag, unlike its neighbours, so callers can judge the
         * outcome only from the list they receive.
         */
        fun getMessagesCategories(context: Context, callback: (List<MessageFilterCategory>?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(GetMessagesCategoriesLambda(callback))
        }

        fun getMessageById(context: Context, messageId: Long, callback: (Boolean, Message?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(GetMessageByIdLauncher(messageId, callback))
        }

        fun addUserMessageReminder(context: Context, request: ReminderRequest, callback: (Boolean) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(AddUserMessageReminderLauncher(request, callback))
        }

        /**
         * The callback is nullable, so callers that don't need the outcome may pass null. The
         * request is a list, so several message statuses travel in one call.
         */
        fun updateMessageStatus(context: Context, request: List<MessageStatusRequest>, callback: ((Boolean) -> Unit)?) {
            LocalPreferences.getAccessToken(context).notNull(UpdateMessageStatusAction(request, callback))
        }

        fun getMessageComments(context: Context, messageId: Long, callback: (Boolean, Conversation?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(GetMessageCommentsLauncher(messageId, callback))
        }

        /**
         * Like updateMessageStatus, this accepts a null callback.
         */
        fun addMessageComment(context: Context, request: CommentRequest, callback: ((Boolean) -> Unit)?) {
            LocalPreferences.getAccessToken(context).notNull(AddMessageCommentLauncher(request, callback))
        }

        /**
         * Also accepts a null callback. The handler is built by deleteMessageCommentLauncher.
         */
        fun deleteMessageComment(context: Context, request: DeleteCommentRequest, callback: ((Boolean) -> Unit)?) {
            LocalPreferences.getAccessToken(context).notNull(deleteMessageCommentLauncher(request, callback))
        }

        /**
         * The files must already be MultipartBody.Part values when passed in. Unlike most
         * callbacks here, the list handed back is declared non-null.
         */
        fun uploadFiles(context: Context, files: List<MultipartBody.Part>,
                        callback: (Boolean, List<Attachment>) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(UploadFilesTokenCallback(files, callback))
        }

        fun updateUserPreferences(context: Context, request: TenantPreferences, callback: (Boolean) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(UserPreferencesUpdater(request, callback))
        }

        fun getTenantAbout(context: Context, tenantId: Int, callback: (Boolean, TenantAbout?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(TenantAboutTokenHandler(tenantId, callback))
        }

        fun getFamilyBalance(context: Context, tenantId: Int, callback: (Boolean, FamilyBalance?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(FamilyBalanceLoader(tenantId, callback))
        }

        /**
         * Identifies the tenant by the String originTenantId. Other methods such as
         * getTenantAbout, getFamilyBalance, getUserTenantConfig and getActiveTrips take an Int
         * tenantId instead, and the two are not interchangeable in these signatures.
         */
        fun getTeamsCredentials(context: Context, originTenantId: String, callback: (Boolean, List<TeamsCredentials>?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(GetTeamsCredentialsLambda(originTenantId, callback))
        }

        fun resetTeamsPassword(context: Context, request: ResetTeamsPasswordRequest, callback: (Boolean, TeamsNewPassword?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(ResetTeamsPasswordHandler(request, callback))
        }

        fun getUserTenantConfig(context: Context, tenantId: Int, callback: (Boolean, UserTenantConfig?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(TenantConfigTokenHandler(tenantId, callback))
        }

        fun childPickupRequest(context: Context, request: ChildPickupRequest, callback: (Boolean) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(ChildPickupRequestHandler(request, callback))
        }

        fun getFeedbackSubjects(context: Context, tenantUserId: Long, originTenantId: String, callback: (Boolean, List<FeedbackSubject>?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(FeedbackSubjectsFetcher(tenantUserId, originTenantId, callback))
        }

        fun addUserTenantFeedback(context: Context, request: FeedbackRequest, callback: (Boolean) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(AddUserTenantFeedbackHandler(request, callback))
        }

        fun getActiveTrips(context: Context, tenantId: Int, callback: (Boolean, List<ActiveTrip>?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(GetActiveTripsTokenHandler(tenantId, callback))
        }

        /**
         * Takes no Context and reads no access token. It launches fetchBusLastLocation straight
         * onto Dispatchers.IO, like getCountries.
         */
        fun getBusLastLocation(tripInstanceId: Long, callback: (Boolean, GeoPoint?) -> Unit) {
            CoroutineScope(Dispatchers.IO).launch {  fetchBusLastLocation(tripInstanceId, callback) }
        }

        /**
         * Has no callback, so the caller cannot tell whether the device info was stored.
         */
        fun updateDeviceInfo(context: Context, request: DeviceInfo) {
            LocalPreferences.getAccessToken(context).notNull(UpdateDeviceInfoHandler(request))
        }

        /**
         * The messageId defaults to null. In that case the handler is built with no message id at
         * all.
         */
        fun getUserReminders(context: Context, messageId: Long? = null, callback: (Boolean, List<Reminder>?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(UserRemindersTokenHandler(messageId, callback))
        }

        fun updateUserReminder(context: Context, request: ReminderRequest, callback: (Boolean) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(UserReminderUpdater(request, callback))
        }

        fun updateProfile(context: Context, request: ProfileRequest, callback: (Boolean) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(UpdateProfileAction(request, callback))
        }

        /**
         * Takes no callback, so the caller cannot learn when or whether the server call finished.
         * Anything that must follow a confirmed logout cannot be chained from here.
         */
        fun logout(context: Context, request: LogoutRequest) {
            LocalPreferences.getAccessToken(context).notNull(LogoutLauncher(request))
        }

        fun getChildPickupRequestConfig(context: Context, originTenantId: String, callback: (Boolean, ChildPickupRequestConfig?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(ChildPickupRequestConfigTokenHandler(originTenantId, callback))
        }

        /**
         * The only input besides the Context is the callback. Which user's data is affected comes
         * solely from the stored access token.
         */
        fun deleteUserData(context: Context, callback: (Boolean) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(deleteUserDataLauncher(callback))
        }

        fun getLostItems(context: Context, originTenantId: String, callback: (Boolean, List<LostItem>?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(LostItemsLaunch(originTenantId, callback))
        }

        /**
         * Returns the same LostItem type as getLostItems, but through a separate handler,
         * GetRequestedItemsLambda.
         */
        fun getRequestedItems(context: Context, originTenantId: String, callback: (Boolean, List<LostItem>?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(GetRequestedItemsLambda(originTenantId, callback))
        }

        fun getLostAndFoundConfigs(context: Context, originTenantId: String, callback: (Boolean, LostAndFoundConfigs?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(LostAndFoundConfigsLaunch(originTenantId, callback))
        }

        fun requestLostItem(context: Context, request: LostItemRequest, callback: (Boolean) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(RequestLostItemHandler(request, callback))
        }

        fun withdrawLostItem(context: Context, request: WithdrawLostItemRequest, callback: (Boolean) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(ApiWithdrawLostItemHandler(request, callback))
        }

        /**
         * The handler takes tenantUserId before originTenantId, the reverse of this method's
         * parameter order. The types differ (Long and String), so a swap would not compile.
         */
        fun getStudentsAndSubjects(context: Context, originTenantId: String, tenantUserId: Long, callback: (Boolean, List<StudentSubject>?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(GetStudentsAndSubjectsLambda(tenantUserId, originTenantId, callback))
        }

        /**
         * Uses the same reordering of tenantUserId and originTenantId as getStudentsAndSubjects.
         * The three Long ids studentId, subjectId and termId share a type, so their order must
         * match ChildMarksTokenHandler exactly; a swap would still compile.
         */
        fun getChildMarks(context: Context, originTenantId: String, tenantUserId: Long, studentId: Long, subjectId: Long, termId: Long, callback: (Boolean, List<ChildMarks>?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(ChildMarksTokenHandler(tenantUserId, originTenantId, studentId, subjectId, termId, callback))
        }

        /**
         * The studentId and subjectId are both Long, so their order must stay in step with
         * EducationalMaterialsLoader.
         */
        fun getEducationalMaterials(context: Context, originTenantId: String, studentId: Long, subjectId: Long, callback: (Boolean, List<EducationalMaterial>?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(EducationalMaterialsLoader(originTenantId, studentId, subjectId, callback))
        }

        /**
         * Only the tenant and student are passed, with no subject, so this call is not scoped to
         * one subject.
         */
        fun getGradedAssignments(context: Context, originTenantId: String, studentId: Long, callback: (Boolean, List<Assignment>?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(GradedAssignmentsFetcher(originTenantId, studentId, callback))
        }

        /**
         * Takes the same inputs as getGradedAssignments but goes through a different handler.
         */
        fun getActiveAssignments(context: Context, originTenantId: String, studentId: Long, callback: (Boolean, List<Assignment>?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(GetActiveAssignmentsTokenHandler(originTenantId, studentId, callback))
        }

        fun getWeeks(context: Context, originTenantId: String, callback: (Boolean, List<Week>?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(WeeksTokenHandler(originTenantId, callback))
        }

        /**
         * The weekId and studentId are both Long and are passed in that order. Reordering either
         * side would still compile, so WeeklyPlanTokenHandler's parameters must match this order.
         */
        fun getStudentWeeklyPlan(context: Context, originTenantId: String, weekId: Long, studentId: Long, callback: (Boolean, WeeklyPlan?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(WeeklyPlanTokenHandler(originTenantId, weekId, studentId, callback))
        }

        /**
         * Follows the same token pattern. The tenant and student ids go to
         * EducationalAppsTokenHandler in the order this method receives them.
         */
        fun getStudentEducationalApps(context: Context, originTenantId: String, studentId: Long, callback: (Boolean, List<EducationalAppCredential>?) -> Unit) {
            LocalPreferences.getAccessToken(context).notNull(EducationalAppsTokenHandler(originTenantId, studentId, callback))
        }
    }
}
