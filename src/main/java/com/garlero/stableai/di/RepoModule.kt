/*
 * Assembles SDRepo for Dagger from the API, file, chat storage, translation and image generation
 * dependencies. The application context's private files directory goes in as its own argument,
 * next to the context itself.
 */
package com.garlero.stableai.di

import android.content.Context

import com.garlero.openai.text.TextTranslator
import com.garlero.rolly.common.files.FilesManager
import com.garlero.rolly.common.files.ImageGenerator
import com.garlero.runware.RunWareImageGenerator
import com.garlero.stableai.SDRepo
import com.garlero.stableai.db.SDChatDao
import com.garlero.stableai.network.SDApi

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class RepoModule {

    @Provides
    fun getSDRepo(
        sdApi: SDApi,
        fileManager: FilesManager,
        chatDao: SDChatDao,
        textTranslator: TextTranslator,
        imageGenerator: ImageGenerator,
        @ApplicationContext context: Context
    ): SDRepo =
        SDRepo(
            sdApi,
            fileManager,
            chatDao,
            textTranslator,
            context.filesDir,
            imageGenerator,
            context
        )

    /**
     * Binds the ImageGenerator interface to RunWareImageGenerator, so getSDRepo receives that
     * implementation; Dagger must be able to construct RunWareImageGenerator on its own.
     */
    @Provides
    fun provideImageGenerator(imageGenerator: RunWareImageGenerator): ImageGenerator  = imageGenerator
}
