/*
 * Room database holding catalogue songs, custom songs, download marks and genres at schema version
 * 1, with no exported schema. MusicDao is its only access point.
 */
package com.garlero.music.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.garlero.music.data.db.model.CachedSong
import com.garlero.music.data.db.model.CustomSong
import com.garlero.music.data.db.model.Song
import com.garlero.music.data.db.model.SongGenre

@Database(entities = [Song::class, CustomSong::class, CachedSong::class, SongGenre::class], version = 1, exportSchema = false)
abstract class MusicDB : RoomDatabase() {
    abstract fun musicDao(): MusicDao
}
