/*
 * Reads and writes the filters database. Filters, categories and DownloadedFilter marks are
 * upserted by primary key, so inserting an id again replaces the old row. Filters are read as
 * FilterWithFile, either once or as Flows that re-emit after writes.
 */
package com.ixnerex.fontly.data.db.filters

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface FiltersDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllFilters(filters: List<FilterDbEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCategories(filters: List<FilterCategoryDbEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDownloadedFilter(downloadedFilter: DownloadedFilter)

    @Transaction
    @Query("SELECT * FROM FilterDbEntity")
    fun getAllFilters(): Flow<List<FilterWithFile>>

    @Transaction
    @Query("SELECT * FROM FilterDbEntity")
    suspend fun getAllFiltersSync(): List<FilterWithFile>

    @Transaction
    @Query("SELECT * FROM FilterDbEntity where id = :id")
    suspend fun getFilterById(id: Int): FilterWithFile?

    @Query("SELECT * FROM FilterCategoryDbEntity")
    fun getAllCategories(): Flow<List<FilterCategoryDbEntity>>

    /**
     * Yields an empty list when no filter is stored and at most one row otherwise, which lets a
     * caller test for an empty table.
     */
    @Query("SELECT * FROM FilterDbEntity limit 1 ")
    suspend fun getOneFilter(): List<FilterDbEntity>

    @Transaction
    @Query("SELECT * FROM FilterDbEntity where categoryId = :categoryId")
    fun getFiltersForCategory(categoryId: Int): Flow<List<FilterWithFile>>
}
