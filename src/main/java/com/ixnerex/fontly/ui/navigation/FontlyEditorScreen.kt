/*
 * Defines the editor screen's type-safe navigation route. Its non-primitive arguments travel as
 * JSON text. The companion's typeMap pairs each such argument type with a NavType. On put and
 * serializeAsValue that NavType encodes with kotlinx Json, and on get and parseValue it decodes.
 * from() hands the same map to toRoute, so a SavedStateHandle can rebuild the route object. A new
 * property of a custom type needs its own entry here, or Navigation cannot handle that argument.
 */
package com.ixnerex.fontly.ui.navigation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import androidx.navigation.toRoute
import com.garlero.engine.model.CollageParams
import com.garlero.engine.scene.ElementColorModel
import com.garlero.music.core.entity.SongEntity
import com.ixnerex.fontly.ui.templates.TemplatesVM
import kotlin.reflect.typeOf
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Route arguments for the editor. Every property has a default, so a route can be built with only
 * the fields a caller needs. The Int ids default to -1 and the map defaults to empty.
 */
@Serializable
data class FontlyEditorScreen(val projID: String? = null,
                         val text: List<String>? = null,
                         val gifPath: String? = null,
                         val stickerId: Int = -1,
                         val stickerTint: ElementColorModel? = null,
                         val templateID: Int = -1,
                         val linkTemplateParams: HashMap<String, String> = HashMap(),
                         val currentSong: SongEntity? = null,
                         val backWrapper: TemplatesVM.BackWrapper? = null,
                         val collageParams: CollageParams? = null,
                         val customTemplateId: String? = null
) {

    companion object {

        // Navigation types for the non-primitive route arguments, passed as JSON strings
        val typeMap = mapOf(
            typeOf<ElementColorModel?>() to object : NavType<ElementColorModel?>(isNullableAllowed = true) {
                // Reads the JSON string stored under key. If the bundle has no string for that
                // key, the result is null and nothing is decoded.
                override fun get(bundle: Bundle, key: String): ElementColorModel? {
                    return bundle.getString(key)?.let { Json.decodeFromString<ElementColorModel>(it) }
                }
                // Decodes text taken from the route string. Malformed JSON makes Json throw rather
                // than return null.
                override fun parseValue(value: String): ElementColorModel? {
                    return Json.decodeFromString<ElementColorModel>(value)
                }
                // Produces the text placed into the route when navigating. parseValue later turns
                // that text back into the object.
                override fun serializeAsValue(value: ElementColorModel?): String {
                    return Json.encodeToString(value)
                }
                // Stores the argument as a JSON string, the same form that get expects to read
                // back.
                override fun put(bundle: Bundle, key: String, value: ElementColorModel?) {
                    bundle.putString(key, Json.encodeToString(value))
                }
            },
            typeOf<HashMap<String, String>>() to object : NavType<HashMap<String, String>>(isNullableAllowed = false) {
                override fun get(bundle: Bundle, key: String): HashMap<String, String>? {
                    return bundle.getString(key)?.let { Json.decodeFromString<HashMap<String, String>>(it) }
                }
                // For example, the text {"k":"v"} decodes to a map holding the single entry k to
                // v.
                override fun parseValue(value: String): HashMap<String, String> {
                    return Json.decodeFromString<HashMap<String, String>>(value)
                }
                override fun serializeAsValue(value: HashMap<String, String>): String {
                    // The nullable type argument only selects the serializer. A non-null map still
                    // encodes as a plain JSON object, such as {"k":"v"}.
                    return Json.encodeToString<HashMap<String, String>?>(value)
                }
                override fun put(bundle: Bundle, key: String, value: HashMap<String, String>) {
                    bundle.putString(key, Json.encodeToString<HashMap<String, String>?>(value))
                }
            },
            typeOf<SongEntity?>() to object : NavType<SongEntity?>(isNullableAllowed = true) {
                override fun get(bundle: Bundle, key: String): SongEntity? {
                    return bundle.getString(key)?.let { Json.decodeFromString<SongEntity>(it) }
                }
                override fun parseValue(value: String): SongEntity? {
                    return Json.decodeFromString<SongEntity>(value)
                }
                override fun serializeAsValue(value: SongEntity?): String {
                    return Json.encodeToString(value)
                }
                override fun put(bundle: Bundle, key: String, value: SongEntity?) {
                    bundle.putString(key, Json.encodeToString(value))
                }
            },
            typeOf<TemplatesVM.BackWrapper?>() to object : NavType<TemplatesVM.BackWrapper?>(isNullableAllowed = true) {
                override fun get(bundle: Bundle, key: String): TemplatesVM.BackWrapper? {
                    return bundle.getString(key)?.let { Json.decodeFromString<TemplatesVM.BackWrapper>(it) }
                }
                override fun parseValue(value: String): TemplatesVM.BackWrapper? {
                    return Json.decodeFromString<TemplatesVM.BackWrapper>(value)
                }
                override fun serializeAsValue(value: TemplatesVM.BackWrapper?): String {
                    return Json.encodeToString(value)
                }
                override fun put(bundle: Bundle, key: String, value: TemplatesVM.BackWrapper?) {
                    bundle.putString(key, Json.encodeToString(value))
                }
            },
            typeOf<CollageParams?>() to object : NavType<CollageParams?>(isNullableAllowed = true) {
                // Follows the same JSON pattern as the other nullable entries, here for
                // collageParams.
                override fun get(bundle: Bundle, key: String): CollageParams? {
                    return bundle.getString(key)?.let { Json.decodeFromString<CollageParams>(it) }
                }

                override fun parseValue(value: String): CollageParams? {
                    return Json.decodeFromString<CollageParams>(value)
                }

                override fun serializeAsValue(value: CollageParams?): String {
                    return Json.encodeToString(value)
                }

                override fun put(bundle: Bundle, key: String, value: CollageParams?) {
                    bundle.putString(key, Json.encodeToString(value))
                }
            },
        )

        /**
         * Rebuilds the route from saved state, using typeMap to decode the JSON-backed arguments.
         * Without that map, toRoute could not turn these custom types back into objects.
         */
        fun from(savedStateHandle: SavedStateHandle) = savedStateHandle.toRoute<FontlyEditorScreen>(typeMap)
    }
}
