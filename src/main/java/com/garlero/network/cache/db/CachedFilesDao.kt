/*
 * Declares the Room queries on the CachedFile table: observable reads of all rows or of one URL, a
 * one-shot read by id, and an insert that replaces on conflict.
 */
package com.garlero.network.cache.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garlero.network.cache.db.entity.CachedFile
import kotlinx.coroutines.flow.Flow

@Dao
interface CachedFilesDao {
    @Query("SELECT * FROM CachedFile ")
    fun getAll(): Flow<List<CachedFile>>

    @Query("SELECT * FROM CachedFile WHERE url = :url")
    fun getByUrl(url: String): Flow<CachedFile?>

    @Query("SELECT * FROM CachedFile WHERE id = :id")
    suspend fun getById(id: Int): CachedFile

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(file: CachedFile):Long
}
