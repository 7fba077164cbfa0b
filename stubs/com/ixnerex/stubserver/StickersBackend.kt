// Part of the stand-in server (StubServer.kt): the stickers catalogue backend (staticsticker's
// StickerApi). Data folder layout:
//   categories.json   the categories, each as GET /stickers/categories gives it plus a "stickers"
//                     array of its stickers
//   files/<name>      images, served at /stickers/files/<name>; an image_url that is a path (no scheme)
//                     is relative to /stickers/ on the host the request was sent to
// GET /stickers/categories          the categories without their stickers
// GET /stickers/categories/<id>     {"id", "stickers"} of one category
// GET /stickers?ids=<id>&ids=<id>   the stickers with these ids, from any category
// POST /stickers/used ({"type", "id"}) counts a use of a listed category or sticker and answers it.
// Base-URL setting (system property of staticsticker's ApiModule): stickers.api.url.
package com.ixnerex.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.io.File
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class StickersBackend(private val dataDir: File) : StubBackend {

    private val uses = mutableMapOf<String, Int>()

    override val routes: Map<String, HttpHandler> = mapOf(
        "/stickers" to HttpHandler(::stickers),
        "/stickers/categories" to HttpHandler(::categories),
        "/stickers/used" to HttpHandler(::used),
        "/stickers/files/" to HttpHandler { serveFile(it, File(dataDir, it.requestURI.path.removePrefix("/stickers/"))) },
    )

    private fun readCategories(exchange: HttpExchange? = null): List<JsonObject> =
        Json.parseToJsonElement(File(dataDir, "categories.json").readText()).jsonArray.map { category ->
            exchange?.let { absolute(category, "http://${it.requestHeaders.getFirst("Host")}/stickers/").jsonObject } ?: category.jsonObject
        }

    private fun JsonObject.id() = this["id"]?.jsonPrimitive?.intOrNull

    private fun JsonObject.stickers() = this["stickers"]?.jsonArray.orEmpty().map { it.jsonObject }

    private fun categories(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/stickers/categories").trim('/')
        if (path.isEmpty()) {
            return exchange.respond(200, JsonArray(readCategories(exchange).map { JsonObject(it - "stickers") }).toString())
        }
        val category = readCategories(exchange).firstOrNull { it.id().toString() == path }
            ?: return exchange.respond(404, error("no category $path"))
        exchange.respond(200, JsonObject(mapOf("id" to category["id"]!!, "stickers" to JsonArray(category.stickers()))).toString())
    }

    /** Stickers by id; the ids query parameter may repeat. */
    private fun stickers(exchange: HttpExchange) {
        if (exchange.requestURI.path.trimEnd('/') != "/stickers") return exchange.respond(404, error("no such endpoint"))
        val ids = exchange.requestURI.rawQuery.orEmpty().split("&")
            .filter { it.substringBefore("=") == "ids" }
            .flatMap { URLDecoder.decode(it.substringAfter("="), "UTF-8").split(",") }
            .mapNotNull { it.trim().toIntOrNull() }.toSet()
        val found = readCategories(exchange).flatMap { it.stickers() }.filter { it.id() in ids }
        exchange.respond(200, JsonArray(found).toString())
    }

    private fun used(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST") return exchange.respond(405, error("POST only"))
        val request = runCatching { Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject }
            .getOrNull() ?: return exchange.respond(400, error("bad body"))
        val type = request["type"]?.jsonPrimitive?.content
        val id = request["id"]?.jsonPrimitive?.intOrNull ?: return exchange.respond(400, error("missing id"))
        val known = when (type) {
            "StickerCategory" -> readCategories().any { it.id() == id }
            "Sticker" -> readCategories().flatMap { it.stickers() }.any { it.id() == id }
            else -> return exchange.respond(400, error("unknown type $type"))
        }
        if (!known) return exchange.respond(404, error("no $type $id"))
        val count = synchronized(uses) { (uses["$type/$id"] ?: 0).plus(1).also { uses["$type/$id"] = it } }
        exchange.respond(200, JsonObject(mapOf("id" to JsonPrimitive(id), "used" to JsonPrimitive(count))).toString())
    }

    private fun error(message: String) = JsonObject(mapOf("error" to JsonPrimitive(message))).toString()
}
