/*
 * Keeps shared constants in a companion object on an interface, so they are read as Constants.NAME
 * without an instance. It holds base addresses for four services, string keys named for intent
 * extras, and integer codes for login and logout kinds.
 */
package b12.b12.main

interface Constants {
    companion object {
        const val IDENTITY_BASE_URL = "https://identity.school-app.example/"
        const val BACKEND_BASE_URL = "https://core.school-app.example/"
        const val B12_REPORT_BASE_URL = "https://report.school-app.example"
        const val TRACKING_BASE_URL = "https://tracking.school-app.example/"

        /**
         * The writer and reader of an extra must use the same key. All keys here are distinct
         * strings, so no two extras overwrite each other in one bundle.
         */
        const val INTENT_TITLE = "title"
        const val INTENT_PHONE_NUMBER = "phone_number"
        const val INTENT_EMAIL_ADDRESS = "email_address"
        const val INTENT_LOGIN_TYPE = "login_type"
        const val INTENT_COUNTRY = "country"
        const val INTENT_PROFILE = "profile"
        const val INTENT_TENANT_USER_ID = "tenant_user_id"
        const val INTENT_STUDENT_ID = "student_id"
        const val INTENT_TENANT_ID = "tenant_id"
        const val INTENT_NOTIFICATION_TYPE = "notification_type"
        const val INTENT_MESSAGE = "message"
        const val INTENT_FILTERS = "filters"
        const val INTENT_SELECTED_TRIP = "selected_trip"
        const val INTENT_ATTACHMENTS = "attachments"
        const val INTENT_ATTACHMENT_POSITION = "attachment_position"
        const val INTENT_REMOVE_BACK = "remove_back"
        const val INTENT_WEEKLY_PLAN = "weekly_plan"
        const val INTENT_SUBJECT_ID = "subject_id"
        const val INTENT_TERM_ID = "term_id"
        const val INTENT_LOST_ITEM_ID = "lost_item_id"
        const val INTENT_LOST_AND_FOUND_CONFIGS = "lost_and_found_configs"
        const val INTENT_MESSAGE_ID = "message_id"

        /**
         * The login codes 1 and 2 overlap numerically with the logout codes 0 and 1, so a bare
         * number does not tell which group it belongs to.
         */
        const val LOGIN_PHONE_NUMBER = 1
        const val LOGIN_EMAIL = 2

        const val LOGOUT_USER_INITIATED = 0
        const val LOGOUT_SYSTEM_INITIATED = 1
    }
}
