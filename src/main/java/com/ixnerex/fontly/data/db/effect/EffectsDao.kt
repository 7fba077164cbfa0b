/*
 * Reads and writes the effects database. Effects, categories and downloaded square and story
 * records are upserted by primary key, so inserting an id again replaces the old row. Effects are
 * read as EffectWithFiles, either once or as a Flow that re-emits after the tables change.
 * @Transaction makes each row and its related rows come from one read.
 */
package com.ixnerex.fontly.data.db.effect

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface EffectsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(effects: List<EffectDbEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCategories(effectCategories: List<EffectCategoryDbEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDownloadedSquareEffect(downloaded: DownloadedSquareEffect)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDownloadedStoryEffect(downloaded: DownloadedStoryEffect)

    @Transaction
    @Query("SELECT * FROM EffectDbEntity")
    fun getAllFilters(): Flow<List<EffectWithFiles>>

    @Transaction
    @Query("SELECT * FROM EffectDbEntity")
    suspend fun getAllEffectsSync(): List<EffectWithFiles>

    @Transaction
    @Query("SELECT * FROM EffectDbEntity where id = :id")
    suspend fun getById(id: Int): EffectWithFiles?

    @Query("SELECT * FROM EffectCategoryDbEntity")
    fun getAllCategories(): Flow<List<EffectCategoryDbEntity>>

    /**
     * Yields an empty list when no effect is stored and at most one row otherwise, which lets a
     * caller test for an empty table.
     */
    @Query("SELECT * FROM EffectDbEntity limit 1 ")
    suspend fun getOne(): List<EffectDbEntity>

    @Transaction
    @Query("SELECT * FROM EffectDbEntity where categoryId = :categoryId")
    fun getForCategory(categoryId: Int): Flow<List<EffectWithFiles>>
}
