/*
 * Names the resources that make up the bundled fonts. The JSON resource id and the map's values
 * are raw resource ids, while the map's keys and defaultFontId are font ids.
 */
package com.ixnerex.fontly.core.repo

/**
 * The fonts shipped in the app's raw resources: a JSON list in the API's shape and a file for each
 * font id in getFontIdsToFileIdsMap().
 */
interface BundledFontsConfig {
    val hasBundledFonts: Boolean

    val defaultFontId: Int

    /**
     * Raising it imports the bundled fonts again on the next start.
     */
    fun getContentVersion(): Int

    fun getFontsJsonFIleResId(): Int

    fun getFontIdsToFileIdsMap(): Map<Int, Int>
}
