/*
 * Every picker result is one of these cases; uriResource and isVideoResource read the uri and
 * video flag without matching on the case. The defaults give null and false, so EmptyUrl,
 * ListResource and Color have no uri, and the Background cases have a uri but never count as
 * video.
 */
package com.garlero.choosemedia.ui

import android.net.Uri
import com.garlero.engine.model.GradientColor

/**
 * What the media picker hands back: a web or gallery item as picked, a downloaded copy of one, a
 * colour, or the list of a multi-pick.
 */
sealed class MediaResource {
    open fun uriResource(): Uri? = null

    open fun isVideoResource(): Boolean = false

    /** url is the full media; previewUri the picture shown for it in the grid. */
    data class WebResource(val url: String, val previewUri: Uri? = null, val isVideo: Boolean = false) : MediaResource() {
        /**
         * Uri.parse does not check the string, so a malformed url still gives a Uri.
         */
        override fun uriResource(): Uri = Uri.parse(url)
        override fun isVideoResource() = isVideo
    }

    /** externalResource: the item comes from another app and is read through its content uri only. */
    data class GalleryResource(
        val uri: Uri,
        val type: GalleryResourceType,
        val externalResource: Boolean = false,
    ) : MediaResource() {
        override fun uriResource(): Uri = uri
        /**
         * Only VIDEO counts; a GIF is treated as not video.
         */
        override fun isVideoResource() = type == GalleryResourceType.VIDEO
    }

    data class CachedVideoUrl(val url: String) : MediaResource() {
        override fun uriResource(): Uri = Uri.parse(url)
        override fun isVideoResource() = true
    }

    data class BackgroundUrl(val url: String) : MediaResource() {
        override fun uriResource(): Uri = Uri.parse(url)
    }

    data class CachedVideoUri(val uri: Uri) : MediaResource() {
        override fun uriResource(): Uri = uri
        override fun isVideoResource() = true
    }

    data class BackgroundUri(val uri: Uri) : MediaResource() {
        override fun uriResource(): Uri = uri
    }

    /** Nothing: an empty slot of a multi-pick, or a download that failed. */
    class EmptyUrl : MediaResource()

    /**
     * A multi-pick's items in slot order, carrying no uri of its own.
     */
    data class ListResource(val list: List<MediaResource>) : MediaResource()

    data class Color(val color: GradientColor) : MediaResource()
}

/**
 * The same three kinds as PhotoModelType, for gallery results.
 */
enum class GalleryResourceType { IMAGE, VIDEO, GIF }
