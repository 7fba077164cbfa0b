// Part of the stand-in server (StubServer.kt): the backgrounds backend (backgrounds' BackgroundApi).
// Data folder layout:
//   backgrounds.json   the background categories as GET /backgrounds gives them; a path under
//                      files/ is relative to /backgrounds/ and is answered as a URL on the host
//                      the request was sent to
//   files/<name>       images, served at /backgrounds/files/<name>
// Base-URL setting (system property of backgrounds' ApiModule): backgrounds.api.url = the server's
// base URL.
package com.ixnerex.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class BackgroundsBackend(private val dataDir: File) : StubBackend {

    override val routes: Map<String, HttpHandler> = mapOf(
        "/backgrounds" to HttpHandler(::backgrounds),
        "/backgrounds/files/" to HttpHandler(::file),
    )

    private fun backgrounds(exchange: HttpExchange) {
        if (exchange.requestURI.path != "/backgrounds") return exchange.respond(404, error("no such endpoint"))
        val base = "http://${exchange.requestHeaders.getFirst("Host")}/backgrounds/"
        exchange.respond(200, absolute(Json.parseToJsonElement(File(dataDir, "backgrounds.json").readText()), base).toString())
    }

    private fun file(exchange: HttpExchange) {
        val file = File(dataDir, exchange.requestURI.path.removePrefix("/backgrounds/"))
        serveFile(exchange, file, "image/${file.extension}", error("no file ${file.name}"))
    }

    private fun error(message: String) = JsonObject(mapOf("error" to JsonPrimitive(message))).toString()
}
