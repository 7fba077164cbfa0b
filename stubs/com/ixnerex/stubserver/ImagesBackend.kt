// Part of the stand-in server (StubServer.kt): the AI image backend (runware's RunWareApi). No model
// runs here: POST /runware/v1 takes a JSON array of tasks ({positivePrompt, model, width, height,
// seedImage?, strength?}) and answers {"data": [{"imageURL", "NSFWContent": false}]}, one image per
// task. The image is a PNG of one colour computed from the prompt's hash, a sixteenth of the asked
// size, served at GET /runware/images/<rrggbb>-<w>x<h>.png (the name says the colour and size).
// Requests without an "Authorization: Bearer" header get 401. No data folder is read.
// Base-URL setting (system property of runware's NetworkModule): runware.api.url = the server's
// base URL + "runware/".
package com.ixnerex.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ImagesBackend : StubBackend {

    override val routes: Map<String, HttpHandler> = mapOf(
        "/runware/v1" to HttpHandler(::generate),
        "/runware/images/" to HttpHandler(::image),
    )

    private fun generate(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST") return exchange.respond(405, error("POST only"))
        if (exchange.requestHeaders.getFirst("Authorization")?.startsWith("Bearer ") != true) {
            return exchange.respond(401, error("missing token"))
        }
        val tasks = runCatching { Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonArray }
            .getOrNull() ?: return exchange.respond(400, error("bad body"))
        val base = "http://${exchange.requestHeaders.getFirst("Host")}/runware/images/"
        // The model, seedImage and strength fields are not read, and Runware's taskType and
        // taskUUID are neither checked nor echoed, so results match tasks only by their order.
        val images = tasks.map { task ->
            val prompt = task.jsonObject["positivePrompt"]?.jsonPrimitive?.contentOrNull
                ?: return exchange.respond(400, error("missing positivePrompt"))
            val width = task.jsonObject["width"]?.jsonPrimitive?.intOrNull ?: return exchange.respond(400, error("missing width"))
            val height = task.jsonObject["height"]?.jsonPrimitive?.intOrNull ?: return exchange.respond(400, error("missing height"))
            val colour = "%06x".format(prompt.hashCode() and 0xffffff)
            JsonObject(mapOf(
                "imageURL" to JsonPrimitive("$base$colour-${width / 16}x${height / 16}.png"),
                "NSFWContent" to JsonPrimitive(false),
            ))
        }
        exchange.respond(200, JsonObject(mapOf("data" to JsonArray(images))).toString())
    }

    private fun image(exchange: HttpExchange) {
        val match = Regex("([0-9a-f]{6})-(\\d+)x(\\d+)\\.png").matchEntire(exchange.requestURI.path.substringAfterLast('/'))
            ?: return exchange.respond(404, error("no such image"))
        val (colour, width, height) = match.destructured
        val image = BufferedImage(width.toInt().coerceIn(1, 256), height.toInt().coerceIn(1, 256), BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color(colour.toInt(16))
            fillRect(0, 0, image.width, image.height)
            dispose()
        }
        val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun error(message: String) = JsonObject(mapOf("error" to JsonPrimitive(message))).toString()
}
