/*
 * Declares the contract for stored message records. Listing and text search are exposed as Flows,
 * and lookup by id may emit null. Two recognize overloads take a Bitmap or a Uri plus an Int
 * option. Files are fetched and messages deleted by message id. The companion holds five Int
 * option constants.
 */
package com.garlero.rolly.common.ml

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.garlero.rolly.common.ml.model.MlChatMessageEntity

import java.io.File

import kotlinx.coroutines.flow.Flow

interface MlKitRepo {
    fun searchMessagesByText(text: String): Flow<List<MlChatMessageEntity>>

    fun allMessages(): Flow<List<MlChatMessageEntity>>

    suspend fun recognize(context: Context, bitmap: Bitmap, option: Int): Int

    suspend fun recognize(context: Context, uri: Uri, option: Int): Int

    fun getMessageById(id: Int): Flow<MlChatMessageEntity?>

    fun getFile(messageId: Int): File

    fun deleteMessage(messageId: Int)

    companion object {
        const val RECOGN_OPTION_DEFAULT = 0
        const val RECOGN_OPTION_CHINESE = 1
        const val RECOGN_OPTION_DEVANAGARI = 2
        const val RECOGN_OPTION_JAPANESE = 3
        const val RECOGN_OPTION_KOREAN = 4
    }
}
