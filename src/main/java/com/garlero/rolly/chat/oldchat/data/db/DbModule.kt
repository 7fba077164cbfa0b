/*
 * Dagger module that builds the Room database in chats.db and supplies its chat DAO.
 */
package com.garlero.rolly.chat.oldchat.data.db

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class DbModule {

    @Provides
    fun getChatDb(@ApplicationContext appContext: Context): ChatDb {
        // On a schema version change with no migration, Room drops and recreates the tables, so
        // stored chats are lost.
        return Room
            .databaseBuilder(
                appContext,
                ChatDb::class.java,
                "chats.db"
            )
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    fun getChatsDao(db: ChatDb): ChatDao {
        return db.chatDao()
    }

}
