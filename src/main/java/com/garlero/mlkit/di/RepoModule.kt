/*
 * Dagger module that builds MlKitRepo from the injected files manager and chat DAO, giving it an
 * "mlkit" folder inside the app's internal files directory.
 */
package com.garlero.mlkit.di

import android.content.Context
import com.garlero.mlkit.MlKitRepo
import com.garlero.mlkit.db.MlKitChatDao
import com.garlero.rolly.common.files.FilesManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File

@Module
class RepoModule {

    @Provides
    fun getMlKitRepo(
        fileManager: FilesManager,
        mlKitDao: MlKitChatDao,
        @ApplicationContext context: Context
    ): MlKitRepo {
        return MlKitRepo(
            fileManager, mlKitDao,
            File(context.filesDir, "mlkit")
        )
    }
}
