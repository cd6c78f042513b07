// Stand-in for the app's four servers (school backend, sign-in, bus tracking, error report): one
// small HTTP server on loopback, used by the tests and by runs of the app on this machine. The app
// sends all four hosts to it when the system property b12.server holds its address
// (main/RetrofitBuilder.kt). Its data: stubs/server/seed.json; its endpoints: School.kt.
package b12.stubs.server

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import com.google.gson.JsonParseException

import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.time.DateTimeException

/** One request as the endpoints read it. */
internal class Call(val method: String, val path: String, val query: Map<String, String>, val headers: Headers, val body: ByteArray) {
    class Part(val name: String?, val fileName: String?, val type: String?, val bytes: ByteArray)

    fun text() = String(body, Charsets.UTF_8)
    fun <T> json(c: Class<T>): T = need(gson.fromJson(text(), c), "a JSON body is needed")
    fun long(name: String) = need(query[name], "$name is needed").toLong()
    fun int(name: String) = need(query[name], "$name is needed").toInt()
    fun origin() = need(query["OriginTenantId"], "OriginTenantId is needed")
    fun form() = decode(text())

    /** The parts of a multipart/form-data body. */
    fun multipart(): List<Part> {
        val boundary = need(headers.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')?.ifEmpty { null }, "a multipart body is needed")
        fun header(head: String, re: String) = Regex(re).find(head)?.groupValues?.get(1)
        return String(body, Charsets.ISO_8859_1).split("--$boundary").drop(1).dropLast(1).map { chunk ->
            val head = chunk.substringBefore("\r\n\r\n")
            val content = chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            Part(header(head, """\bname="([^"]*)""""),
                header(head, """filename="([^"]*)"""")?.let { String(it.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8) },
                header(head, """(?i)content-type: *([^\r\n]+)""")?.trim(), content.toByteArray(Charsets.ISO_8859_1))
        }
    }

    companion object {
        fun decode(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }
}

internal class Reply(val status: Int, val body: ByteArray, val type: String) {
    companion object {
        val OK = Reply(200, ByteArray(0), "text/plain")
        fun json(value: Any?, status: Int = 200) = Reply(status, gson.toJson(value).toByteArray(), "application/json; charset=utf-8")
    }
}

/**
 * The server. [start] gives its address (one server per JVM, on one port for the whole run), [reset]
 * reloads the seed; the rest reads or changes its state for tests. `main` runs it on its own.
 */
object StubServer {
    private const val OWNER = "b12.stubs.server.owner"
    private const val SEED = "stubs/server/seed.json"
    private var server: HttpServer? = null
    private val lock = Any()
    private lateinit var school: School

    /** What a copy of this object in another class loader (another Robolectric sandbox) runs to free the port. */
    private val release = Runnable { stop() }

    fun log(line: String) = println("[stub server] $line")

    /** When the server last took or answered a request (ms), so tests can wait until the app is done with it. */
    @Volatile var lastExchange = 0L
        private set

    /**
     * Starts the server on loopback unless it runs, sets b12.server to its address and returns it
     * ("http://127.0.0.1:PORT/"). The port is [port], else the one b12.server names, else a free one.
     */
    @Synchronized
    fun start(port: Int = 0): String {
        val properties = System.getProperties()
        if (server != null && properties[OWNER] === release) return address()
        (properties[OWNER] as? Runnable)?.run()
        val wanted = if (port != 0) port else System.getProperty("b12.server")?.let { URI(it).port } ?: 0
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), wanted), 0).apply {
            createContext("/") { exchange(it) }
            start()
        }
        properties[OWNER] = release
        System.setProperty("b12.server", address())
        reset()
        log("listening at ${address()}")
        return address()
    }

    /** Stops the server; calls to it then fail to connect until [start] opens the same port again. */
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun address() = "http://127.0.0.1:${server!!.address.port}/"

    /** Reloads the seed: every change, code, token and kept request is dropped. */
    fun reset() = synchronized(lock) { school = School(File(SEED), address().removeSuffix("/")) }

    /** The last one-time code sent to this phone number or e-mail address, or null. */
    fun code(phoneOrEmail: String): String? = synchronized(lock) {
        school.codes[loginOf(phoneOrEmail)]
    }

    /** Sets the minimum app versions that GetMobileAppConfiguration gives (the app's version code is 2346). */
    fun setMinimumVersions(mandatory: Int, optional: Int) = synchronized(lock) {
        school.appConfig = school.appConfig.copy(androidMandatoryMinVersion = mandatory, androidOptionalMinVersion = optional)
    }

    /** Adds [count] copies of message [id] under new ids, so that the inbox runs to more pages. */
    fun copyMessage(id: Long, count: Int) = synchronized(lock) { school.copyMessage(id, count) }

    /** The kept requests of one kind: FeedbackRequest, ChildPickupRequest, LogoutRequest, DeviceInfo or ErrorReport. */
    inline fun <reified T> kept(): List<T> = keptRequests().filterIsInstance<T>()

    @PublishedApi
    internal fun keptRequests(): List<Any> = synchronized(lock) { school.kept.toList() }

    private fun exchange(ex: HttpExchange) {
        lastExchange = System.currentTimeMillis()
        val reply = try {
            val uri = ex.requestURI
            val call = Call(ex.requestMethod, uri.path, Call.decode(uri.rawQuery), ex.requestHeaders, ex.requestBody.readBytes())
            synchronized(lock) { school.handle(call) }
        } catch (e: Exception) {
            val status = when (e) {
                is Bad -> e.status
                is IllegalArgumentException, is DateTimeException, is JsonParseException -> 400
                else -> 500.also { e.printStackTrace() }
            }
            Reply.json(mapOf("message" to e.message), status)
        }
        log("${ex.requestMethod} ${ex.requestURI} -> ${reply.status}" + if (reply.status >= 400) " " + String(reply.body) else "")
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        ex.responseBody.use { it.write(reply.body) }
        lastExchange = System.currentTimeMillis()
    }

    /** Runs the server on the port given (default 8080) from the project's root, logging to stdout. */
    @JvmStatic
    fun main(args: Array<String>) {
        start(args.firstOrNull()?.toInt() ?: 8080)
        Thread.currentThread().join()
    }
}
