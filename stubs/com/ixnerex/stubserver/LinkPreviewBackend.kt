// Part of the stand-in server (StubServer.kt): the link-preview backends. Data folder layout:
//   pages/<name>.html          web pages, served at /pages/<name>.html
//   tweets/<id>.json           a tweet as the Twitter v2 API gives it (data + includes)
//   youtube/<id>.json          a video or channel item as the YouTube Data API gives it
//   appstore/<id>.json         an App Store lookup result
//   instagram/<username>.json  an Instagram user
// Base-URL settings (system properties of ApiModule): linkpreview.api.url, linkpreview.twitter.url
// = the server's base URL; linkpreview.youtube.url = base; linkpreview.appstore.url = base;
// linkpreview.instagram.url = base + "instagram/".
package com.ixnerex.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.io.File
import java.security.MessageDigest
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.jsoup.Jsoup

class LinkPreviewBackend(private val dataDir: File, private val baseUrl: String) : StubBackend {

    private val issuedTokens = mutableSetOf<String>()

    override val routes: Map<String, HttpHandler> = mapOf(
        "/pages/" to HttpHandler(::page),
        "/" to HttpHandler(::preview),
        "/oauth2/token" to HttpHandler(::twitterToken),
        "/2/tweets/" to HttpHandler(::tweet),
        "/youtube/v3/" to HttpHandler(::youtube),
        "/lookup" to HttpHandler(::appstore),
        "/instagram/" to HttpHandler(::instagram),
    )

    private fun page(exchange: HttpExchange) {
        val file = File(dataDir, exchange.requestURI.path.removePrefix("/"))
        if (file.isFile) exchange.respond(200, file.readText(), "text/html")
        else exchange.respond(404, "<html><body>Not found</body></html>", "text/html")
    }

    /** Page whose og:url is [url], or the served page [url] names. */
    private fun findPage(url: String): File? {
        val pages = File(dataDir, "pages").listFiles().orEmpty()
        if (url.startsWith(baseUrl)) return File(dataDir, url.removePrefix(baseUrl).substringBefore("?")).takeIf { it.isFile }
        return pages.firstOrNull { Jsoup.parse(it).select("meta[property=og:url]").attr("content") == url }
    }

    /** The link preview API: GET /?key=...&q=<url> gives the page's title, description, image and url. */
    private fun preview(exchange: HttpExchange) {
        if (exchange.requestURI.path != "/") return exchange.respond(404, error("no such endpoint"))
        val params = exchange.queryParams()
        if (params["key"].isNullOrBlank()) return exchange.respond(403, error("missing key"))
        val q = params["q"] ?: return exchange.respond(400, error("missing q"))
        // The link-preview service fetches the URL over the network; here only saved pages answer,
        // matched by their og:url or by being served from this server.
        val page = findPage(q) ?: return exchange.respond(424, error("cannot fetch $q"))
        val doc = Jsoup.parse(page)
        fun og(name: String) = doc.select("meta[property=og:$name]").attr("content")
        exchange.respond(200, JsonObject(mapOf(
            "title" to JsonPrimitive(og("title").ifEmpty { doc.title() }),
            "description" to JsonPrimitive(og("description").ifEmpty { doc.select("meta[name=description]").attr("content") }),
            "image" to JsonPrimitive(og("image")),
            "url" to JsonPrimitive(og("url").ifEmpty { q }),
        )).toString())
    }

    /** Client-credentials grant: a Basic credential gets a bearer token derived from it. */
    private fun twitterToken(exchange: HttpExchange) {
        val auth = exchange.requestHeaders.getFirst("Authorization").orEmpty()
        val form = parseForm(exchange.requestBody.readBytes().decodeToString())
        // Any Basic credential gets a token; Twitter rejects credentials it does not know.
        if (exchange.requestMethod != "POST" || !auth.startsWith("Basic ")) return exchange.respond(401, error("unauthorized"))
        if (form["grant_type"] != "client_credentials") return exchange.respond(400, error("bad grant_type"))
        val token = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(auth.toByteArray()))
        synchronized(issuedTokens) { issuedTokens += token }
        exchange.respond(200, JsonObject(mapOf(
            "token_type" to JsonPrimitive("bearer"), "access_token" to JsonPrimitive(token),
        )).toString())
    }

    private fun tweet(exchange: HttpExchange) {
        val token = exchange.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ")
        if (synchronized(issuedTokens) { token !in issuedTokens }) return exchange.respond(401, error("unauthorized"))
        val id = exchange.requestURI.path.removePrefix("/2/tweets/")
        val tweet = readJson("tweets/$id.json") as? JsonObject ?: return exchange.respond(404, error("no tweet $id"))
        val expansions = exchange.queryParams()["expansions"].orEmpty().split(",")
        val answer = if ("author_id" in expansions) tweet else JsonObject(tweet - "includes")
        exchange.respond(200, answer.toString())
    }

    /** videos and channels: the items whose ids are asked for. */
    private fun youtube(exchange: HttpExchange) {
        val params = exchange.queryParams()
        // The part parameter that the YouTube Data API requires is not read, and the answer lacks
        // its kind, etag and pageInfo fields.
        if (params["key"].isNullOrBlank()) return exchange.respond(403, error("missing key"))
        val items = params["id"].orEmpty().split(",").mapNotNull { readJson("youtube/$it.json") }
        exchange.respond(200, JsonObject(mapOf("items" to JsonArray(items))).toString())
    }

    private fun appstore(exchange: HttpExchange) {
        val results = exchange.queryParams()["id"].orEmpty().split(",").mapNotNull { readJson("appstore/$it.json") }
        exchange.respond(200, JsonObject(mapOf(
            "resultCount" to JsonPrimitive(results.size), "results" to JsonArray(results),
        )).toString())
    }

    private fun instagram(exchange: HttpExchange) {
        val username = exchange.requestURI.path.removePrefix("/instagram/").trim('/')
        val user = readJson("instagram/$username.json") ?: return exchange.respond(404, error("no user $username"))
        exchange.respond(200, JsonObject(mapOf("graphql" to JsonObject(mapOf("user" to user)))).toString())
    }

    private fun readJson(path: String): JsonElement? =
        File(dataDir, path).takeIf { it.isFile }?.let { Json.parseToJsonElement(it.readText()) }

    private fun error(message: String) = JsonObject(mapOf("error" to JsonPrimitive(message))).toString()
}
