// Part of the stand-in server (StubServer.kt): the colours, effects and filters catalogues (fontly's
// ColorsApi, EffectsApi, FiltersApi). Data folder layout:
//   colors.json    the colours, answered by GET /colors as {"data": {"results": [...]}}
//   effects.json   the effect categories, each with its "effects"; GET /effects/categories gives
//                  the categories without their effects, GET /effects/categories/<id> {"effects"}
//   filters.json   the filter categories with their "filters", as GET /filters gives them
//   files/<name>   effect and filter files, served at /content/files/<name>
// A path under files/ is relative to /content/ and is
// answered as a URL on the host the request was sent to.
// Base-URL setting (system property of fontly's data.di.ApiModule): fonts.api.url = the server's
// base URL (the fonts catalogue's too).
package com.ixnerex.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ContentBackend(private val dataDir: File) : StubBackend {

    override val routes: Map<String, HttpHandler> = mapOf(
        "/colors" to HttpHandler(::colors),
        "/effects/categories" to HttpHandler(::effects),
        "/filters" to HttpHandler(::filters),
        "/content/files/" to HttpHandler(::file),
    )

    /** The file's JSON with relative URLs made absolute on the request's host. */
    private fun read(exchange: HttpExchange, name: String): JsonElement {
        val base = "http://${exchange.requestHeaders.getFirst("Host")}/content/"
        return absolute(Json.parseToJsonElement(File(dataDir, name).readText()), base)
    }

    private fun colors(exchange: HttpExchange) {
        if (exchange.requestURI.path != "/colors") return exchange.respond(404, error("no such endpoint"))
        val results = JsonObject(mapOf("results" to read(exchange, "colors.json")))
        exchange.respond(200, JsonObject(mapOf("data" to results)).toString())
    }

    private fun effects(exchange: HttpExchange) {
        val categories = read(exchange, "effects.json").jsonArray.map { it.jsonObject }
        val id = exchange.requestURI.path.removePrefix("/effects/categories").trim('/')
        if (id.isEmpty()) {
            return exchange.respond(200, JsonArray(categories.map { JsonObject(it - "effects") }).toString())
        }
        val category = categories.find { it["id"]?.jsonPrimitive?.content == id }
            ?: return exchange.respond(404, error("no category $id"))
        exchange.respond(200, JsonObject(mapOf("effects" to (category["effects"] ?: JsonArray(emptyList())))).toString())
    }

    private fun filters(exchange: HttpExchange) {
        if (exchange.requestURI.path != "/filters") return exchange.respond(404, error("no such endpoint"))
        exchange.respond(200, read(exchange, "filters.json").toString())
    }

    private fun file(exchange: HttpExchange) {
        val file = File(dataDir, exchange.requestURI.path.removePrefix("/content/"))
        serveFile(exchange, file, "image/${file.extension}", error("no file ${file.name}"))
    }

    private fun error(message: String) = JsonObject(mapOf("error" to JsonPrimitive(message))).toString()
}
