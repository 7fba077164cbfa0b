/*
 * Access to the colours table: a REPLACE bulk insert that overwrites rows with the same id, a Flow
 * of all rows that emits again on change, and a probe that returns at most one row.
 */
package com.ixnerex.fontly.data.db.colors

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixnerex.fontly.data.db.colors.model.ColorEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ColorsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllColors(fonts: List<ColorEntity>)

    @Query("SELECT * FROM ColorEntity")
    fun getColors(): Flow<List<ColorEntity>>

    @Query("SELECT * FROM ColorEntity limit 1 ")
    suspend fun getOneColor(): List<ColorEntity>
}
