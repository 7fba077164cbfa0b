/*
 * Room access to the bookmarked_colors table; both reading methods return Flows that emit again
 * whenever the table changes.
 */
package com.garlero.colorlist.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.garlero.engine.model.GradientColor
import kotlinx.coroutines.flow.Flow

@Dao
interface BookmarkedColorDao {

    @Insert
    suspend fun insertBookmarkedColor(color: BookmarkedColor)

    @Delete
    suspend fun deleteBookmarkedColor(color: BookmarkedColor)

    @Query("SELECT * FROM bookmarked_colors ORDER BY timestamp DESC")
    fun getAllBookmarkedColors(): Flow<List<BookmarkedColor>>

    @Query("SELECT EXISTS(SELECT 1 FROM bookmarked_colors WHERE color = :color)")
    fun isColorBookmarked(color: GradientColor): Flow<Boolean>

    @Query("DELETE FROM bookmarked_colors WHERE color = :color")
    suspend fun deleteBookmarkedColor(color: GradientColor)
}
