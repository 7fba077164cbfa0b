// Part of the stand-in server (StubServer.kt): the fonts catalogue backend (FontsApi). Data folder
// layout:
//   fonts.json      the font list as GET /fonts gives it; a path under files/ is
//                   relative to /fonts/ and is answered as a URL on the host the request was sent to
//   files/<name>    font files, served at /fonts/files/<name>
// POST /fonts/used ({"type", "id"}) counts a use of a listed font and answers the count.
// Base-URL setting (system property of fontly's ApiModule): fonts.api.url = the server's base URL.
package com.ixnerex.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class FontsBackend(private val dataDir: File) : StubBackend {

    private val uses = mutableMapOf<Int, Int>()

    override val routes: Map<String, HttpHandler> = mapOf(
        "/fonts" to HttpHandler(::fonts),
        "/fonts/used" to HttpHandler(::fontUsed),
        "/fonts/files/" to HttpHandler(::file),
    )

    private fun readFonts(): JsonArray = Json.parseToJsonElement(File(dataDir, "fonts.json").readText()).jsonArray

    /** The list, with each path under files/ made a URL on the request's host. */
    private fun fonts(exchange: HttpExchange) {
        if (exchange.requestURI.path != "/fonts") return exchange.respond(404, error("no such endpoint"))
        val base = "http://${exchange.requestHeaders.getFirst("Host")}/fonts/"
        exchange.respond(200, absolute(readFonts(), base).toString())
    }

    private fun fontUsed(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST") return exchange.respond(405, error("POST only"))
        val request = runCatching { Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject }
            .getOrNull() ?: return exchange.respond(400, error("bad body"))
        val id = request["id"]?.jsonPrimitive?.intOrNull ?: return exchange.respond(400, error("missing id"))
        if (readFonts().none { it.jsonObject["id"]?.jsonPrimitive?.intOrNull == id }) return exchange.respond(404, error("no font $id"))
        val count = synchronized(uses) { (uses[id] ?: 0).plus(1).also { uses[id] = it } }
        exchange.respond(200, JsonObject(mapOf("id" to JsonPrimitive(id), "used" to JsonPrimitive(count))).toString())
    }

    private fun file(exchange: HttpExchange) {
        val file = File(dataDir, exchange.requestURI.path.removePrefix("/fonts/"))
        serveFile(exchange, file, "font/${file.extension}", error("no file ${file.name}"))
    }

    private fun error(message: String) = JsonObject(mapOf("error" to JsonPrimitive(message))).toString()
}
