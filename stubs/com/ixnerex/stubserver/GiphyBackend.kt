// Part of the stand-in server (StubServer.kt): the Giphy API as the Giphy stand-in
// (stubs/com/giphy/sdk/ui/pagination/GPHContent.kt) asks it. Data folder layout:
//   stickers.json   [{"id", "title", "tags": [..], "file"}], the stickers the API knows
//   files/<name>    the GIF files, served at /giphy/files/<name>
// GET /v1/stickers/trending           every sticker
// GET /v1/stickers/search?q=<words>   the stickers whose title or a tag contains every word
// Each answer is {"data": [{"id", "title", "images": {"original": {"url"}}}]}.
// Base-URL setting (system property read by the Giphy stand-in): giphy.api.url.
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

class GiphyBackend(private val dataDir: File) : StubBackend {

    override val routes: Map<String, HttpHandler> = mapOf(
        "/v1/stickers/" to HttpHandler(::stickers),
        "/giphy/files/" to HttpHandler(::file),
    )

    private fun stickers(exchange: HttpExchange) {
        val all = Json.parseToJsonElement(File(dataDir, "stickers.json").readText()).jsonArray.map { it.jsonObject }
        val found = when (exchange.requestURI.path) {
            "/v1/stickers/trending" -> all
            "/v1/stickers/search" -> {
                // The Giphy API ranks matches by relevance; here a sticker matches only if each
                // word is a substring of its text, and api_key is never checked.
                val words = exchange.queryParams()["q"].orEmpty().lowercase().split(" ").filter { it.isNotBlank() }
                all.filter { sticker ->
                    val text = (listOf(sticker["title"]?.jsonPrimitive?.content.orEmpty()) +
                        sticker["tags"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content }).joinToString(" ").lowercase()
                    words.isNotEmpty() && words.all { it in text }
                }
            }
            else -> return exchange.respond(404, JsonObject(mapOf("message" to JsonPrimitive("no such endpoint"))).toString())
        }
        val host = "http://${exchange.requestHeaders.getFirst("Host")}/giphy/files/"
        val data = found.map { sticker ->
            val original = JsonObject(mapOf("url" to JsonPrimitive(host + sticker["file"]!!.jsonPrimitive.content)))
            JsonObject(mapOf("id" to sticker["id"]!!, "title" to (sticker["title"] ?: JsonPrimitive("")),
                "images" to JsonObject(mapOf("original" to original))))
        }
        // Giphy also sends pagination and meta objects and many image renditions; only
        // original.url is given here.
        exchange.respond(200, JsonObject(mapOf("data" to JsonArray(data))).toString())
    }

    private fun file(exchange: HttpExchange) {
        val file = File(dataDir, exchange.requestURI.path.removePrefix("/giphy/"))
        serveFile(exchange, file, "image/gif")
    }
}
