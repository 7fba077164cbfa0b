package com.garlero.engine.templates

/**
 * Maps the fonts and stickers of a template between their ids in the catalogue and local files.
 */
interface TemplateContentProvider {
    suspend fun provideFontIdByPath(path: String): Int

    suspend fun provideFontPathById(id: Int): String?

    suspend fun provideStickerIdByPath(path: String): String?

    suspend fun provideStickerPathById(id: String?): String?
}
