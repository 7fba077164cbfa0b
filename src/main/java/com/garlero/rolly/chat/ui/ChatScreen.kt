/*
 * A serializable navigation route that says which chat to open and how, with a custom NavType so
 * the chatType field can travel through navigation arguments as a JSON string. The from function
 * passes typeMap to toRoute, so a route rebuilt from a SavedStateHandle decodes chatType with the
 * same Json encoding that put and serializeAsValue wrote.
 */
package com.garlero.rolly.chat.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import androidx.navigation.toRoute
import com.garlero.rolly.chat.oldchat.data.db.entity.CompletionBasedChatFeature
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Every field has a default, so the route can be built with no arguments, and chatType then falls
 * back to COMMON_TEXT_CHAT.
 */
@Serializable
data class ChatScreen(
    val chatId: String? = null,
    val messageText: String? = null,
    val customMessage: String? = null,
    val filePath: String = "",
    val chatType: CompletionBasedChatFeature = CompletionBasedChatFeature.COMMON_TEXT_CHAT,
    val hideFistMessage: Boolean = false,
) {
    companion object {
        val typeMap: Map<KType, NavType<CompletionBasedChatFeature>> = mapOf(
            typeOf<CompletionBasedChatFeature>() to object :
                NavType<CompletionBasedChatFeature>(isNullableAllowed = false) {
                override fun get(bundle: Bundle, key: String): CompletionBasedChatFeature? {
                    // A missing key yields null instead of throwing.
                    return bundle.getString(key)?.let {
                        Json.decodeFromString<CompletionBasedChatFeature>(it)
                    }
                }

                // Decodes the same JSON text that serializeAsValue produces.
                override fun parseValue(value: String): CompletionBasedChatFeature {
                    return Json.decodeFromString<CompletionBasedChatFeature>(value)
                }

                override fun serializeAsValue(value: CompletionBasedChatFeature): String {
                    return Json.encodeToString<CompletionBasedChatFeature?>(value)
                }

                override fun put(
                    bundle: Bundle,
                    key: String,
                    value: CompletionBasedChatFeature
                ) {
                    // Stores the value as a JSON string, so get can read it back with getString.
                    bundle.putString(key, Json.encodeToString<CompletionBasedChatFeature?>(value))
                }
            }
        )

        /**
         * Rebuilds the route from saved navigation arguments, and typeMap must be passed here or
         * chatType would have no NavType to decode it.
         */
        fun from(savedStateHandle: SavedStateHandle) =
            savedStateHandle.toRoute<ChatScreen>(typeMap)
    }

}
