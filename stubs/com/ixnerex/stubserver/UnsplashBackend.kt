// Part of the stand-in server (StubServer.kt): the Unsplash API (images' UnsplashApi). Data folder
// layout:
//   photos.json    [{"id", "description", "urls": {"regular", "small"}}]
//   files/<name>   media files, served at /unsplash/files/<name>; a URL in the data that is a path
//                  (no scheme) is relative to /unsplash/ on the host the request was sent to
// GET /photos                       every photo, a page at a time (page from 1, per_page)
// GET /search/photos?query=         {"total", "total_pages", "results"}: photos whose description
//                                   contains every word
// GET /photos/<id>/download         counts a download of the photo and answers {"url", "downloads"};
//                                   each listed photo's links.download_location points here
// Requests without an Authorization header are refused, as Unsplash does.
// Base-URL setting (system property of images' NetworkModule): unsplash.api.url.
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

class UnsplashBackend(private val dataDir: File) : StubBackend {

    private val downloads = mutableMapOf<String, Int>()

    override val routes: Map<String, HttpHandler> = mapOf(
        "/photos" to HttpHandler(::photos),
        "/search/photos" to HttpHandler(::search),
        "/unsplash/files/" to HttpHandler { serveFile(it, File(dataDir, it.requestURI.path.removePrefix("/unsplash/"))) },
    )

    private fun readPhotos(exchange: HttpExchange): List<JsonObject> {
        val host = "http://${exchange.requestHeaders.getFirst("Host")}"
        return Json.parseToJsonElement(File(dataDir, "photos.json").readText()).jsonArray.map { photo ->
            val id = photo.jsonObject["id"]!!.jsonPrimitive.content
            JsonObject(absolute(photo, "$host/unsplash/").jsonObject +
                ("links" to JsonObject(mapOf("download_location" to JsonPrimitive("$host/photos/$id/download")))))
        }
    }

    private fun page(exchange: HttpExchange, all: List<JsonObject>): List<JsonObject> {
        val params = exchange.queryParams()
        val page = params["page"]?.toIntOrNull() ?: 1
        // per_page has no upper limit here, while Unsplash serves at most 30 photos a page.
        val perPage = params["per_page"]?.toIntOrNull() ?: 10
        return all.drop((page - 1) * perPage).take(perPage)
    }

    /**
     * Any non-empty Authorization value is accepted here, while Unsplash checks the access key and
     * also accepts it as a client_id query parameter.
     */
    private fun authorized(exchange: HttpExchange) =
        !exchange.requestHeaders.getFirst("Authorization").isNullOrEmpty()

    private fun photos(exchange: HttpExchange) {
        if (!authorized(exchange)) return exchange.respond(401, "{}")
        val path = exchange.requestURI.path.trimEnd('/')
        if (path == "/photos") return exchange.respond(200, JsonArray(page(exchange, readPhotos(exchange))).toString())
        val id = path.removePrefix("/photos/").removeSuffix("/download")
        val photo = readPhotos(exchange).firstOrNull { it["id"]?.jsonPrimitive?.content == id }
        if (!path.endsWith("/download") || photo == null) return exchange.respond(404, "{}")
        val count = synchronized(downloads) { (downloads[id] ?: 0).plus(1).also { downloads[id] = it } }
        // Unsplash's download endpoint answers with the url only; the downloads count is extra in
        // this stub.
        exchange.respond(200, JsonObject(mapOf("url" to photo["urls"]!!.jsonObject["regular"]!!,
            "downloads" to JsonPrimitive(count))).toString())
    }

    private fun search(exchange: HttpExchange) {
        if (!authorized(exchange)) return exchange.respond(401, "{}")
        val words = exchange.queryParams()["query"].orEmpty().lowercase().split(" ").filter { it.isNotBlank() }
        val found = readPhotos(exchange).filter { photo ->
            val text = photo["description"]?.jsonPrimitive?.content.orEmpty().lowercase()
            // Only substrings of the description are matched here, while Unsplash search matches
            // on more of a photo's data than its description.
            words.isNotEmpty() && words.all { it in text }
        }
        val perPage = exchange.queryParams()["per_page"]?.toIntOrNull() ?: 10
        exchange.respond(200, JsonObject(mapOf("total" to JsonPrimitive(found.size),
            "total_pages" to JsonPrimitive((found.size + perPage - 1) / perPage),
            "results" to JsonArray(page(exchange, found)))).toString())
    }
}
