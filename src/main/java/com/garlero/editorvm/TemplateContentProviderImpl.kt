/*
 * Bridges the template engine to the font and sticker repositories, turning file paths into ids
 * and ids back into paths. The sticker lookups read just the first value from a repository flow.
 */
package com.garlero.editorvm

import com.garlero.engine.templates.TemplateContentProvider
import com.garlero.staticsticker.core.repo.StickerContentRepo
import com.ixnerex.fontly.core.repo.FontsContentRepo
import kotlinx.coroutines.flow.firstOrNull

class TemplateContentProviderImpl(
    private val fontsRepo: FontsContentRepo,
    private val stickerRepo: StickerContentRepo,
) : TemplateContentProvider {
    override suspend fun provideFontIdByPath(path: String): Int {
        // An unknown font path becomes -1 rather than null.
        return fontsRepo.getFontIdByFilePath(path) ?: -1
    }

    override suspend fun provideFontPathById(id: Int): String? {
        return fontsRepo.getFontFile(id)?.absolutePath
    }

    override suspend fun provideStickerIdByPath(path: String): String? {
        // Null when the flow ends without emitting or the sticker has no id.
        return stickerRepo.getStickerByPath(path).firstOrNull()?.id?.toString()
    }

    override suspend fun provideStickerPathById(id: String?): String? {
        return stickerRepo.getStickerById(id?.toIntOrNull()?:1).firstOrNull()?.imageUrl
    }
}
