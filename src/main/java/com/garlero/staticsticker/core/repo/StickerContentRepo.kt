/*
 * Contract for reading sticker categories and stickers and for recording use and favourites.
 * Single lookups return flows that may emit null, getStickersByIds is a one-shot suspend call, and
 * the two tracking calls are plain functions.
 */
package com.garlero.staticsticker.core.repo

import com.garlero.staticsticker.core.entity.StickerCategoryEntity
import com.garlero.staticsticker.core.entity.StickerEntity
import kotlinx.coroutines.flow.Flow

interface StickerContentRepo {
    fun getStickerCategories(): Flow<List<StickerCategoryEntity>>

    fun getStickerCategory(categoryId: Int): Flow<StickerCategoryEntity?>

    fun getStickersForCategory(categoryId: Int): Flow<List<StickerEntity>>

    fun getStickerById(stickerId: Int): Flow<StickerEntity?>

    suspend fun getStickersByIds(stickerIds: List<Int>): List<StickerEntity>

    fun getStickerByPath(imageUrl: String): Flow<StickerEntity?>

    fun trackStickerCategoryUsed(categoryId: Int)

    fun trackStickerUsed(stickerId: Int)

    suspend fun addToFavourites(categoryId: Int)

    suspend fun removeFromFavourites(categoryId: Int)

    /**
     * Sends true to addToFavourites and false to removeFromFavourites, so implementations need to
     * supply only those two.
     */
    suspend fun changeStarredState(categoryId: Int, starred: Boolean) {
        if (starred) addToFavourites(categoryId) else removeFromFavourites(categoryId)
    }
}
