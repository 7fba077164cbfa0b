/*
 * Declares the Unsplash paging call and the download report that the view model makes.
 */
package com.garlero.images.unsplash.repo

import com.garlero.images.MediaItem

/**
 * One page of Unsplash photos; an empty query gives the latest ones.
 */
interface IUnsplashRepo {
    suspend fun getPhotos(query: String, page: Int, perPage: Int): List<MediaItem>
    suspend fun trackDownload(url: String)
}
