// Stand-in for the app's own backends, which can't be reached here: one local HTTP server (JDK
// com.sun.net.httpserver) on 127.0.0.1 and a free port. Each backend is one handler class that
// computes its answers from the request and from its subfolder of the data folder it is given.
// Point the app at it through the backends' base-URL settings (see each backend's class).
package com.ixnerex.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class StubServer(dataDir: File) : Closeable {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val baseUrl: String = "http://127.0.0.1:${server.address.port}/"

    init {
        val backends = listOf(
            LinkPreviewBackend(File(dataDir, "linkpreview"), baseUrl),
            FontsBackend(File(dataDir, "fonts")),
            ContentBackend(File(dataDir, "content")),
            BackgroundsBackend(File(dataDir, "backgrounds")),
            CustomTemplatesBackend(File(dataDir, "customtemplates")),
            MusicBackend(File(dataDir, "music")),
            StickersBackend(File(dataDir, "stickers")),
            GiphyBackend(File(dataDir, "giphy")),
            PexelsBackend(File(dataDir, "pexels")),
            UnsplashBackend(File(dataDir, "unsplash")),
            OpenAiBackend(),
            OpenAiAssistantsBackend(),
            ImagesBackend(),
        )
        backends.forEach { backend ->
            backend.routes.forEach { (path, handler) -> server.createContext(path, handler) }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}

/** One backend: the path prefixes it answers and their handlers. */
interface StubBackend {
    val routes: Map<String, HttpHandler>
}

fun HttpExchange.queryParams(): Map<String, String> = parseForm(requestURI.rawQuery.orEmpty())

fun parseForm(form: String): Map<String, String> = form.split("&").filter { it.isNotEmpty() }
    .associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
    }

fun HttpExchange.respond(code: Int, body: String, contentType: String = "application/json") {
    val bytes = body.toByteArray()
    responseHeaders.add("Content-Type", "$contentType; charset=utf-8")
    sendResponseHeaders(code, bytes.size.toLong().takeIf { it > 0 } ?: -1)
    if (bytes.isNotEmpty()) responseBody.use { it.write(bytes) } else close()
}

/** Sends the file's bytes (with contentType when given), or 404 with notFound when there is no such file. */
fun serveFile(exchange: HttpExchange, file: File, contentType: String? = null, notFound: String = "") {
    if (!file.isFile) return exchange.respond(404, notFound)
    val bytes = file.readBytes()
    contentType?.let { exchange.responseHeaders.add("Content-Type", it) }
    exchange.sendResponseHeaders(200, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
}

/** The element with every string that is a path (no scheme) made a URL under base. */
fun absolute(element: JsonElement, base: String): JsonElement = when (element) {
    is JsonObject -> JsonObject(element.mapValues { absolute(it.value, base) })
    is JsonArray -> JsonArray(element.map { absolute(it, base) })
    is JsonPrimitive -> if (element.isString && element.content.startsWith("files/")) JsonPrimitive(base + element.content) else element
    else -> element
}
