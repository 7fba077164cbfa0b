/*
 * Gives Room access to the stored background categories: a bulk upsert, a live query of all rows,
 * and a one-row probe.
 */
package com.ixnerex.backgrounds.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixnerex.backgrounds.data.db.model.BackgroundCategoryDbEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BackgroundDao {
    /**
     * REPLACE overwrites rows with the same id, so a refresh updates categories in place;
     * categories missing from a refresh stay stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllBackGround(stickers: List<BackgroundCategoryDbEntity>)

    /**
     * There is no ORDER BY, so callers that need an order sort by position.
     */
    @Query("SELECT * FROM BackgroundCategoryDbEntity ")
    fun getAll(): Flow<List<BackgroundCategoryDbEntity>>

    @Query("SELECT * FROM BackgroundCategoryDbEntity limit 1")
    suspend fun getOne(): List<BackgroundCategoryDbEntity>
}
