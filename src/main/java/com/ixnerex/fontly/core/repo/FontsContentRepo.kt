/*
 * Contract for everything the app does with fonts. Flow methods stream the catalogue, a single
 * font and download percentages as they change. Suspend methods import bundled fonts, add a file
 * picked by the user, get or delete a font file, and change favourites.
 */
package com.ixnerex.fontly.core.repo

import android.net.Uri
import com.ixnerex.fontly.core.entity.FontEntity
import java.io.File
import kotlinx.coroutines.flow.Flow

interface FontsContentRepo {
    fun getFontDownloadProgress(fontId: Int): Flow<Int?>

    fun getAllFontsDownloadProgress(): Flow<Map<Int, Int>>

    fun getDefaultFontId(): Int

    fun fontUsed(fontId: Int)

    suspend fun initBundledContent()

    fun getFonts(): Flow<List<FontEntity>>

    fun getFontById(fontId: Int): Flow<FontEntity>

    suspend fun removeFontById(fontId: Int)

    suspend fun addLocalFontFile(uri: Uri, name: String)

    suspend fun getFontFile(fontId: Int, withProgress: Boolean = true): File?

    suspend fun addFontToFavourites(fontId: Int)

    suspend fun removeFontToFavourites(fontId: Int)

    fun getFontIdByFilePath(path: String): Int?
}
