/*
 * Extracts the first fenced json block from markdown chat text and maps it to formatted chat data
 * by its requestType field. Wine and whiskey both decode as a WineModel, while any other type, a
 * missing block or malformed JSON yields null.
 */
package com.garlero.rolly.chat.markdown

import com.garlero.rolly.chat.ui.data.FormattedChatData
import com.garlero.rolly.chat.ui.data.WineModel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object FormattedParser {

    fun parse(markdownString: String): FormattedChatData? {
        val json = Json {
            ignoreUnknownKeys = true
        }

        // The lazy match ends at the first closing brace that is followed by the fence.
        val regex = "```json\\s*(\\{.*?\\})\\s*```"

        val match = Regex(regex, RegexOption.DOT_MATCHES_ALL).find(markdownString)

        val jsonText = match?.groups?.get(1)?.value

        return try {
            // With no block, parsing an empty object leaves requestType null.
            val requestType = (json.parseToJsonElement(jsonText ?: "{}")
                .jsonObject[REQUEST_TYPE_KEY]
                ?.jsonPrimitive
                ?.content)

            jsonText?.let {
                when (requestType) {
                    WINE_REQUEST_TYPE, WHISKEY_REQUEST_TYPE -> {
                        val parsed = json.decodeFromString<WineModel>(jsonText)
                        FormattedChatData.WineFormattedChatData(parsed)
                    }

                    else -> null
                }
            }
        } catch (e: Exception) {
            println("Invalid JSON: $e")
            null
        }
    }
}
