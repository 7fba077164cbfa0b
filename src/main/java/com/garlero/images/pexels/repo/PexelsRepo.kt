/*
 * Fetches one page from PexelsApi and turns it into MediaItems. Whether the query is empty decides
 * between the browse endpoint and the search one.
 */
package com.garlero.images.pexels.repo

import android.net.Uri
import com.garlero.images.MediaItem
import com.garlero.images.pexels.api.PexelsApi

class PexelsRepo(private val api: PexelsApi) : IPexelsRepo {
    override suspend fun getPhotos(query: String, page: Int, perPage: Int): List<MediaItem> {
        val resp = if (query.isEmpty()) api.curatedPhotos(page, perPage) else api.searchPhotos(query, page, perPage)
        return resp.photos.mapNotNull { it.toEntity() }
            .map { MediaItem(uri = Uri.parse(it.medium), fullUri = Uri.parse(it.large2x)) }
    }

    /** Each video is given by its largest file. */
    override suspend fun getVideos(query: String, page: Int, perPage: Int): List<MediaItem> {
        val resp = if (query.isEmpty()) api.popularVideos(page, perPage) else api.searchVideos(query, page, perPage)
        return resp.videos.mapNotNull { video ->
            val file = video.videoFiles.filter { it.link != null }.maxByOrNull { (it.width ?: 0) * (it.height ?: 0) }
            // A video without an image or any linked file is skipped. A missing duration becomes
            // 0, which hides the length label.
            if (video.image == null || file == null) null
            else MediaItem(uri = Uri.parse(video.image), fullUri = Uri.parse(file.link), duration = video.duration ?: 0)
        }
    }
}
