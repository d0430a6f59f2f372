// Stand-in for the church platform's server, which can't be had here: a small HTTP server on this
// machine over in-memory state seeded from the data files in stubs/server/data/. It answers the endpoints the
// app calls, computing each answer from its state and the request.
package com.jalrevio.stub

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

object ChurchServer {
    private val gson = GsonBuilder().serializeNulls().create()
    private var server: HttpServer? = null
    private val routes = mutableListOf<Route>()

    /** The server's state: the data files' keys, changed by the requests. */
    lateinit var data: JsonObject
        private set

    /** Paths (prefixes) that answer 500, for a test's own call. */
    val failing = mutableSetOf<String>()

    /** Paths (prefixes) whose connection is closed without an answer, as when the device is offline, for a test's own call. */
    val offline = mutableSetOf<String>()

    val url: String get() = "http://127.0.0.1:${server!!.address.port}"

    init {
        // Each part of the platform registers its endpoints here.
        listOf<(ChurchServer) -> Unit>(
            KidsRoutes::register,
            ChurchRoutes::register,
            AccountRoutes::register,
            CellRoutes::register,
            EventRoutes::register,
            PodcastRoutes::register,
            PaymentRoutes::register,
            MinistryRoutes::register,
        ).forEach { it(this) }
    }

    /**
     * Starts the server once per process, points the app at it through the "jalrevio.domain"
     * setting and seeds the state again from the data files.
     */
    @Synchronized
    fun start(): String {
        if (server == null) {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                createContext("/") { handle(it) }
                executor = java.util.concurrent.Executors.newCachedThreadPool()
                start()
            }
            System.setProperty("jalrevio.domain", url)
        }
        reset()
        return url
    }

    @Synchronized
    fun reset() {
        data = JsonObject()
        File("stubs/server/data").listFiles { file -> file.name.endsWith(".json") }!!.sorted().forEach { file ->
            JsonParser.parseString(file.readText()).asJsonObject.entrySet().forEach { (key, value) -> data.add(key, value) }
        }
        failing.clear()
        offline.clear()
    }

    /** Answers method and path; "{name}" in the path is a parameter, read with Request.int or pathParams. */
    fun route(method: String, path: String, handler: (Request) -> Response) {
        val names = Regex("\\{(\\w+)\\}").findAll(path).map { it.groupValues[1] }.toList()
        routes.add(Route(method, Regex("^" + path.replace(Regex("\\{\\w+\\}"), "([^/]+)") + "/?$"), names, handler))
    }

    /** The user that the request's bearer token belongs to, if the token was given at a login. */
    fun userOf(request: Request): JsonObject? {
        val token = request.headers["authorization"]?.removePrefix("Bearer ")?.trim() ?: return null
        val id = data.getAsJsonObject("tokens").get(token)?.asInt ?: return null
        return data.getAsJsonArray("usuarios").map { it.asJsonObject }.firstOrNull { it["id"].asInt == id }
    }

    fun newToken(userId: Int): String {
        val token = UUID.randomUUID().toString()
        data.getAsJsonObject("tokens").addProperty(token, userId)
        return token
    }

    fun json(body: Any?, status: Int = 200): Response =
        Response(status, gson.toJson(body).toByteArray(), "application/json; charset=utf-8")

    /** An error in the shape the app reads: {"error": {"message": ...}}. */
    fun error(status: Int, message: String): Response =
        json(JsonObject().apply { add("error", JsonObject().apply { addProperty("message", message) }) }, status)

    private fun handle(exchange: HttpExchange) {
        if (offline.any { exchange.requestURI.path.startsWith(it) }) return exchange.close()
        val response = try {
            val request = Request.of(exchange)
            val match = routes.firstNotNullOfOrNull { route ->
                route.pattern.matchEntire(request.path)?.takeIf { route.method == request.method }?.let { route to it }
            }
            when {
                failing.any { request.path.startsWith(it) } -> error(500, "Server error")
                match == null -> error(404, "Not found: ${request.method} ${request.path}")
                else -> synchronized(this) {
                    val (route, result) = match
                    route.names.forEachIndexed { i, name -> request.pathParams[name] = result.groupValues[i + 1] }
                    route.handler(request)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            error(500, e.toString())
        }
        exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
        exchange.responseBody.use { it.write(response.body) }
    }

    private class Route(val method: String, val pattern: Regex, val names: List<String>, val handler: (Request) -> Response)
}

class Response(val status: Int, val body: ByteArray, val contentType: String)

class Request(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: ByteArray
) {
    val pathParams = mutableMapOf<String, String>()

    fun int(name: String): Int? = (pathParams[name] ?: query[name])?.toIntOrNull()

    fun json(): JsonElement = JsonParser.parseString(String(body))

    /** The fields of a form or multipart body: name to bytes. */
    fun parts(): Map<String, ByteArray> {
        val type = headers["content-type"] ?: return emptyMap()
        if (type.startsWith("application/x-www-form-urlencoded")) {
            return decode(String(body)).mapValues { it.value.toByteArray() }
        }
        val boundary = type.substringAfter("boundary=", "").trim('"').ifEmpty { return emptyMap() }
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { part ->
            val headerEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val name = Regex("name=\"([^\"]*)\"").find(part.substring(0, headerEnd))?.groupValues?.get(1)
                ?: return@mapNotNull null
            name to part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }.toMap()
    }

    companion object {
        fun of(exchange: HttpExchange) = Request(
            exchange.requestMethod,
            exchange.requestURI.rawPath.let { URLDecoder.decode(it, "UTF-8") },
            decode(exchange.requestURI.rawQuery ?: ""),
            exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() },
            exchange.requestBody.readBytes()
        )

        private fun decode(text: String): Map<String, String> = text.split("&").filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }
    }
}
