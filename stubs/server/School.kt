// Stand-in for the app's servers (see StubServer.kt): the state and the endpoints of the school
// backend (main/ApiService.kt), the sign-in server (AuthApiService.kt), bus tracking
// (TrackingApiService.kt) and the error report server, on the data of stubs/server/seed.json.
package b12.stubs.server

import b12.b12.models.assignments.Assignment
import b12.b12.models.attachment.Attachment
import b12.b12.models.childPickupRequest.ChildPickupRequest
import b12.b12.models.childPickupRequest.ChildPickupRequestConfig
import b12.b12.models.childPickupRequest.TenantSubProfile
import b12.b12.models.comment.Comment
import b12.b12.models.comment.CommentRequest
import b12.b12.models.comment.Conversation
import b12.b12.models.comment.DeleteCommentRequest
import b12.b12.models.country.Country
import b12.b12.models.credentials.EducationalAppCredential
import b12.b12.models.feedback.FeedbackRequest
import b12.b12.models.feedback.FeedbackSubject
import b12.b12.models.lostAndFound.Configuration
import b12.b12.models.lostAndFound.LostAndFoundConfigs
import b12.b12.models.lostAndFound.LostItem
import b12.b12.models.lostAndFound.LostItemRequest
import b12.b12.models.lostAndFound.WithdrawLostItemRequest
import b12.b12.models.marks.ChildMarks
import b12.b12.models.marks.StudentSubject
import b12.b12.models.materials.EducationalMaterial
import b12.b12.models.message.Message
import b12.b12.models.message.MessageFilterCategory
import b12.b12.models.message.MessageFilterSubject
import b12.b12.models.message.MessageStatusRequest
import b12.b12.models.message.Reminder
import b12.b12.models.message.ReminderRequest
import b12.b12.models.tenant.TenantAbout
import b12.b12.models.tenant.TenantPreferences
import b12.b12.models.token.TokenResponse
import b12.b12.models.trip.ActiveTrip
import b12.b12.models.trip.ActiveTripInfo
import b12.b12.models.trip.TenantInfo
import b12.b12.models.user.AppConfig
import b12.b12.models.user.DeviceInfo
import b12.b12.models.user.EmailAddressRequest
import b12.b12.models.user.LogoutRequest
import b12.b12.models.user.PhoneNumberRequest
import b12.b12.models.user.Profile
import b12.b12.models.user.ProfileRequest
import b12.b12.models.user.ProfileResponse
import b12.b12.models.user.ResetTeamsPasswordRequest
import b12.b12.models.user.Subscription
import b12.b12.models.user.TeamsCredentials
import b12.b12.models.user.TeamsNewPassword
import b12.b12.models.user.UserTenantConfig
import b12.b12.models.weeklyPlan.Week
import b12.b12.models.weeklyPlan.WeeklyPlan

import java.io.File
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.random.Random

/** An answer that is not 200: its status and a message for the log and the body. */
internal class Bad(val status: Int, message: String) : Exception(message)

/** The key of a phone number (its digits) or an e-mail address (lower case). */
internal fun loginOf(text: String) = if ('@' in text) text.trim().lowercase() else text.filter(Char::isDigit)

internal fun <T> need(value: T?, what: String, status: Int = 400): T = value ?: throw Bad(status, what)

/** The value, or the default where Gson left a field of a non-null type empty. */
private fun <T> given(value: T?, default: T): T = value ?: default

/** What the error report server received. */
class ErrorReport(val text: String)

/** A signed-up user: their profile, sub-profiles and subscriptions. */
internal class Account(var profile: ProfileResponse)

internal class School(seedFile: File, private val base: String) {
    private val seed = Seed(seedFile, base)
    val files = seed.files
    var appConfig: AppConfig = seed.one("appConfig", AppConfig::class.java)
    private val countries = seed.list("countries", Country::class.java)
    private val subjects = seed.list("subjects", MessageFilterSubject::class.java).associateBy { it.subjectId!!.toLong() }
    private val categories = seed.list("categories", MessageFilterCategory::class.java)
    private val messages = LinkedHashMap<Long, Message>()
    private val comments = HashMap<Long, MutableList<Comment>>()
    private val reminders = seed.list("reminders", Reminder::class.java).toMutableList()
    private val students = seed.recs("students", StudentSubject::class.java)
    private val marks = seed.recs("marks", ChildMarks::class.java)
    private val assignments = seed.recs("assignments", Assignment::class.java)
    private val materials = seed.recs("materials", EducationalMaterial::class.java)
    private val weeks = seed.recs("weeks", Week::class.java)
    private val plans = seed.recs("weeklyPlans", WeeklyPlan::class.java)
    private val apps = seed.recs("educationalApps", EducationalAppCredential::class.java)
    private val teams = seed.list("teams", TeamsCredentials::class.java).toMutableList()
    private val trips = seed.list("trips", TripSeed::class.java)
    private val tenants = seed.list("tenants", TenantSeed::class.java).associateBy { it.tenantId }
    private val lostItems = seed.recs("lostItems", LostItem::class.java)
    private val requests = seed.recs("lostItemRequests", LostItem::class.java).toMutableList()
    private val tripCalls = HashMap<Long, Int>()

    /** Requests kept for tests: FeedbackRequest, ChildPickupRequest, LogoutRequest, DeviceInfo, ErrorReport. */
    val kept = mutableListOf<Any>()

    // sign-in: one-time codes by phone number or e-mail address, accounts by both, tokens
    val codes = HashMap<String, String>()
    private val accounts = HashMap<String, Account>()
    private val tokens = HashMap<String, Pair<Account, Instant>>()
    private val refreshTokens = HashMap<String, Account>()
    private var lastId = 100_000L

    init {
        for (m in seed.list("messages", Message::class.java)) {
            val created = m.creationTime
            comments[m.id] = m.comments.orEmpty().map {
                Comment(given(it.attachments, emptyList()), it.commentAuthorId, it.commentAuthorName, it.commentBody, it.commentId, it.creationTime,
                    false, false, it.isUserDeleted, given(it.profilePictureThumbnailUrl, ""), given(it.profilePictureUrl, ""), given(it.userDeletionTime, ""))
            }.toMutableList()
            messages[m.id] = m.copy(comments = null, lastDeliveryTime = given(m.lastDeliveryTime, created), modifiedTime = given(m.modifiedTime, created),
                lastActivity = m.lastActivity ?: created, lastReadTime = given(m.lastReadTime, ""), pushMessage = given(m.pushMessage, m.title))
        }
    }

    private fun nextId() = ++lastId

    fun handle(c: Call): Reply {
        signIn(c)?.let { return it }
        if (c.method == "GET" && c.path.startsWith("/files/"))
            return files[c.path.removePrefix("/files/")]?.let { Reply(200, it.bytes, it.type) } ?: throw Bad(404, "no such file")
        if (c.method == "GET" && c.path.startsWith("/events/get_newest_instance_geopoint/")) {
            val id = c.path.substringAfterLast('/').toLong()
            val route = need(trips.find { it.tripInstanceId == id }, "no trip instance $id", 404).route
            val n = tripCalls.getOrDefault(id, 0).also { tripCalls[id] = it + 1 }
            return Reply.json(route[minOf(n, route.size - 1)])
        }
        when ("${c.method} ${c.path}") {
            "GET /api/Apps/GetMobileAppConfiguration" -> return Reply.json(appConfig)
            "GET /api/Lookups/GetCountries" -> return Reply.json(countries)
            "POST /api/Report" -> {
                val text = runCatching { gson.fromJson(c.text(), String::class.java) }.getOrNull() ?: c.text()
                StubServer.log("error report: $text")
                return keep(ErrorReport(text))
            }
        }
        val token = c.headers.getFirst("Authorization")?.removePrefix("Bearer ")
        val account = tokens[token]?.takeIf { it.second.isAfter(Instant.now()) }?.first ?: throw Bad(401, "Unauthorized")
        return backend(c, account)
    }

    // ---- sign-in server ----

    private fun sendCode(login: String): Reply {
        val code = "%04d".format(Random.nextInt(10_000))
        codes[login] = code
        StubServer.log("one-time code for $login: $code")
        return Reply.OK
    }

    private fun signIn(c: Call): Reply? = when ("${c.method} ${c.path}") {
        "POST /api/verify_phone_number" ->
            sendCode(loginOf(need(c.json(PhoneNumberRequest::class.java).phone, "phone is needed")).ifEmpty { throw Bad(400, "phone is needed") })
        "POST /api/verify_email_address" -> {
            val email = loginOf(need(c.json(EmailAddressRequest::class.java).emailAddress, "emailAddress is needed"))
            // the app shows a 4xx as an invalid address (VerifyEmailAddressCoroutine)
            if (email in accounts || email == template().mainProfile.email?.lowercase()) sendCode(email)
            else throw Bad(404, "No account uses this e-mail address")
        }
        "POST /connect/token" -> {
            val form = c.form()
            val account = when (form["grant_type"]) {
                "phone_number_token", "email_address_token" -> {
                    val field = if (form["grant_type"] == "phone_number_token") "phone_number" else "email_address"
                    val who = loginOf(form[field] ?: return grantError("invalid_request"))
                    if (form["verification_token"] == null || codes[who] != form["verification_token"]) return grantError("invalid_grant")
                    codes.remove(who)
                    accounts[who] ?: newAccount(who)
                }
                "refresh_token" -> refreshTokens.remove(form["refresh_token"]) ?: return grantError("invalid_grant")
                else -> return grantError("unsupported_grant_type")
            }
            Reply.json(issueTokens(account))
        }
        else -> null
    }

    private fun grantError(error: String) = Reply.json(mapOf("error" to error), 400)

    private fun issueTokens(account: Account): TokenResponse {
        val t = TokenResponse(UUID.randomUUID().toString(), UUID.randomUUID().toString(), 3600)
        tokens[t.access_token] = account to Instant.now().plusSeconds(t.expiresIn)
        refreshTokens[t.refresh_token] = account
        return t
    }

    private fun template() = seed.one("profile", ProfileResponse::class.java)

    /** A new account from the seed's profile: the seeded parent, or for another number or address a new parent like them. */
    private fun newAccount(who: String): Account {
        val p = template()
        val main = p.mainProfile
        val mine = who == main.phoneNumber || who == main.email?.lowercase()
        val account = Account(if (mine) p else p.copy(mainProfile = main.copy(id = nextId(), isNew = true,
            phoneNumber = who.takeIf { '@' !in it }, email = who.takeIf { '@' in it })))
        listOfNotNull(account.profile.mainProfile.phoneNumber, account.profile.mainProfile.email?.lowercase()).forEach { accounts[it] = account }
        return account
    }

    // ---- school backend ----

    private fun keep(item: Any): Reply { kept += item; return Reply.OK }

    private fun backend(c: Call, a: Account): Reply = when ("${c.method} ${c.path}") {
        "GET /api/Profiles/GetProfile" -> Reply.json(a.profile)
        "POST /api/Profiles/UpdateProfile" -> { updateProfile(a, c.json(ProfileRequest::class.java)); Reply.OK }
        "POST /api/Profiles/UploadFiles" -> Reply.json(upload(c))
        "POST /api/Profiles/UpdateUserPreferences" -> { updatePreferences(a, c.json(TenantPreferences::class.java)); Reply.OK }
        "POST /api/Profiles/UpdateUserDeviceInfo" -> keep(c.json(DeviceInfo::class.java))
        "POST /api/Profiles/Logout" -> keep(c.json(LogoutRequest::class.java))
        "DELETE /api/Profiles/DeleteMe" -> {
            accounts.values.removeAll { it === a }
            tokens.values.removeAll { it.first === a }
            refreshTokens.values.removeAll { it === a }
            Reply.OK
        }

        "GET /api/Messages/GetAll" -> Reply.json(messageList(c, a, deleted = false))
        "GET /api/Messages/GetDeleted" -> Reply.json(messageList(c, a, deleted = true))
        "GET /api/Messages/GetUserMessagesCategories" -> Reply.json(categories.filter { it.tenantId in tenantIds(a) })
        "GET /api/Messages/GetUserMessage" -> Reply.json(out(message(a, c.long("userMessageId")), a))
        "POST /api/Messages/UpdateUserMessagesStatus" -> {
            val list = gson.fromJson(c.text(), Array<MessageStatusRequest>::class.java)
            list.forEach { message(a, need(it.messageId, "messageId is needed")) }
            list.forEach(::updateStatus)
            Reply.OK
        }
        "GET /api/Messages/GetUserConversation" -> message(a, c.long("userMessageId")).let { m ->
            Reply.json(Conversation(commentsOf(m, a), !m.isCommentsEnabled))
        }
        "POST /api/Messages/AddUserMessageComment" -> { addComment(a, c.json(CommentRequest::class.java)); Reply.OK }
        "POST /api/Messages/DeleteUserMessageComment" -> { deleteComment(a, c.json(DeleteCommentRequest::class.java)); Reply.OK }
        "GET /api/Messages/GetUserMessageReminders" -> {
            val id = c.query["userMessageId"]?.toLong()
            Reply.json(reminders.filter { id == null || it.userMessageId == id }.sortedBy { it.reminderTime })
        }
        "POST /api/Messages/AddUserMessageReminder" -> {
            val r = c.json(ReminderRequest::class.java)
            val m = message(a, need(r.userMessageId, "userMessageId is needed"))
            reminders += Reminder(m.title, m.id, checkedTime(r.reminderTime), nextId().toInt())
            Reply.OK
        }
        "POST /api/Messages/UpdateUserMessageReminder" -> {
            val r = c.json(ReminderRequest::class.java)
            val old = need(reminders.find { it.reminderId == r.reminderId }, "no reminder ${r.reminderId}", 404)
            old.reminderTime = checkedTime(r.reminderTime)
            Reply.OK
        }

        "GET /api/Tenants/GetTenantAboutUs" -> school(a, c.int("tenantId")).let { s ->
            feature(s, s.isAboutUsEnabled, "About")
            Reply.json(TenantAbout(tenant(s).aboutTenantBodyHtml, s.tenantId))
        }
        "GET /api/Profiles/GetUserFamilyBalance" -> school(a, c.int("tenantId")).let { s ->
            feature(s, s.isFamilyInfoEnabled, "Family balance")
            Reply.json(tenant(s).familyBalance)
        }
        "GET /api/Profiles/GetUserTenantFeedbackConfig" -> school(a, c.int("tenantId")).let { s ->
            feature(s, s.isFeedbackEnabled, "Feedback")
            Reply.json(UserTenantConfig(s.tenantSubscriptionUserId, s.originalTenantId,
                s.categoriesPreferences.filter { it.isFeedbackEnabled }, s.tenantId, children(a, s)))
        }
        "GET /api/Profiles/GetUserFeedbackSubjects" -> school(a, c.origin()).let { s ->
            Reply.json(student(a, s, c.long("tenantUserId")).value.subjects.orEmpty().map { t ->
                val id = t.subjectId!!
                subjects.getValue(id).let { FeedbackSubject(id.toInt(), it.subjectName!!, it.subjectNameAr!!) }
            })
        }
        "POST /api/Profiles/AddUserTenantFeedback" -> {
            val r = c.json(FeedbackRequest::class.java)
            val s = school(a, need(r.originalTenantId, "originalTenantId is needed"))
            feature(s, s.isFeedbackEnabled, "Feedback")
            val type = need(s.categoriesPreferences.find { it.categoryTypeId == r.categoryTypeId && it.isFeedbackEnabled }, "no feedback type ${r.categoryTypeId}")
            if (need(r.feedback, "feedback is empty").isBlank()) throw Bad(400, "feedback is empty")
            need(children(a, s).find { it.tenantUserId == r.feedbackOnBehalfTenantUserId }, "no child ${r.feedbackOnBehalfTenantUserId}")
            if (type.isAcademic) need(r.subjectId, "subjectId is needed for ${type.categoryTypeName}")
            keep(r)
        }

        "GET /api/Profiles/GetMarksConfig" -> school(a, c.origin()).let { s ->
            if (c.long("tenantUserId") != s.tenantSubscriptionUserId) throw Bad(403, "tenantUserId is not this user's")
            val mine = children(a, s).map { it.id }
            Reply.json(students.filter { it.key.tenantId == s.tenantId && it.key.childId in mine }.map { it.value })
        }
        "GET /api/Profiles/GetChildMarks" -> school(a, c.origin()).let { s ->
            feature(s, s.isMarksEnabled, "Marks")
            val id = student(a, s, c.long("studentId")).value.studentId
            val (subject, term) = c.long("subjectId") to c.long("termId")
            Reply.json(marks.filter { it.key.studentId == id && it.key.subjectId == subject && it.key.termId == term }.map { it.value })
        }
        "GET /api/Profiles/GetStudentActiveAssignments", "GET /api/Profiles/GetStudentGradedAssignments" -> school(a, c.origin()).let { s ->
            feature(s, s.isAssignmentsEnabled, "Assignments")
            val id = student(a, s, c.long("studentId")).value.studentId
            val graded = c.path.endsWith("GradedAssignments")
            Reply.json(assignments.filter { it.key.studentId == id && (it.value.mark != null) == graded }.map { it.value.let { v ->
                v.copy(closeDateTime = zoned(v.closeDateTime), endDateTime = zoned(v.endDateTime), gradingTime = zoned(v.gradingTime, ".0000000"))
            } })
        }
        "GET /api/Profiles/GetPublishedResources" -> school(a, c.origin()).let { s ->
            feature(s, s.isResourcesEnabled, "Educational materials")
            val classId = student(a, s, c.long("studentId")).value.classId
            val subject = c.long("subjectId")
            Reply.json(materials.filter { it.key.classId == classId && it.key.subjectId == subject }.map { it.value })
        }
        "GET /api/Profiles/GetWeeks" -> school(a, c.origin()).let { s ->
            feature(s, s.isWeeklyPlansEnabled, "Weekly plans")
            Reply.json(weeksOf(s))
        }
        "GET /api/Profiles/GetStudentWeeklyPlan" -> school(a, c.origin()).let { s ->
            feature(s, s.isWeeklyPlansEnabled, "Weekly plans")
            val st = student(a, s, c.long("studentId")).value
            val week = need(weeksOf(s).find { it.id == c.long("weekId") }, "no week ${c.query["weekId"]}", 404)
            val plan = plans.find { it.key.classId == st.classId && it.key.weekId == week.id }?.value ?: WeeklyPlan(days = emptyList())
            Reply.json(plan.copy(week = week, tenantLogoUrl = s.tenantLogoUrl, tenantLogoUrlThumbnail = s.tenantLogoUrlThumbnail))
        }
        "GET /api/Profiles/GetStudentEducationalAppsCredentials" -> school(a, c.origin()).let { s ->
            feature(s, s.isCredentialsEnabled, "Educational apps")
            val id = student(a, s, c.long("studentId")).value.studentId
            Reply.json(apps.filter { it.key.studentId == id }.map { it.value })
        }
        "GET /api/Profiles/GetUserRelatedTeamsCredentials" -> school(a, c.origin()).let { s ->
            feature(s, s.isTeamsCredentialsEnabled, "Teams credentials")
            Reply.json(teams.filter { it.tenantUserId == s.tenantSubscriptionUserId && it.originTenantId in origins(s) })
        }
        "POST /api/Profiles/ResetUserPassword" -> {
            val r = c.json(ResetTeamsPasswordRequest::class.java)
            val s = school(a, need(r.originTenantId, "originTenantId is needed"))
            val credentials = need(teams.find { it.childTenantUserId == r.childTenantUserId && it.tenantUserId == r.tenantUserId &&
                    it.tenantUserId == s.tenantSubscriptionUserId && it.originTenantId in origins(s) }, "no Teams account", 404)
            credentials.password = "Pw-" + UUID.randomUUID().toString().take(8)
            Reply.json(TeamsNewPassword(credentials.password))
        }

        "GET /api/Tracking/GetUserActiveTrips" -> school(a, c.int("tenantId")).let { s ->
            feature(s, s.isBusTripsEnabled, "Bus trips")
            val t = tenant(s)
            Reply.json(trips.filter { it.tenantId == s.tenantId }.mapNotNull { trip ->
                children(a, s).find { it.id == trip.childId }?.let { child ->
                    ActiveTrip(ActiveTripInfo(trip.status, trip.tenantUserId, trip.tripInstanceCreationTime, trip.tripInstanceId),
                        TenantInfo(t.isMapEnabled, t.tenantAddress, s.tenantLogoUrl.orEmpty(), s.tenantLogoUrlThumbnail.orEmpty(), s.tenantName, s.tenantNameAr),
                        child)
                }
            })
        }

        "GET /api/Profiles/GetUserChildRequestConfig" -> school(a, c.origin()).let { s ->
            feature(s, s.isChildPickupRequestsEnabled, "Pick-up requests")
            val t = tenant(s)
            Reply.json(ChildPickupRequestConfig(s.tenantSubscriptionUserId, t.gpsAllowedDistanceToGatesMeters, t.gpsRequired, t.gates,
                t.pickupChildren.mapNotNull { pc ->
                    children(a, s).find { it.id == pc.childId }?.let {
                        TenantSubProfile(it.tenantUserId.toInt(), fullName(it), it.profilePictureThumbnailUrl.orEmpty(), it.profilePictureUrl.orEmpty(),
                            pc.isRequestAllowed, selectedGate = t.gates.first { g -> g.gateId == pc.gateId })
                    }
                }))
        }
        "POST /api/Profiles/AddChildRequest" -> {
            val r = c.json(ChildPickupRequest::class.java)
            val s = school(a, need(r.originalTenantId, "originalTenantId is needed"))
            feature(s, s.isChildPickupRequestsEnabled, "Pick-up requests")
            val t = tenant(s)
            if (r.guardianTenantUserId != s.tenantSubscriptionUserId) throw Bad(403, "guardianTenantUserId is not this user's")
            if (r.requestType !in 0..1) throw Bad(400, "requestType is 0 (pick-up) or 1 (late)")
            if (r.childrenTenantUsers.isNullOrEmpty()) throw Bad(400, "no children")
            for (cg in r.childrenTenantUsers) {
                val child = need(children(a, s).find { it.tenantUserId == cg.childTenantUserId.toLong() }, "no child ${cg.childTenantUserId}")
                if (t.pickupChildren.none { it.childId == child.id && it.isRequestAllowed }) throw Bad(403, "no requests for ${fullName(child)}")
                need(t.gates.find { it.gateId == cg.tenantGateId }, "no gate ${cg.tenantGateId}")
            }
            keep(r)
        }

        "GET /api/LostAndFound/GetLostAndFoundConfig" -> lostAndFound(a, c.origin()).let { s ->
            Reply.json(LostAndFoundConfigs(Configuration(tenant(s).deliveryOptions), children(a, s)))
        }
        "GET /api/LostAndFound/GetLostItems" -> lostAndFound(a, c.origin()).let { s ->
            // the items still open to a request (none pending or delivered), without anyone's request (the app's LostItemsAdapter)
            Reply.json(lostItems.filter { it.key.tenantId == s.tenantId && lastRequest(it.value)?.value?.requestState !in listOf(2, 3) }.map { it.value })
        }
        "GET /api/LostAndFound/GetRequestedItems" -> lostAndFound(a, c.origin()).let { s ->
            Reply.json(requests.filter { it.key.tenantId == s.tenantId }.sortedByDescending { it.value.requestId }.map { r ->
                val item = lostItems.first { it.value.serialNumber == r.value.serialNumber }.value
                r.value.copy(title = item.title, description = item.description, attachments = item.attachments, listingDate = item.listingDate)
            })
        }
        "POST /api/LostAndFound/RequestLostItem" -> {
            val r = c.json(LostItemRequest::class.java)
            val s = lostAndFound(a, need(r.originTenantId, "originTenantId is needed"))
            val item = need(lostItems.find { it.key.tenantId == s.tenantId && it.value.serialNumber == r.serialNumber }, "no item ${r.serialNumber}", 404)
            if (lastRequest(item.value)?.value?.requestState in listOf(2, 3)) throw Bad(409, "the item is already requested")
            val child = need(children(a, s).find { it.tenantUserId == r.relateTenantUserId }, "no child ${r.relateTenantUserId}")
            if (r.selectedDeliveryOption != null) {
                need(tenant(s).deliveryOptions.find { it.id == r.selectedDeliveryOption }, "no delivery option ${r.selectedDeliveryOption}")
                checkedTime(r.requestedDeliveryDate)
            } else need(children(a, s).find { it.tenantUserId == r.pickupTenantUserId }, "pickupTenantUserId or selectedDeliveryOption is needed")
            requests += Rec(Keys(tenantId = s.tenantId), LostItem(requestId = nextId(), serialNumber = r.serialNumber, requestState = 2,
                requestorName = fullName(a.profile.mainProfile), relatedUser = fullName(child), requestedDeliveryDate = r.requestedDeliveryDate))
            Reply.OK
        }
        "POST /api/LostAndFound/WithdrawRequest" -> {
            val r = c.json(WithdrawLostItemRequest::class.java)
            val s = lostAndFound(a, need(r.originTenantId, "originTenantId is needed"))
            val i = requests.indexOfFirst { it.key.tenantId == s.tenantId && it.value.requestId == r.requestId }
            if (i < 0) throw Bad(404, "no request ${r.requestId}")
            if (requests[i].value.requestState != 2) throw Bad(409, "only a pending request can be withdrawn")
            requests[i] = Rec(requests[i].key, requests[i].value.copy(requestState = 4))
            Reply.OK
        }
        else -> throw Bad(404, "no endpoint ${c.method} ${c.path}")
    }

    // ---- helpers of the backend ----

    private fun fullName(p: Profile) = listOfNotNull(p.firstName, p.familyName).joinToString(" ")
    private fun tenantIds(a: Account) = a.profile.subscriptions.map { it.tenantId }
    private fun origins(s: Subscription) = setOf(s.originTenantId, s.originalTenantId)
    private fun tenant(s: Subscription) = tenants.getValue(s.tenantId)
    private fun school(a: Account, tenantId: Int) =
        need(a.profile.subscriptions.find { it.tenantId == tenantId }, "not subscribed to school $tenantId", 404)
    private fun school(a: Account, origin: String) =
        need(a.profile.subscriptions.find { origin in origins(it) }, "not subscribed to school $origin", 404)
    private fun lostAndFound(a: Account, origin: String) = school(a, origin).also { feature(it, it.isLostAndFoundEnabled, "Lost and found") }
    private fun feature(s: Subscription, on: Boolean, what: String) { if (!on) throw Bad(403, "$what is not enabled for ${s.tenantName}") }
    private fun children(a: Account, s: Subscription) = a.profile.subProfiles.filter { p -> p.tenantSubscriptions.any { it.tenantId == s.tenantId } }
    private fun student(a: Account, s: Subscription, studentId: Long) = need(students.find {
        it.key.tenantId == s.tenantId && it.value.studentId == studentId && children(a, s).any { p -> p.id == it.key.childId }
    }, "no student $studentId", 404)
    private fun lastRequest(item: LostItem) = requests.filter { it.value.serialNumber == item.serialNumber }.maxByOrNull { it.value.requestId!! }
    private fun checkedTime(text: String?): String = need(text, "a time is needed").also { instant(it) }

    /** An assignment's time as AssignmentsAdapter reads it: with a numeric zone, graded times with 7 fraction digits. */
    private fun zoned(text: String?, fraction: String = "") =
        instant(text)?.let { DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC).format(it) + fraction + "+0000" }

    private fun weeksOf(s: Subscription): List<Week> = Instant.now().let { now ->
        weeks.filter { it.key.tenantId == s.tenantId }.map { w ->
            w.value.copy(curentWeek = !now.isBefore(instant(w.value.weekStart)) && now.isBefore(instant(w.value.weekEnd)!!.plus(1, ChronoUnit.DAYS)))
        }
    }

    // ---- messages ----

    private fun message(a: Account, id: Long) =
        need(messages[id]?.takeIf { it.tenantId in tenantIds(a) }, "no message $id", 404)

    fun copyMessage(id: Long, count: Int) = repeat(count) {
        val copy = nextId()
        messages[copy] = messages.getValue(id).copy(id = copy)
        comments[copy] = mutableListOf()
    }

    private fun commentsOf(m: Message, a: Account): List<Comment> = comments.getValue(m.id).map {
        val mine = it.commentAuthorId == a.profile.mainProfile.id
        it.copy(isUserComment = mine, isRead = mine || it.commentId <= m.lastReadCommentId)
    }

    private fun out(m: Message, a: Account): Message = commentsOf(m, a).let { cs ->
        m.copy(comments = cs, hasDiscussion = cs.isNotEmpty(), hasUnreadComments = cs.any { !it.isRead })
    }

    /** GetAll and GetDeleted: every filter the query has; dates overlap the event's span for IsCalendar=true, else the delivery time. */
    private fun messageList(c: Call, a: Account, deleted: Boolean): List<Message> {
        val q = c.query
        val calendar = q["IsCalendar"]?.toBooleanStrict() == true
        val from = instant(q["StartTime"])
        val to = instant(q["EndTime"], endOfDay = true)
        val text = q["FilterText"]?.takeIf { it.isNotBlank() }
        fun flag(name: String, value: Boolean) = q[name]?.toBooleanStrict()?.let { it == value } ?: true
        fun number(name: String, value: Long) = q[name]?.toLong()?.let { it == value } ?: true
        val page = q["Page"]?.toInt() ?: 1
        val size = q["PageSize"]?.toInt() ?: 20
        if (page < 1 || size < 1) throw Bad(400, "Page and PageSize start at 1")
        return messages.values.asSequence()
            .filter { it.isDeleted == deleted && it.tenantId in tenantIds(a) }
            .filter { m -> text == null || listOf(m.title, m.bodyText, m.senderName).any { it?.contains(text, ignoreCase = true) == true } }
            .filter { !calendar || it.startTime != null }
            .filter { m ->
                val start = instant(if (calendar) m.startTime else m.lastDeliveryTime)!!
                val end = if (calendar) instant(m.endTime) ?: start else start
                (from == null || !end.isBefore(from)) && (to == null || !start.isAfter(to))
            }
            .filter { m -> q["RecipientId"]?.toLong()?.let { it == m.recipientId.toLong() || it in m.messageOriginalRecipients } ?: true }
            .filter { flag("IsRead", it.isRead) && flag("IsUrgent", it.isUrgent) && flag("IsFavorite", it.isFavorite) }
            .filter { number("TenantId", it.tenantId.toLong()) && number("CategoryId", it.categoryId.toLong()) && number("SubjectId", it.subjectId.toLong()) }
            .sortedByDescending { instant(it.lastDeliveryTime) }
            .drop((page - 1) * size).take(size)
            .map { out(it, a) }.toList()
    }

    private fun updateStatus(r: MessageStatusRequest) {
        val m = messages.getValue(r.messageId!!)
        r.lastReadTime?.let { instant(it) }
        messages[m.id] = m.copy(
            isDeleted = r.isDeleted ?: m.isDeleted,
            isFavorite = r.isFavorite ?: m.isFavorite,
            isRead = m.isRead || r.lastReadTime != null,
            lastReadTime = r.lastReadTime ?: m.lastReadTime,
            lastReadCommentId = maxOf(m.lastReadCommentId, r.lastReadCommentId?.toInt() ?: 0)
        )
        r.userReminder?.let { time ->
            val old = reminders.find { it.userMessageId == m.id }
            if (old != null) old.reminderTime = checkedTime(time) else reminders += Reminder(m.title, m.id, checkedTime(time), nextId().toInt())
        }
    }

    private fun addComment(a: Account, r: CommentRequest) {
        val m = need(messages.values.find { it.tenantMessageId == r.tenantMessageId && it.originTenantId == r.originTenantId && it.tenantId in tenantIds(a) },
            "no message ${r.tenantMessageId} of ${r.originTenantId}", 404)
        if (!m.isCommentsEnabled) throw Bad(403, "comments are off for this message")
        if (r.commentBody.isNullOrBlank() && r.attachments.isNullOrEmpty()) throw Bad(400, "a comment needs text or attachments")
        val me = a.profile.mainProfile
        val id = nextId()
        comments.getValue(m.id) += Comment(r.attachments.orEmpty(), me.id, fullName(me), r.commentBody, id, now(), true, true, false,
            me.profilePictureThumbnailUrl.orEmpty(), me.profilePictureUrl.orEmpty(), "")
        messages[m.id] = m.copy(lastActivity = now(), lastReadCommentId = id.toInt())
    }

    private fun deleteComment(a: Account, r: DeleteCommentRequest) {
        val list = comments.getValue(message(a, need(r.messageId, "messageId is needed")).id)
        val i = list.indexOfFirst { it.commentId == r.commentId }
        if (i < 0) throw Bad(404, "no comment ${r.commentId}")
        if (list[i].commentAuthorId != a.profile.mainProfile.id) throw Bad(403, "only one's own comment can be deleted")
        list[i] = list[i].copy(isUserDeleted = true, userDeletionTime = now())
    }

    // ---- profile ----

    private fun upload(c: Call): List<Attachment> {
        val parts = c.multipart().filter { it.name == "files" && it.fileName != null }
        if (parts.isEmpty()) throw Bad(400, "no parts named files")
        return parts.map { p ->
            val stored = "u${nextId()}-" + p.fileName!!.replace(Regex("[^A-Za-z0-9._-]"), "_")
            val file = StoredFile(p.type ?: contentType(p.fileName), p.bytes)
            files[stored] = file
            gson.fromJson(attachmentJson(base, stored, p.fileName, file), Attachment::class.java)
        }
    }

    private fun updateProfile(a: Account, r: ProfileRequest) {
        val p = a.profile
        val old = if (r.id == null || r.id == p.mainProfile.id) p.mainProfile
            else need(p.subProfiles.find { it.id == r.id }, "no profile ${r.id}", 404)
        val (email, birthdate, picture) = Triple(r.email, r.birthdate, r.profilePictureUrl)
        if (email != null && email.ifBlank { null } != old.email && !old.canEditEmail) throw Bad(403, "this e-mail address cannot be changed")
        val new = old.copy(
            firstName = r.firstName ?: old.firstName, secondName = r.secondName ?: old.secondName, familyName = r.familyName ?: old.familyName,
            email = if (email != null) email.ifBlank { null } else old.email,
            birthdate = if (birthdate != null) instant(birthdate)?.toString() else old.birthdate,
            gender = r.gender ?: old.gender, nationalityIso = r.nationalityIso ?: old.nationalityIso,
            profilePictureUrl = picture ?: old.profilePictureUrl,
            profilePictureThumbnailUrl = picture ?: old.profilePictureThumbnailUrl,
            isNew = false
        )
        a.profile = if (old === p.mainProfile) p.copy(mainProfile = new)
            else p.copy(subProfiles = p.subProfiles.map { if (it === old) new else it })
    }

    private fun updatePreferences(a: Account, r: TenantPreferences) {
        val s = school(a, need(r.tenantId, "tenantId is needed"))
        val wanted = need(r.preferences, "preferences are needed")
        wanted.forEach { w -> need(s.categoriesPreferences.find { it.categoryTypeId == w.categoryTypeId }, "no category type ${w.categoryTypeId}") }
        val prefs = s.categoriesPreferences.map { cp ->
            val w = wanted.find { it.categoryTypeId == cp.categoryTypeId }
            if (w == null || cp.isMandatory) cp else cp.copy(isEnabled = w.isEnabled)
        }
        val change = { x: Subscription -> if (x.tenantId == s.tenantId) x.copy(categoriesPreferences = prefs) else x }
        val p = a.profile
        a.profile = p.copy(subscriptions = p.subscriptions.map(change),
            mainProfile = p.mainProfile.copy(tenantSubscriptions = p.mainProfile.tenantSubscriptions.map(change)))
    }
}
