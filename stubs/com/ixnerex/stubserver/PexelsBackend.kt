// Part of the stand-in server (StubServer.kt): the Pexels API (images' PexelsApi). Data folder
// layout:
//   photos.json    [{"id", "width", "height", "alt", "photographer", "photographer_url",
//                    "src": {"original", "large2x", "large", "medium"}}]
//   videos.json    [{"id", "duration", "image", "tags": [..], "video_files": [{"width", "height", "link"}]}]
//   files/<name>   media files, served at /pexels/files/<name>; a URL in the data that is a path (no
//                  scheme) is relative to /pexels/ on the host the request was sent to
// GET /v1/curated, /videos/popular           every photo / video, a page at a time
// GET /v1/search?query=, /videos/search?query=  those whose alt text or tags contain every word
// Paging: page (from 1) and per_page; next_page is set while more remain. Requests without an
// Authorization header are refused, as Pexels does.
// Base-URL setting (system property of images' NetworkModule): pexels.api.url.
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

class PexelsBackend(private val dataDir: File) : StubBackend {

    override val routes: Map<String, HttpHandler> = mapOf(
        "/v1/curated" to HttpHandler { list(it, "photos", null) },
        "/v1/search" to HttpHandler { list(it, "photos", it.queryParams()["query"].orEmpty()) },
        "/videos/popular" to HttpHandler { list(it, "videos", null) },
        "/videos/search" to HttpHandler { list(it, "videos", it.queryParams()["query"].orEmpty()) },
        "/pexels/files/" to HttpHandler { serveFile(it, File(dataDir, it.requestURI.path.removePrefix("/pexels/"))) },
    )

    private fun list(exchange: HttpExchange, kind: String, query: String?) {
        // Any non-empty Authorization header passes, while Pexels checks the API key.
        if (exchange.requestHeaders.getFirst("Authorization").isNullOrEmpty()) return exchange.respond(401, "{}")
        val base = "http://${exchange.requestHeaders.getFirst("Host")}/pexels/"
        val words = query?.lowercase()?.split(" ")?.filter { it.isNotBlank() }
        val all = Json.parseToJsonElement(File(dataDir, "$kind.json").readText()).jsonArray
            .filter { words == null || words.isNotEmpty() && words.all { w -> w in it.jsonObject.searchText() } }
        val params = exchange.queryParams()
        val page = params["page"]?.toIntOrNull() ?: 1
        val perPage = params["per_page"]?.toIntOrNull() ?: 15
        val items = all.drop((page - 1) * perPage).take(perPage).map { absolute(it, base) }
        // next_page here is only "page=N", while Pexels gives a full URL that also carries
        // per_page and the query.
        val next = if (page * perPage < all.size) JsonPrimitive("page=${page + 1}") else null
        // The answer has no per_page, total_results or prev_page, which Pexels includes.
        exchange.respond(200, JsonObject(listOfNotNull("page" to JsonPrimitive(page), kind to JsonArray(items),
            next?.let { "next_page" to it }).toMap()).toString())
    }

    private fun JsonObject.searchText() = (listOf(this["alt"]) + (this["tags"] as? JsonArray).orEmpty())
        .mapNotNull { (it as? JsonPrimitive)?.content }.joinToString(" ").lowercase()
}
