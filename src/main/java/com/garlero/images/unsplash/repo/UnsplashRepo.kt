/*
 * Fetches one page of Unsplash photos, maps each photo to a MediaItem, and forwards download
 * reports to the API.
 */
package com.garlero.images.unsplash.repo

import android.net.Uri
import com.garlero.images.MediaItem
import com.garlero.images.unsplash.api.UnsplashApi

class UnsplashRepo(private val api: UnsplashApi) : IUnsplashRepo {
    override suspend fun getPhotos(query: String, page: Int, perPage: Int): List<MediaItem> {
        // An empty query lists photos directly. Search results arrive inside SearchResp and are
        // unwrapped here.
        val photos = if (query.isEmpty()) api.photos(page, perPage) else api.searchPhotos(query, page, perPage).results
        return photos.mapNotNull { photo ->
            val small = photo.urls?.small
            val regular = photo.urls?.regular
            if (small == null || regular == null) null
            else MediaItem(uri = Uri.parse(small), fullUri = Uri.parse(regular), downloadTrackUrl = photo.links?.downloadLocation)
        }
    }

    override suspend fun trackDownload(url: String) {
        api.trackDownload(url)
    }
}
