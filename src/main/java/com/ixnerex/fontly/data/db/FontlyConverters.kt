/*
 * Stores Resolution values as Gson JSON text, and instances must be supplied to the Room builder.
 */
package com.ixnerex.fontly.data.db

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.garlero.engine.model.Resolution

@ProvidedTypeConverter
class FontlyConverters {

    @TypeConverter
    fun resolutionToString(value: Resolution?): String? = value?.let { Gson().toJson(it) }

    @TypeConverter
    fun stringToResolution(value: String?): Resolution {
        // Null text, or a stored width or height of zero, reads back as FHD_PORT and never as
        // null.
        val res = Gson().fromJson(value, Resolution::class.java) ?: return Resolution.FHD_PORT
        return if (res.w == 0 || res.h == 0) Resolution.FHD_PORT else res
    }

}
