/*
 * The filters row as a sealed class: one subclass holds a filter packed as app drawables, the
 * other wraps a catalogue database row. Both give an id, a title and the LUT bitmap. The bitmap is
 * decoded again on every call, with no caching here.
 */
package com.ixnerex.commonandroid.ui.lut

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.DrawableRes
import com.ixnerex.fontly.data.db.filters.FilterDbEntity

/**
 * A LUT filter of the filters row: a bundled one, or one of the downloaded catalogue.
 */
sealed class LutFilterData {
    abstract val id: String
    abstract val title: String

    /**
     * Uses equals with lutNOFilter, so any data-class entry whose fields are equal to it matches,
     * not only that one instance.
     */
    val isNoFilter: Boolean
        get() = this == lutNOFilter

    // The LUT image, decoded without density scaling so its size stays a whole cube.
    abstract fun getFilterBitmap(context: Context): Bitmap

    data class LocalLutFilterData(
        override val id: String,
        @DrawableRes val filterResId: Int,
        override val title: String,
        @DrawableRes val previewResId: Int,
    ) : LutFilterData() {
        override fun getFilterBitmap(context: Context): Bitmap =
            BitmapFactory.decodeResource(context.resources, filterResId, BitmapFactory.Options().apply { inScaled = false })
    }

    /** A catalogue filter; the filters repo sets filePath to its saved LUT file. */
    data class RemoteLutFilterData(val filter: FilterDbEntity) : LutFilterData() {
        /**
         * The prefix keeps a catalogue id from equalling a bundled id, unless that bundled id
         * itself starts with remote_.
         */
        override val id: String get() = "remote_${filter.id}"
        override val title: String get() = filter.title

        /**
         * Reads filePath from disk at call time.
         */
        override fun getFilterBitmap(context: Context): Bitmap = BitmapFactory.decodeFile(filter.filePath)
    }
}

/**
 * The downloaded filters shown after the bundled ones.
 */
data class RemoteFiltersWrapper(val filters: List<LutFilterData>)
