// Stand-in for the Giphy SDK's grid content (com.giphy.sdk:ui is not served on Maven Central): what
// a GiphyGridView shows, trending items or the results of a search. loadMedia() asks the Giphy API
// (v1/<type>s/trending, v1/<type>s/search?q=) at the base URL of the system property giphy.api.url,
// by default https://api.giphy.com/; the stand-in server (StubServer's GiphyBackend) answers it.
package com.giphy.sdk.ui.pagination

import com.giphy.sdk.core.models.Image
import com.giphy.sdk.core.models.Images
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.MediaType
import com.giphy.sdk.ui.Giphy
import java.net.URL
import java.net.URLEncoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

data class GPHContent(val mediaType: MediaType, val searchQuery: String? = null) {

    /** Blocking; call off the main thread. */
    fun loadMedia(): List<Media> {
        val base = System.getProperty("giphy.api.url") ?: "https://api.giphy.com/"
        val key = URLEncoder.encode(Giphy.apiKey, "UTF-8")
        val url = if (searchQuery == null) "${base}v1/${mediaType.name}s/trending?api_key=$key"
        else "${base}v1/${mediaType.name}s/search?api_key=$key&q=${URLEncoder.encode(searchQuery, "UTF-8")}"
        val data = Json.parseToJsonElement(URL(url).readText()).jsonObject["data"]!!.jsonArray
        return data.map { item ->
            val o = item.jsonObject
            val original = o["images"]?.jsonObject?.get("original")?.jsonObject?.get("url")?.jsonPrimitive?.content
            Media(o["id"]!!.jsonPrimitive.content, o["title"]?.jsonPrimitive?.content, Images(Image(original)))
        }
    }

    companion object {
        val trendingStickers = GPHContent(MediaType.sticker)

        fun searchQuery(search: String, mediaType: MediaType = MediaType.gif) = GPHContent(mediaType, search)
    }
}
