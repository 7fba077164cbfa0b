// Part of the stand-in server (StubServer.kt): the Assistants part of the OpenAI-compatible AI proxy
// (ThreadsRepo, through OpenAIWrapper's client): threads, their messages and runs, and files. No
// model runs here and nothing is kept on disk; the state lives in this object for the server's
// life:
//   POST threads                      -> a new empty thread
//   POST threads/{id}/messages        -> stores the message ({"role","content","attachments"})
//   GET  threads/{id}/messages        -> the thread's messages, newest first
//   POST threads/{id}/runs            -> a run that completes at once: it adds the assistant's reply,
//                                        "Echo: " + the last user message's text, plus
//                                        " (files: <names>)" when that message has attachments
//   GET  threads/{id}/runs            -> the thread's runs
//   POST files (multipart "file", "purpose") -> the file, already "processed"
//   GET  files/{id}, DELETE files/{id}
// An unknown thread or file gets 404; requests without an "Authorization: Bearer" header get 401.
// No data folder is read.
// Base-URL setting: openai.api.url (as for OpenAiBackend) = the server's base URL + "openai".
package com.ixnerex.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

class OpenAiAssistantsBackend : StubBackend {

    override val routes: Map<String, HttpHandler> = mapOf(
        "/openai/v1/threads" to HttpHandler { guarded(it, ::threads) },
        "/openai/v1/files" to HttpHandler { guarded(it, ::files) },
    )

    private var nextId = 1
    private val messages = mutableMapOf<String, MutableList<JsonObject>>() // thread id -> messages, oldest first
    private val runs = mutableMapOf<String, MutableList<JsonObject>>()
    private val files = mutableMapOf<String, JsonObject>()

    private fun newId(prefix: String) = "$prefix${nextId++}"
    private fun now() = System.currentTimeMillis() / 1000

    @Synchronized
    private fun guarded(exchange: HttpExchange, handler: (HttpExchange, List<String>) -> Unit) {
        // Any value after "Bearer " is accepted, while OpenAI answers 401 to a key it does not
        // know.
        if (exchange.requestHeaders.getFirst("Authorization")?.startsWith("Bearer ") != true) {
            return exchange.respond(401, error("missing token"))
        }
        // Path parts after /openai/v1/, e.g. [threads, thread_1, messages]
        handler(exchange, exchange.requestURI.path.removePrefix("/openai/v1/").split("/").filter { it.isNotEmpty() })
    }

    private fun threads(exchange: HttpExchange, parts: List<String>) {
        val method = exchange.requestMethod
        // The request body is ignored here, while OpenAI can take initial messages and metadata
        // when a thread is created.
        if (parts.size == 1 && method == "POST") {
            val id = newId("thread_")
            messages[id] = mutableListOf()
            runs[id] = mutableListOf()
            return exchange.respond(200, buildJsonObject {
                put("id", id); put("object", "thread"); put("created_at", now()); putJsonObject("metadata") {}
            }.toString())
        }
        val threadId = parts.getOrNull(1) ?: return exchange.respond(404, error("no thread"))
        val threadMessages = messages[threadId] ?: return exchange.respond(404, error("no thread $threadId"))
        when ("$method ${parts.getOrNull(2)}") {
            "POST messages" -> {
                val request = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
                val text = request["content"]?.jsonPrimitive?.contentOrNull ?: return exchange.respond(400, error("no content"))
                // The message is always stored with role "user" whatever role the request names,
                // while OpenAI also accepts "assistant".
                val message = message(threadId, "user", text, request["attachments"] as? JsonArray ?: JsonArray(emptyList()))
                threadMessages.add(message)
                exchange.respond(200, message.toString())
            }
            "GET messages" -> exchange.respond(200, list(threadMessages.reversed()))
            "POST runs" -> {
                val request = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
                val assistantId = request["assistant_id"]?.jsonPrimitive?.contentOrNull
                    ?: return exchange.respond(400, error("no assistant_id"))
                val last = threadMessages.lastOrNull { it["role"]?.jsonPrimitive?.contentOrNull == "user" }
                    ?: return exchange.respond(400, error("no user message"))
                val fileNames = last["attachments"]!!.jsonArray.mapNotNull {
                    files[it.jsonObject["file_id"]?.jsonPrimitive?.contentOrNull]?.get("filename")?.jsonPrimitive?.contentOrNull
                }
                val text = last["content"]!!.jsonArray[0].jsonObject["text"]!!.jsonObject["value"]!!.jsonPrimitive.content
                // The reply is dated after the message it answers (timestamps are in seconds)
                val replyAt = maxOf(now(), last["created_at"]!!.jsonPrimitive.content.toLong() + 1)
                // The reply keeps null assistant_id and run_id, while in OpenAI a message written
                // by a run carries both ids.
                threadMessages.add(message(threadId, "assistant",
                    "Echo: $text" + if (fileNames.isEmpty()) "" else " (files: ${fileNames.joinToString()})", JsonArray(emptyList()), replyAt))
                val run = buildJsonObject {
                    put("id", newId("run_")); put("object", "thread.run"); put("created_at", now())
                    put("thread_id", threadId); put("assistant_id", assistantId); put("status", "completed")
                    // Model and instructions are fixed values here, while OpenAI takes them from
                    // the assistant the run names.
                    put("started_at", now()); put("completed_at", now()); put("model", "gpt-4o-mini"); put("instructions", "")
                    putJsonArray("tools") {}; putJsonObject("metadata") {}
                }
                runs[threadId]!!.add(run)
                exchange.respond(200, run.toString())
            }
            "GET runs" -> exchange.respond(200, list(runs[threadId]!!.reversed()))
            else -> exchange.respond(405, error("$method ${exchange.requestURI.path}"))
        }
    }

    private fun message(threadId: String, role: String, text: String, attachments: JsonArray, createdAt: Long = now()) = buildJsonObject {
        put("id", newId("msg_")); put("object", "thread.message"); put("created_at", createdAt)
        put("thread_id", threadId); put("role", role)
        putJsonArray("content") {
            add(buildJsonObject {
                put("type", "text")
                putJsonObject("text") { put("value", text); putJsonArray("annotations") {} }
            })
        }
        put("attachments", attachments); put("assistant_id", JsonNull); put("run_id", JsonNull); putJsonObject("metadata") {}
    }

    /**
     * Every item is returned with has_more false, and query parameters such as limit, order and
     * after are ignored, while OpenAI returns at most 20 items by default and pages with after.
     */
    private fun list(items: List<JsonObject>) = buildJsonObject {
        put("object", "list"); put("data", JsonArray(items))
        put("first_id", items.firstOrNull()?.get("id") ?: JsonNull); put("last_id", items.lastOrNull()?.get("id") ?: JsonNull)
        put("has_more", false)
    }.toString()

    private fun files(exchange: HttpExchange, parts: List<String>) {
        val fileId = parts.getOrNull(1)
        when {
            fileId == null && exchange.requestMethod == "POST" -> {
                val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
                val boundary = contentType.substringAfter("boundary=", "").trim('"')
                if (boundary.isEmpty()) return exchange.respond(400, error("not multipart"))
                val form = multipart(exchange.requestBody.readBytes(), boundary)
                val (name, bytes) = form["file"] ?: return exchange.respond(400, error("no file"))
                val file = buildJsonObject {
                    put("id", newId("file-")); put("object", "file"); put("bytes", bytes.size); put("created_at", now())
                    put("filename", name ?: "file"); put("purpose", form["purpose"]?.second?.decodeToString() ?: "")
                    put("status", "processed")
                }
                files[file["id"]!!.jsonPrimitive.content] = file
                exchange.respond(200, file.toString())
            }
            fileId != null && exchange.requestMethod == "GET" ->
                files[fileId]?.let { exchange.respond(200, it.toString()) } ?: exchange.respond(404, error("no file $fileId"))
            fileId != null && exchange.requestMethod == "DELETE" -> {
                val deleted = files.remove(fileId) != null
                exchange.respond(if (deleted) 200 else 404, buildJsonObject {
                    put("id", fileId); put("object", "file"); put("deleted", deleted)
                }.toString())
            }
            else -> exchange.respond(405, error("${exchange.requestMethod} ${exchange.requestURI.path}"))
        }
    }

    /** The parts of a multipart/form-data body by field name: (file name if any, bytes). */
    private fun multipart(body: ByteArray, boundary: String): Map<String, Pair<String?, ByteArray>> {
        val text = String(body, Charsets.ISO_8859_1) // one char per byte, so offsets are byte offsets
        return text.split("--$boundary").mapNotNull { part ->
            val headerEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val headers = part.substring(0, headerEnd)
            // Values may come quoted or not: name="file" or name=file
            val field = Regex("(?<!file)name=\"?([^\";\r\n]*)").find(headers)?.groupValues?.get(1) ?: return@mapNotNull null
            val fileName = Regex("filename=\"?([^\";\r\n]*)").find(headers)?.groupValues?.get(1)
            field to (fileName to part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }.toMap()
    }

    private fun error(message: String) = buildJsonObject {
        putJsonObject("error") { put("message", message); put("type", "invalid_request_error") }
    }.toString()
}
