/*
 * Room queries on UserTaskEntity: all rows oldest first as a Flow, one row by id, an insert that
 * replaces a row with the same id, and a delete by id.
 */
package com.garlero.rolly.tasks.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface UserTaskDao {

    @Query("SELECT * FROM UserTaskEntity ORDER BY createdDate ASC")
    fun getAll(): Flow<List<UserTaskEntity>>

    @Query("SELECT * FROM UserTaskEntity WHERE id = :id")
    suspend fun getById(id: String): UserTaskEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(task: UserTaskEntity)

    @Query("DELETE FROM UserTaskEntity WHERE id = :id")
    suspend fun delete(id: String)
}
