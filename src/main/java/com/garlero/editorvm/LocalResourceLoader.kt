/*
 * Loads drawable resources as bitmaps for the scene engine, using the application's context and
 * theme.
 */
package com.garlero.editorvm

import android.app.Application
import android.content.res.Resources
import android.graphics.Bitmap
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.garlero.engine.scene.ResourceDrawableLoader

class LocalResourceLoader(val app: Application) : ResourceDrawableLoader {
    override fun load(id: Int): Bitmap? {
        // Returns null when no drawable is found; otherwise the drawable is rendered at its
        // intrinsic size.
        return ResourcesCompat.getDrawable(app.applicationContext.resources, id, app.applicationContext.theme)?.toBitmap()
    }

    override fun getResources(): Resources = app.resources
}
