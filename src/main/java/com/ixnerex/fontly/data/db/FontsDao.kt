/*
 * Room access to the font catalogue and its download and star rows: REPLACE inserts, deletes, a
 * count, and reads that pair each font with its related rows, either as Flows or as one-shot
 * suspend calls.
 */
package com.ixnerex.fontly.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixnerex.fontly.data.db.model.fonts.DownloadedFont
import com.ixnerex.fontly.data.db.model.fonts.FontDbEntity
import com.ixnerex.fontly.data.db.model.fonts.FontWithFile
import com.ixnerex.fontly.data.db.model.fonts.StarredFont
import kotlinx.coroutines.flow.Flow

@Dao
interface FontsDao {
    /**
     * REPLACE overwrites a row with the same primary key, so importing the catalogue again updates
     * fonts instead of failing on duplicates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllFonts(fonts: List<FontDbEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCachedFont(cachedFont: DownloadedFont)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStarredFont(starredFont: StarredFont)

    @Delete
    suspend fun deleteCachedFont(cachedFont: DownloadedFont)

    @Delete
    suspend fun deleteStarredFont(starredFont: StarredFont)

    @Transaction
    @Query("SELECT * FROM FontDbEntity")
    fun getFontsAndFiles(): Flow<List<FontWithFile>>

    @Transaction
    @Query("SELECT * FROM FontDbEntity where id == :id")
    fun getFontsAndFilesById(id: Int): Flow<FontWithFile?>

    /**
     * Returns an empty list when the table is empty, otherwise a single row.
     */
    @Query("SELECT * FROM FontDbEntity limit 1 ")
    suspend fun getOneFont(): List<FontDbEntity>

    @Query("SELECT COUNT(*) FROM FontDbEntity")
    suspend fun getItemsCount(): Int

    @Transaction
    @Query("SELECT * FROM FontDbEntity where id == :id")
    suspend fun getFont(id: Int): FontWithFile?

    @Query("DELETE FROM FontDbEntity where id == :id")
    suspend fun deleteById(id: Int)
}
