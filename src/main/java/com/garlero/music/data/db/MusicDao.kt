/*
 * Room access to the music tables. Inserts overwrite any row with the same primary key, and the
 * observable reads are run again by Room whenever the tables they read change. MusicRepoImpl
 * writes server data and download marks through it and reads everything back from it.
 */
package com.garlero.music.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.garlero.music.data.db.model.CachedSong
import com.garlero.music.data.db.model.CustomSong
import com.garlero.music.data.db.model.Song
import com.garlero.music.data.db.model.SongGenre
import com.garlero.music.data.db.model.SongWithFile
import kotlinx.coroutines.flow.Flow

@Dao
interface MusicDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSong(song: Song)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomSong(song: CustomSong)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCachedSong(cachedSong: CachedSong)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllSongs(songs: List<Song>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGenre(song: SongGenre)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllGenres(songs: List<SongGenre>)

    @Query("SELECT * FROM song WHERE genreId=:genreId")
    fun getSongs(genreId: String): LiveData<List<Song>>

    /**
     * No ordering here; MusicRepoImpl sorts the genres by position.
     */
    @Query("SELECT * FROM songgenre ")
    fun getGenres(): Flow<List<SongGenre>>

    @Query("SELECT * FROM songgenre WHERE id=:genreId")
    fun getGenre(genreId: String): Flow<SongGenre>

    @Transaction
    @Query("SELECT * FROM Song WHERE genreId=:genreId ")
    fun getSongsAndFiles(genreId: String): Flow<List<SongWithFile>>

    @Transaction
    @Query("SELECT * FROM Song WHERE id=:songId")
    fun getSong(songId: String): Flow<SongWithFile?>

    @Query("SELECT * FROM CustomSong WHERE id=:songId")
    fun getCustomSong(songId: String): Flow<CustomSong?>

    /**
     * Returns an empty list when no genre is stored, otherwise one arbitrary row.
     */
    @Query("SELECT * FROM songgenre limit 1 ")
    suspend fun getOneGenre(): List<SongGenre>
}
