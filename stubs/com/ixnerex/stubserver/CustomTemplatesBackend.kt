// Part of the stand-in server (StubServer.kt): the custom-templates backend (CustomTemplatesApi).
// Data folder layout:
//   categories.json  the categories, as GET /templates/categories gives them
//   templates.json   the templates, each with every field of a template's details
//                    (id, title, gif, video, thumbnail, original, meta, order, categories,
//                    created_at, updated_at; dates "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
//   popular.json     the popular templates: [{"id", "order"}]
// GET /templates?offset&limit[&updated_at] pages through the templates updated after updated_at,
// oldest change first; GET /templates/popular gives the popular templates with their order;
// GET /templates/<id> a template's details; POST /templates/<id>/view|impression counts one and
// answers the count. Every call needs an Authorization header (the Firebase ID token).
// Base-URL setting (system property of fontly's di.AiModule): customtemplates.api.url = the
// server's base URL.
package com.ixnerex.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class CustomTemplatesBackend(private val dataDir: File) : StubBackend {

    private val counts = mutableMapOf<String, Int>()

    override val routes: Map<String, HttpHandler> = mapOf("/templates" to HttpHandler(::templates))

    private fun read(name: String) = Json.parseToJsonElement(File(dataDir, name).readText()).jsonArray

    private fun templates(exchange: HttpExchange) {
        if (exchange.requestHeaders.getFirst("Authorization").isNullOrEmpty()) return exchange.respond(401, error("no token"))
        val parts = exchange.requestURI.path.removePrefix("/templates").trim('/').split('/').filter { it.isNotEmpty() }
        val templates = read("templates.json").map { it.jsonObject }
        when {
            parts.isEmpty() -> page(exchange, templates)
            parts == listOf("categories") -> exchange.respond(200, read("categories.json").toString())
            parts == listOf("popular") -> {
                val popular = read("popular.json").mapNotNull { entry ->
                    val id = entry.jsonObject["id"]?.jsonPrimitive?.content
                    templates.find { it["id"]?.jsonPrimitive?.content == id }
                        ?.let { JsonObject(it + ("order" to entry.jsonObject.getValue("order"))) }
                }
                exchange.respond(200, pageJson(popular, popular.size, 0))
            }
            parts.size == 1 -> templates.find { it["id"]?.jsonPrimitive?.content == parts[0] }
                ?.let { exchange.respond(200, it.toString()) }
                ?: exchange.respond(404, error("no template ${parts[0]}"))
            parts.size == 2 && parts[1] in setOf("view", "impression") && exchange.requestMethod == "POST" -> {
                if (templates.none { it["id"]?.jsonPrimitive?.content == parts[0] }) return exchange.respond(404, error("no template ${parts[0]}"))
                val key = parts[0] + "/" + parts[1]
                val count = synchronized(counts) { (counts[key] ?: 0).plus(1).also { counts[key] = it } }
                exchange.respond(200, JsonObject(mapOf("id" to JsonPrimitive(parts[0]), parts[1] to JsonPrimitive(count))).toString())
            }
            else -> exchange.respond(404, error("no such endpoint"))
        }
    }

    /** The templates changed after updated_at, oldest change first, from offset, at most limit. */
    private fun page(exchange: HttpExchange, templates: List<JsonObject>) {
        val query = exchange.queryParams()
        val offset = query["offset"]?.toIntOrNull() ?: return exchange.respond(400, error("missing offset"))
        val limit = query["limit"]?.toIntOrNull() ?: return exchange.respond(400, error("missing limit"))
        val after = query["updated_at"]
        val changed = templates.map { it to it.getValue("updated_at").jsonPrimitive.content }
            .filter { (_, updatedAt) -> after == null || updatedAt > after }
            .sortedBy { (_, updatedAt) -> updatedAt }
            .map { it.first }
        exchange.respond(200, pageJson(changed.drop(offset).take(limit), limit, offset))
    }

    private fun pageJson(data: List<JsonObject>, limit: Int, offset: Int) = JsonObject(
        mapOf("data" to JsonArray(data), "limit" to JsonPrimitive(limit), "offset" to JsonPrimitive(offset))
    ).toString()

    private fun error(message: String) = JsonObject(mapOf("error" to JsonPrimitive(message))).toString()
}
