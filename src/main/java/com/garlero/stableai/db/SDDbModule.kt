/*
 * Provides the Room chat database in sd_chats.db and the chat DAO taken from that database.
 */
package com.garlero.stableai.db

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class SDDbModule {

    @Provides
    fun getChatDb(@ApplicationContext appContext: Context): SDChatDb {
        // If the schema changes and there is no migration, Room drops and rebuilds the tables, and
        // stored chats are lost.
        return Room.databaseBuilder(
            appContext,
            SDChatDb::class.java, "sd_chats.db"
        ).fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    fun getChatsDao(db: SDChatDb): SDChatDao {
        return db.chatDao()
    }
}
