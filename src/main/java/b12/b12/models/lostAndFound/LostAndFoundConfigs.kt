/*
 * Bundles the optional configuration and sub-profile list; Java serialization succeeds only if
 * Profile is also Serializable.
 */
package b12.b12.models.lostAndFound

import b12.b12.models.user.Profile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LostAndFoundConfigs(

	@SerializedName("configuration")
	val configuration: Configuration? = null,
	@SerializedName("subProfiles")
	val subProfiles: List<Profile>? = null
):Serializable
