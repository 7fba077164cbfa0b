/*
 * Provides app-wide singletons for view-model ownership, the projects repository, an ML
 * repository, predefined prompts and the bundled fonts config. One MyViewModelOwner is created and
 * then exposed again as ViewModelStoreOwner, so code that injects either type gets the same owner
 * object. ProjectsRepo resolves to the injected ProjectsRepoImpl, and the remaining providers
 * build their objects directly rather than injecting them.
 */
package com.ixnerex.fontly.di

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.ViewModelStoreOwner

import com.garlero.rolly.chat.data.PredefinedPromptsDataSource
import com.garlero.rolly.common.ml.MlKitRepo
import com.garlero.rolly.common.ml.model.MlChatMessageEntity
import com.ixnerex.commonandroid.utils.MyViewModelOwner
import com.ixnerex.fontly.core.repo.BundledFontsConfig
import com.ixnerex.fontly.core.repo.DefaultBundledFontsConfig
import com.ixnerex.fontly.data.ProjectsRepo
import com.ixnerex.fontly.data.ProjectsRepoImpl

import dagger.Module
import dagger.Provides

import java.io.File

import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Module
class FontlyModule {
    @Provides
    @Singleton
    fun getMyViewModelOwner(): MyViewModelOwner {
        return MyViewModelOwner()
    }

    /**
     * The object passed in comes from the singleton getMyViewModelOwner, so this binding returns
     * that same owner instead of a second one.
     */
    @Provides
    @Singleton
    fun getViewModelOwner(own: MyViewModelOwner): ViewModelStoreOwner {
        return own
    }

    /**
     * Returning the injected implementation exposes it under the ProjectsRepo interface, and the
     * singleton scope keeps the first instance for all later requests.
     */
    @Provides
    @Singleton
    fun getProjectsRepo(projectsRepoImpl: ProjectsRepoImpl): ProjectsRepo {
        return projectsRepoImpl
    }

    @Provides
    @Singleton
    fun provideTunerApp(): MlKitRepo {
        return object : MlKitRepo {
            override suspend fun recognize(
                context: Context,
                bitmap: Bitmap,
                option: Int
            ): Int {
                TODO("Not yet implemented")
            }

            override suspend fun recognize(
                context: Context,
                uri: Uri,
                option: Int
            ): Int {
                TODO("Not yet implemented")
            }

            override fun getMessageById(id: Int): Flow<MlChatMessageEntity> {
                TODO("Not yet implemented")
            }

            override fun allMessages(): Flow<List<MlChatMessageEntity>> {
                TODO("Not yet implemented")
            }

            override fun searchMessagesByText(text: String): Flow<List<MlChatMessageEntity>> {
                TODO("Not yet implemented")
            }

            override fun getFile(messageId: Int): File {
                TODO("Not yet implemented")
            }

            override fun deleteMessage(messageId: Int) {
                TODO("Not yet implemented")
            }
        }
    }

    /**
     * The data source is built from an empty list, and one instance is shared across the
     * component.
     */
    @Provides
    @Singleton
    fun providePredefinedItems() = PredefinedPromptsDataSource(emptyList())

    /**
     * DefaultBundledFontsConfig is created here rather than injected, so it takes no constructor
     * dependencies from the graph.
     */
    @Provides
    @Singleton
    fun bindHardcodedFontsConfig(): BundledFontsConfig = DefaultBundledFontsConfig()
}
