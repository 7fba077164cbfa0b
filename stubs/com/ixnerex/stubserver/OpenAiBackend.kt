// Part of the stand-in server (StubServer.kt): the OpenAI-compatible AI proxy (OpenAIWrapper's
// client). No model runs here: the reply to POST /openai/v1/chat/completions is built from the
// request, as "Echo: " + the text of the last user message. With "stream": true it is sent as
// server-sent chat.completion.chunk events, one word a chunk, then "data: [DONE]"; else as one
// chat.completion object. Requests without an "Authorization: Bearer" header get 401.
// No data folder is read.
// Base-URL setting (system property of fontly's FontlyOpenAiParamsProvider): openai.api.url = the
// server's base URL + "openai".
package com.ixnerex.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

class OpenAiBackend : StubBackend {

    override val routes: Map<String, HttpHandler> = mapOf(
        "/openai/v1/chat/completions" to HttpHandler(::chatCompletions),
    )

    private fun chatCompletions(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST") return exchange.respond(405, error("POST only"))
        // Any value after "Bearer " is accepted, while OpenAI answers 401 to a key it does not
        // know.
        if (exchange.requestHeaders.getFirst("Authorization")?.startsWith("Bearer ") != true) {
            return exchange.respond(401, error("missing token"))
        }
        val request = runCatching { Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject }
            .getOrNull() ?: return exchange.respond(400, error("bad body"))
        val model = request["model"]?.jsonPrimitive?.contentOrNull ?: return exchange.respond(400, error("missing model"))
        val userText = request["messages"]?.jsonArray?.lastOrNull {
            it.jsonObject["role"]?.jsonPrimitive?.contentOrNull == "user"
        }?.jsonObject?.get("content")?.let(::contentText) ?: return exchange.respond(400, error("no user message"))
        val reply = "Echo: $userText"
        val created = System.currentTimeMillis() / 1000
        // The id comes from a hash of model and text, so identical requests get the same id, while
        // OpenAI gives each completion its own id.
        val id = "chatcmpl-${Integer.toHexString((model + userText).hashCode())}"
        if (request["stream"]?.jsonPrimitive?.booleanOrNull != true) {
            val body = buildJsonObject {
                put("id", id); put("object", "chat.completion"); put("created", created); put("model", model)
                putJsonArray("choices") {
                    add(buildJsonObject {
                        put("index", 0)
                        putJsonObject("message") { put("role", "assistant"); put("content", reply) }
                        put("finish_reason", "stop")
                    })
                }
            }
            return exchange.respond(200, body.toString())
        }
        exchange.responseHeaders.add("Content-Type", "text/event-stream")
        exchange.sendResponseHeaders(200, 0)
        exchange.responseBody.bufferedWriter().use { out ->
            val words = Regex("\\S+\\s*").findAll(reply).map { it.value }.toList()
            words.forEachIndexed { index, word ->
                val chunk = buildJsonObject {
                    put("id", id); put("object", "chat.completion.chunk"); put("created", created); put("model", model)
                    putJsonArray("choices") {
                        add(buildJsonObject {
                            put("index", 0)
                            putJsonObject("delta") { if (index == 0) put("role", "assistant"); put("content", word) }
                            // In this stub the last word's chunk carries finish_reason "stop",
                            // while OpenAI sends it in a further chunk with an empty delta.
                            put("finish_reason", if (index == words.lastIndex) JsonPrimitive("stop") else JsonPrimitive(null as String?))
                        })
                    }
                }
                out.write("data: $chunk\n\n")
                out.flush()
            }
            out.write("data: [DONE]\n\n")
        }
    }

    /** A message content is a string or a list of parts; the text parts are joined. */
    private fun contentText(content: kotlinx.serialization.json.JsonElement): String? = when (content) {
        is JsonPrimitive -> content.contentOrNull
        is JsonArray -> content.mapNotNull { part ->
            part.jsonObject.takeIf { it["type"]?.jsonPrimitive?.contentOrNull == "text" }?.get("text")?.jsonPrimitive?.contentOrNull
        }.joinToString("\n")
        else -> null
    }

    private fun error(message: String) = buildJsonObject {
        putJsonObject("error") { put("message", message); put("type", "invalid_request_error") }
    }.toString()
}
