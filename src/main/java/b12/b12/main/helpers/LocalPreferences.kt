package b12.b12.main.helpers

import android.content.Context
import android.content.SharedPreferences

import b12.b12.models.user.ProfileResponse

import com.google.gson.Gson

/**
 * What the app keeps between starts: the session's tokens, the cached profile and the school the
 * user picked. Everything lives in one SharedPreferences file, so clearing it signs the user out.
 */
class LocalPreferences {
    companion object {
        private const val PREFERENCES_NAME = "b12_preferences"
        private const val ACCESS_TOKEN = "access_token"
        private const val REFRESH_TOKEN = "refresh_token"
        private const val ACCESS_TOKEN_EXPIRY = "access_token_expiry"
        private const val LOGIN_DATE = "login_date"
        private const val PROFILE_INFO = "profile_info"
        private const val SELECTED_TENANT_ID = "selected_tenant_id"

        private fun preferences(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

        fun clearSharedPreferences(context: Context) {
            // apply writes to disk in the background. Reads made right after already see the
            // cleared values.
            preferences(context).edit().clear().apply()
        }

        /**
         * Returns the whole Authorization header value, since the services send it as given.
         */
        fun getAccessToken(context: Context): String? =
            preferences(context).getString(ACCESS_TOKEN, null)?.let { "Bearer $it" }

        fun saveAccessToken(context: Context, token: String) {
            // Store the raw token. getAccessToken adds the prefix, so a saved "abc" reads back as
            // "Bearer abc", and a prefixed value would double it.
            preferences(context).edit().putString(ACCESS_TOKEN, token).apply()
        }

        fun getRefreshToken(context: Context): String? =
            preferences(context).getString(REFRESH_TOKEN, null)

        fun saveRefreshToken(context: Context, token: String) {
            preferences(context).edit().putString(REFRESH_TOKEN, token).apply()
        }

        /**
         * The contains check yields null when nothing was saved. The 0L default is never returned,
         * but a stored 0 still comes back as 0.
         */
        fun getAccessTokenExpiry(context: Context): Long? =
            preferences(context).takeIf { it.contains(ACCESS_TOKEN_EXPIRY) }?.getLong(ACCESS_TOKEN_EXPIRY, 0L)

        fun saveAccessTokenExpiry(context: Context, epochMillis: Long) {
            preferences(context).edit().putLong(ACCESS_TOKEN_EXPIRY, epochMillis).apply()
        }

        fun getLoginDate(context: Context): String? =
            preferences(context).getString(LOGIN_DATE, null)

        fun saveLoginDate(context: Context, date: String) {
            preferences(context).edit().putString(LOGIN_DATE, date).apply()
        }

        /**
         * Each call decodes a fresh copy, so a caller may change it before saving it back.
         */
        fun getProfileInfo(context: Context): ProfileResponse? =
            preferences(context).getString(PROFILE_INFO, null)?.let { Gson().fromJson(it, ProfileResponse::class.java) }

        fun saveProfileInfo(context: Context, profile: ProfileResponse) {
            // Stored as JSON text. A stored value that no longer fits ProfileResponse makes the
            // Gson call in getProfileInfo throw.
            preferences(context).edit().putString(PROFILE_INFO, Gson().toJson(profile)).apply()
        }

        /**
         * Null means no school was ever picked. A saved 0 is returned as 0, not null.
         */
        fun getSelectedTenantId(context: Context): Int? =
            preferences(context).takeIf { it.contains(SELECTED_TENANT_ID) }?.getInt(SELECTED_TENANT_ID, 0)

        fun saveSelectedTenantId(context: Context, tenantId: Int) {
            preferences(context).edit().putInt(SELECTED_TENANT_ID, tenantId).apply()
        }
    }
}
