/*
 * Turns GradientColor into Gson JSON text for Room and back. As a provided converter, its instance
 * has to be handed to the database builder.
 */
package com.garlero.colorlist.db

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.garlero.engine.model.GradientColor
import com.google.gson.Gson

@ProvidedTypeConverter
class ColorDBConverters {

    @TypeConverter
    fun gradientColorToString(value: GradientColor): String? = Gson().toJson(value)

    @TypeConverter
    fun stringToGradientColor(value: String?): GradientColor? = Gson().fromJson(value, GradientColor::class.java)
}
