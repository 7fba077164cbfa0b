package com.ixnerex.commonandroid.di

import android.app.Application
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import coil.ImageLoader
import coil.request.ImageRequest
import com.garlero.editorvm.LocalResourceLoader
import com.garlero.engine.scene.ResourceDrawableLoader
import com.garlero.engine.scene.sticker.StickerLoader
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named
import javax.inject.Singleton

/**
 * The image loading the stage elements use: one coil ImageLoader, sticker loaders for paths and
 * uris on top of it (the "software" one gives bitmaps a software Canvas can draw and read), and
 * the app's drawables as bitmaps.
 */
@Module
class ImageLoaderModule {
    @Provides
    @Singleton
    fun provideImageLoader(@ApplicationContext context: Context): ImageLoader = ImageLoader.Builder(context).build()

    @Provides
    fun getUriStickerLoader(@ApplicationContext context: Context, loader: ImageLoader): StickerLoader =
        stickerLoader(context, loader, allowHardware = true)

    @Provides
    @Singleton
    @Named("software")
    fun getSoftwareUriStickerLoader(@ApplicationContext context: Context, loader: ImageLoader): StickerLoader =
        stickerLoader(context, loader, allowHardware = false)

    @Provides
    @Singleton
    fun getResourceDrawableLoader(@ApplicationContext context: Context): ResourceDrawableLoader =
        LocalResourceLoader(context.applicationContext as Application)

    private fun stickerLoader(context: Context, loader: ImageLoader, allowHardware: Boolean) =
        StickerLoader { path, onError, onLoaded ->
            val request = ImageRequest.Builder(context)
                .data(path)
                .allowHardware(allowHardware)
                .target(
                    onError = { onError() },
                    onSuccess = { drawable ->
                        (drawable as? BitmapDrawable)?.bitmap?.let(onLoaded) ?: onError()
                    }
                )
                .build()
            loader.enqueue(request)
        }
}
