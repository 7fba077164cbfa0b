/*
 * Declares the paging calls the Pexels view models make, each returning one page as media items.
 */
package com.garlero.images.pexels.repo

import com.garlero.images.MediaItem

/**
 * One page of Pexels photos or videos; an empty query gives the curated or popular ones.
 */
interface IPexelsRepo {
    suspend fun getPhotos(query: String, page: Int, perPage: Int): List<MediaItem>
    suspend fun getVideos(query: String, page: Int, perPage: Int): List<MediaItem>
}
