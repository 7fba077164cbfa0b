/*
 * Declares the project table's data access: suspend calls insert, delete and rename rows, while
 * each query returns a Flow that emits again whenever its table or view changes.
 */
package com.ixnerex.fontly.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ProjectsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(project: FontlyDbProject)

    @Query("SELECT * FROM fontlydbproject ")
    fun getProjects(): Flow<List<FontlyDbProject>>

    @Query("SELECT * FROM dbprojectwithoutstage ORDER BY modifyTimeStamp DESC")
    fun getProjectsWithoutStage(): Flow<List<DbProjectWithoutStage>>

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * FROM fontlydbproject WHERE id=:id")
    fun getProject(id: String): Flow<FontlyDbProject?>

    @Query("DELETE FROM fontlydbproject where id = :id")
    suspend fun delete(id: String)

    /**
     * Unless a timestamp is passed, the rename stamps the current epoch milliseconds, which moves
     * the project to the front of getProjectsWithoutStage.
     */
    @Query("UPDATE fontlydbproject SET name =:name, modifyTimeStamp =:timestamp where id == :uid")
    suspend fun rename(
        uid: String,
        name: String,
        timestamp: Long = System.currentTimeMillis()
    )
}
