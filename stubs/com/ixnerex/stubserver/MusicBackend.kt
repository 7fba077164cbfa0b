// Part of the stand-in server (StubServer.kt): the music backends, the app's own catalogue
// (IxnerexMusicApi) and an Apple-Music-style catalogue (AppleApi). Data folder layout:
//   genres.json        first-party genres [{id, iconUrl, photoOriginalUrl, photoThumbUrl, position, title}]
//   songs.json         first-party songs [{id, artist, fragmentUrl, url, urlM4A, length, title, genreId}]
//   apple/genres.json  Apple genres [{id, name}]
//   apple/songs.json   Apple songs [{id, name, artistName, genreId, preview, artwork}]
//   files/<name>       audio files, served at /music/files/<name>
// A path under files/ is relative to /music/ and is answered as a URL on the host the request was
// sent to.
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

    /** The answer, with each path under files/ made a URL under /music/ on the request's host. */
    private fun HttpExchange.answer(json: JsonElement) =
        respond(200, absolute(json, "http://${requestHeaders.getFirst("Host")}/music/").toString())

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
                exchange.answer(JsonArray(songs))
            }
            else -> exchange.respond(404, error("no such endpoint"))
        }
    }

    private fun apple(exchange: HttpExchange) {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        // Any non-empty bearer token other than the text "null" is accepted here, while Apple
        // Music's API refuses a developer token that is not a valid signed JWT.
        if (token.isNullOrEmpty() || token == "null") return exchange.respond(401, error("no developer token"))
        // The storefront segment is ignored, so every storefront gets the same catalogue, while
        // Apple answers from the catalogue of the storefront named.
        val parts = exchange.requestURI.path.removePrefix("/v1/catalog/").split("/")
        val query = exchange.queryParams()
        val offset = query["offset"]?.toIntOrNull() ?: 0
        val limit = query["limit"]?.toIntOrNull() ?: 20
        val songs = read("apple/songs.json")
        fun page(list: List<JsonObject>) = data(list.drop(offset).take(limit).map { appleSong(it) })
        when (parts.getOrNull(1)) {
            "genres" -> exchange.answer(data(read("apple/genres.json").map {
                JsonObject(mapOf("id" to JsonPrimitive(it.text("id")), "type" to JsonPrimitive("genres"),
                    "attributes" to JsonObject(mapOf("name" to JsonPrimitive(it.text("name"))))))
            }))
            "charts" -> {
                val chart = page(songs.filter { it.text("genreId") == query["genre"] })
                // Each chart entry here holds only "data", while Apple's chart objects also carry
                // fields such as "chart", "name" and "next".
                exchange.answer(results(JsonArray(listOf(chart))))
            }
            "search" -> {
                val term = query["term"].orEmpty()
                val found = songs.filter { it.text("name").contains(term, true) || it.text("artistName").contains(term, true) }
                exchange.answer(results(page(found)))
            }
            "songs" -> songs.firstOrNull { it.text("id") == parts.getOrNull(2) }
                ?.let { exchange.answer(data(listOf(appleSong(it)))) }
                ?: exchange.respond(404, error("no song ${parts.getOrNull(2)}"))
            else -> exchange.respond(404, error("no such endpoint"))
        }
    }

    private fun appleSong(song: JsonObject) = JsonObject(mapOf(
        "id" to JsonPrimitive(song.text("id")),
        "type" to JsonPrimitive("songs"),
        "attributes" to JsonObject(mapOf(
            "name" to JsonPrimitive(song.text("name")),
            "artistName" to JsonPrimitive(song.text("artistName")),
            "artwork" to JsonObject(mapOf("url" to JsonPrimitive(song.text("artwork")))),
            "previews" to JsonArray(listOf(JsonObject(mapOf("url" to JsonPrimitive(song.text("preview")))))),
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
