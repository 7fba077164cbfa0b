// Part of the stand-in server (StubServer.kt): the music backends, the app's own catalogue
// (IxnerexMusicApi) and an Apple-Music-style catalogue (AppleApi). Data folder layout:
//   genres.json        first-party genres [{id, iconUrl, photoOriginalUrl, photoThumbUrl, position, title}]
//   songs.json         first-party songs [{id, artist, fragmentUrl, url, urlM4A, length, title, genreId}]
//   apple/genres.json  Apple genres [{id, name}]
//   apple/songs.json   Apple songs [{id, name, artistName, genreId, preview, artwork}]
//   files/<name>       audio files, served at /music/files/<name>
// A url field (or an Apple preview/artwork) that is a path (no scheme) is relative to /music/ and
// is answered as a URL on the host the request was sent to.
// First-party: GET /music/genres; GET /music/genres/<id>/songs?page=&limit= (pages from 0).
// Apple: GET /v1/catalog/<storefront>/genres, /charts?types=songs&genre=&offset=&limit=,
// /search?types=songs&term=&offset=&limit= (name or artist contains the term), /songs/<id>; each
// needs "Authorization: Bearer <token>" with a token, else 401.
// Base-URL settings (system properties of com.garlero.music.di.ApiModule): music.api.url and
// music.apple.api.url = the server's base URL.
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

class MusicBackend(private val dataDir: File) : StubBackend {

    override val routes: Map<String, HttpHandler> = mapOf(
        "/music/" to HttpHandler(::music),
        "/music/files/" to HttpHandler(::file),
        "/v1/catalog/" to HttpHandler(::apple),
    )

    private fun read(name: String): List<JsonObject> =
        Json.parseToJsonElement(File(dataDir, name).readText()).jsonArray.map { it.jsonObject }

    private fun JsonObject.text(key: String) = get(key)?.jsonPrimitive?.content.orEmpty()

    /** A path (no scheme) made a URL under /music/ on the request's host. */
    private fun HttpExchange.absolute(url: String) =
        if (url.isEmpty() || url.contains("://")) url else "http://${requestHeaders.getFirst("Host")}/music/$url"

    private fun music(exchange: HttpExchange) {
        val parts = exchange.requestURI.path.removePrefix("/music/").split("/")
        when {
            parts == listOf("genres") -> exchange.respond(200, JsonArray(read("genres.json")).toString())
            parts.size == 3 && parts[0] == "genres" && parts[2] == "songs" -> {
                val query = exchange.queryParams()
                val page = query["page"]?.toIntOrNull() ?: 0
                val limit = query["limit"]?.toIntOrNull() ?: 20
                val songs = read("songs.json").filter { it.text("genreId") == parts[1] }
                    .drop(page * limit).take(limit)
                    .map { song ->
                        JsonObject(song.mapValues { (key, value) ->
                            if (key.startsWith("url") || key.endsWith("Url")) JsonPrimitive(exchange.absolute(song.text(key))) else value
                        })
                    }
                exchange.respond(200, JsonArray(songs).toString())
            }
            else -> exchange.respond(404, error("no such endpoint"))
        }
    }

    private fun apple(exchange: HttpExchange) {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        if (token.isNullOrEmpty() || token == "null") return exchange.respond(401, error("no developer token"))
        val parts = exchange.requestURI.path.removePrefix("/v1/catalog/").split("/")
        val query = exchange.queryParams()
        val offset = query["offset"]?.toIntOrNull() ?: 0
        val limit = query["limit"]?.toIntOrNull() ?: 20
        val songs = read("apple/songs.json")
        fun page(list: List<JsonObject>) = data(list.drop(offset).take(limit).map { appleSong(exchange, it) })
        when (parts.getOrNull(1)) {
            "genres" -> exchange.respond(200, data(read("apple/genres.json").map {
                JsonObject(mapOf("id" to JsonPrimitive(it.text("id")), "type" to JsonPrimitive("genres"),
                    "attributes" to JsonObject(mapOf("name" to JsonPrimitive(it.text("name"))))))
            }).toString())
            "charts" -> {
                val chart = page(songs.filter { it.text("genreId") == query["genre"] })
                exchange.respond(200, results(JsonArray(listOf(chart))).toString())
            }
            "search" -> {
                val term = query["term"].orEmpty()
                val found = songs.filter { it.text("name").contains(term, true) || it.text("artistName").contains(term, true) }
                exchange.respond(200, results(page(found)).toString())
            }
            "songs" -> songs.firstOrNull { it.text("id") == parts.getOrNull(2) }
                ?.let { exchange.respond(200, data(listOf(appleSong(exchange, it))).toString()) }
                ?: exchange.respond(404, error("no song ${parts.getOrNull(2)}"))
            else -> exchange.respond(404, error("no such endpoint"))
        }
    }

    private fun appleSong(exchange: HttpExchange, song: JsonObject) = JsonObject(mapOf(
        "id" to JsonPrimitive(song.text("id")),
        "type" to JsonPrimitive("songs"),
        "attributes" to JsonObject(mapOf(
            "name" to JsonPrimitive(song.text("name")),
            "artistName" to JsonPrimitive(song.text("artistName")),
            "artwork" to JsonObject(mapOf("url" to JsonPrimitive(exchange.absolute(song.text("artwork"))))),
            "previews" to JsonArray(listOf(JsonObject(mapOf("url" to JsonPrimitive(exchange.absolute(song.text("preview"))))))),
        )),
    ))

    private fun data(list: List<JsonElement>) = JsonObject(mapOf("data" to JsonArray(list)))

    private fun results(songs: JsonElement) = JsonObject(mapOf("results" to JsonObject(mapOf("songs" to songs))))

    private fun file(exchange: HttpExchange) {
        val file = File(dataDir, exchange.requestURI.path.removePrefix("/music/"))
        serveFile(exchange, file, "audio/mp4", error("no file ${file.name}"))
    }

    private fun error(message: String) = JsonObject(mapOf("error" to JsonPrimitive(message))).toString()
}
