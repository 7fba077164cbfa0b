/*
 * Gives stage elements bitmaps by drawable resource id; load's result is nullable, so callers
 * handle null.
 */
package com.garlero.engine.scene

import android.content.res.Resources
import android.graphics.Bitmap

/**
 * Loads drawable resources of the app as bitmaps for stage elements.
 */
interface ResourceDrawableLoader {
    fun load(id: Int): Bitmap?

    fun getResources(): Resources
}
