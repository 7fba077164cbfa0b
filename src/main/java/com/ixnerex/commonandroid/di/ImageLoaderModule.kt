/*
 * Supplies image loading: one shared Coil ImageLoader, a resource drawable loader over the
 * Application, and two sticker loaders built on that ImageLoader. The two sticker loaders differ
 * only in whether hardware bitmaps are allowed.
 */
package com.ixnerex.commonandroid.di

import android.app.Application
import android.content.Context
import androidx.core.graphics.drawable.toBitmap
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

@Module
class ImageLoaderModule {
    @Provides
    @Singleton
    fun provideImageLoader(@ApplicationContext context: Context): ImageLoader {
        return ImageLoader(context)
    }

    @Provides
    @Singleton
    fun getResourceDrawableLoader(@ApplicationContext context: Context): ResourceDrawableLoader {
        // Casts the application context to Application, because the loader's constructor takes
        // one.
        return LocalResourceLoader(context.applicationContext as Application)
    }

    /** Loads into software bitmaps, which the stage can draw into any canvas (export too). */
    @Provides
    @Singleton
    @Named("software")
    fun getSoftwareUriStickerLoader(@ApplicationContext context: Context, loader: ImageLoader): StickerLoader {
        return uriStickerLoader(context, loader, allowHardware = false)
    }

    @Provides
    fun getUriStickerLoader(@ApplicationContext context: Context, loader: ImageLoader): StickerLoader {
        // Unnamed and unscoped, so each injection builds a new loader that may deliver hardware
        // bitmaps.
        return uriStickerLoader(context, loader, allowHardware = true)
    }

    /**
     * Each call enqueues a request and returns at once. onLoaded or onError runs later from Coil's
     * callbacks, and the drawable is turned into a Bitmap first.
     */
    private fun uriStickerLoader(context: Context, loader: ImageLoader, allowHardware: Boolean) =
        StickerLoader { path, onError, onLoaded ->
            val request = ImageRequest.Builder(context)
                .data(path)
                .allowHardware(allowHardware)
                .target(onSuccess = { onLoaded(it.toBitmap()) }, onError = { onError() })
                .build()
            loader.enqueue(request)
        }
}
