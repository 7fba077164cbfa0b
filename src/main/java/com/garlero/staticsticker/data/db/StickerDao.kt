/*
 * Room access to the sticker tables. Inserts replace any row with the same primary key. Favourites
 * are rows added to or removed from their own table by id. Reads come back either as flows that
 * emit again whenever their tables change or as one-shot suspend results.
 */
package com.garlero.staticsticker.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.garlero.staticsticker.data.db.model.sticker.StarredStickerCategory
import com.garlero.staticsticker.data.db.model.sticker.StickerCategoryDbEntity
import com.garlero.staticsticker.data.db.model.sticker.StickerCategoryWithFavouriteMarker
import com.garlero.staticsticker.data.db.model.sticker.StickerDbEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface StickerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllStickers(stickers: List<StickerDbEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllStickerCategories(stickerCategories: List<StickerCategoryDbEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStarredStickerCategory(starredStickerCategory: StarredStickerCategory)

    /**
     * Room deletes by primary key, so only the id matters; an id with no matching row is ignored.
     */
    @Delete
    suspend fun deleteStarredStickerCategory(starredStickerCategory: StarredStickerCategory)

    @Query("SELECT * FROM StickerDbEntity where categoryId = :categoryId")
    fun getStickersForCategory(categoryId: Int): Flow<List<StickerDbEntity>>

    @Query("SELECT * FROM StickerDbEntity where id = :id limit 1")
    fun getStickerById(id: Int): Flow<StickerDbEntity?>

    @Query("SELECT * FROM StickerDbEntity where id in (:ids)")
    suspend fun getStickersByIds(ids: List<Int>): List<StickerDbEntity>

    @Query("SELECT * FROM StickerDbEntity where imageUrl = :imageUrl limit 1")
    fun getStickerByPath(imageUrl: String): Flow<StickerDbEntity?>

    /**
     * Runs the category query and the starred-row lookup in one transaction, so both read the same
     * state.
     */
    @Transaction
    @Query("SELECT * FROM StickerCategoryDbEntity")
    fun getAllStickerCategories(): Flow<List<StickerCategoryWithFavouriteMarker>>

    /**
     * Returns a list of at most one row; an empty list means no categories are stored yet.
     */
    @Query("SELECT * FROM StickerCategoryDbEntity limit 1")
    suspend fun getOneStickerCategory(): List<StickerCategoryDbEntity>

    /**
     * Emits null while no category has this id.
     */
    @Query("SELECT * FROM StickerCategoryDbEntity where id = :categoryId")
    fun getStickerCategory(categoryId: Int): Flow<StickerCategoryDbEntity?>

    @Query("SELECT * FROM StickerDbEntity where categoryId = :categoryId limit 1")
    suspend fun getOneStickerForCategory(categoryId: Int): List<StickerDbEntity>
}
