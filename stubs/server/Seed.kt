// Stand-in for the app's servers (see StubServer.kt): reads the seed data, stubs/server/seed.json,
// into the app's own model classes, and makes the seeded files that its attachments and pictures name.
package b12.stubs.server

import b12.b12.models.childPickupRequest.TenantGate
import b12.b12.models.lostAndFound.DeliveryOption
import b12.b12.models.trip.GeoPoint
import b12.b12.models.user.FamilyBalance

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLConnection
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import javax.imageio.ImageIO

internal val gson = GsonBuilder().disableHtmlEscaping().create()

internal fun now(): String = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

/** Reads "2024-05-01T08:00:00Z", "2024-05-01" or "2024/05/01"; a bare date is its day's first or last second. */
internal fun instant(text: String?, endOfDay: Boolean = false): Instant? = when {
    text.isNullOrBlank() -> null
    text.length == 10 -> LocalDate.parse(text.replace('/', '-')).let { day ->
        if (endOfDay) day.plusDays(1).atStartOfDay().toInstant(ZoneOffset.UTC).minusSeconds(1)
        else day.atStartOfDay().toInstant(ZoneOffset.UTC)
    }
    else -> Instant.parse(text)
}

/** A stored file: what GET /files/{name} answers. */
internal class StoredFile(val type: String, val bytes: ByteArray)

/** The attachment fields (models/attachment/Attachment) of a file served at base/files/name. */
internal fun attachmentJson(base: String, name: String, originalName: String, file: StoredFile) = JsonObject().apply {
    val url = "$base/files/$name"
    addProperty("fileName", originalName)
    addProperty("fileUploadName", name)
    addProperty("fileContentType", file.type)
    addProperty("fileExtension", originalName.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" })
    addProperty("fileSizeInBytes", file.bytes.size)
    addProperty("fileType", when (file.type.substringBefore('/')) { "image" -> 2; "video" -> 3; "audio" -> 4; else -> 1 })
    addProperty("fileURL", url)
    addProperty("originalFileUrl", url)
    if (file.type.startsWith("image/")) addProperty("fileThumbnailURL", url)
}

internal fun contentType(name: String): String =
    URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream"

/** Keys that a seed record carries beside its model's fields. */
internal class Keys(
    val tenantId: Int? = null, val childId: Long? = null, val studentId: Long? = null, val classId: Long? = null,
    val weekId: Long? = null, val subjectId: Long? = null, val termId: Long? = null
)

internal class Rec<T>(val key: Keys, val value: T)

internal class TenantSeed(
    val tenantId: Int, val isMapEnabled: Boolean, val tenantAddress: GeoPoint, val aboutTenantBodyHtml: String,
    val familyBalance: FamilyBalance, val gpsRequired: Boolean, val gpsAllowedDistanceToGatesMeters: Int,
    val gates: List<TenantGate>, val pickupChildren: List<PickupChild>, val deliveryOptions: List<DeliveryOption>
)

internal class PickupChild(val childId: Long, val gateId: Int, val isRequestAllowed: Boolean)

internal class TripSeed(
    val tenantId: Int, val childId: Long, val status: Int, val tenantUserId: Long, val tripInstanceId: Long,
    val tripInstanceCreationTime: String, val route: List<GeoPoint>
)

/**
 * The seed, its placeholders filled in (the file's "_about" says which) and its references by id
 * completed, as JSON; [list], [recs] and [one] give fresh model objects from it on every call.
 */
internal class Seed(file: File, private val base: String) {
    private val root: JsonObject
    val files = mutableMapOf<String, StoredFile>()

    init {
        val today = LocalDate.now(ZoneOffset.UTC)
        val sunday = today.minusDays((today.dayOfWeek.value % 7).toLong())
        val text = file.readText().replace("{server}", base)
            .replace(Regex("""\{(today|sunday)([+-]\d+)(?: (\d\d):(\d\d))?\}""")) { m ->
                val (from, days, hour, minute) = m.destructured
                (if (from == "today") today else sunday).plusDays(days.toLong())
                    .atTime(hour.ifEmpty { "0" }.toInt(), minute.ifEmpty { "0" }.toInt())
                    .toInstant(ZoneOffset.UTC).toString()
            }
        root = JsonParser.parseString(text).asJsonObject
        for ((name, spec) in root.getAsJsonObject("files").entrySet()) {
            val o = spec.asJsonObject
            files[name] = StoredFile(contentType(name), o["text"]?.asString?.toByteArray() ?: png(o["color"].asString))
        }
        val attachments = files.mapValues { (name, f) -> attachmentJson(base, name, name, f) }
        val schools = byId("schools", "tenantId")
        val catalogs = listOf(
            Triple("subjectId", byId("subjects", "subjectId"), listOf("subjectName", "subjectNameAr")),
            Triple("categoryId", byId("categories", "categoryId"),
                listOf("categoryName", "categoryNameAr", "categoryNameFr", "categoryTypeId")),
            Triple("tenantId", schools, listOf("originTenantId", "tenantLogoUrl", "tenantLogoThumbnailUrl"))
        )
        fun walk(e: JsonElement) {
            if (e.isJsonArray) e.asJsonArray.forEach(::walk)
            if (!e.isJsonObject) return
            val o = e.asJsonObject
            for ((k, v) in o.entrySet().toList()) {
                if ((k == "tenantSubscriptions" || k == "subscriptions") && v.isJsonArray)
                    o.add(k, JsonArray().apply { v.asJsonArray.forEach { add(schools.getValue(it.asString).deepCopy()) } })
                else walk(v)
            }
            for ((key, catalog, fields) in catalogs) {
                val source = o[key]?.takeIf { it.isJsonPrimitive }?.let { catalog[it.asString] } ?: continue
                for (f in fields) {
                    // a message names its school's thumbnail tenantLogoThumbnailUrl, the school tenantLogoUrlThumbnail
                    val from = if (f == "tenantLogoThumbnailUrl") "tenantLogoUrlThumbnail" else f
                    if (!o.has(f) && source.has(from)) o.add(f, source[from])
                }
            }
            o["fileName"]?.asString?.let { attachments[it] }?.entrySet()?.forEach { (k, v) -> if (!o.has(k)) o.add(k, v) }
        }
        walk(root)
    }

    private fun byId(name: String, id: String) = root.getAsJsonArray(name).associate { it.asJsonObject[id].asString to it.asJsonObject }

    fun <T> one(name: String, c: Class<T>): T = gson.fromJson(root[name], c)
    fun <T> list(name: String, c: Class<T>): List<T> = root.getAsJsonArray(name).map { gson.fromJson(it, c) }
    fun <T> recs(name: String, c: Class<T>): List<Rec<T>> =
        root.getAsJsonArray(name).map { Rec(gson.fromJson(it, Keys::class.java), gson.fromJson(it, c)) }

    /** A plain placeholder picture: one solid colour. */
    private fun png(color: String): ByteArray {
        val image = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { this.color = Color.decode(color); fillRect(0, 0, 96, 96); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
