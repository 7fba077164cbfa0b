/*
 * Returns fixed values only. The resource ids come from the data module's R class, and
 * getFontIdsToFileIdsMap builds a new one-entry map on each call.
 */
package com.ixnerex.fontly.core.repo

import com.ixnerex.fontly.data.R

/**
 * raw/fonts.json lists one font, id 1, whose file is raw/garden; it is also the default font.
 */
class DefaultBundledFontsConfig : BundledFontsConfig {
    override val hasBundledFonts: Boolean = true

    override val defaultFontId: Int = 1

    override fun getContentVersion(): Int = 1

    override fun getFontsJsonFIleResId(): Int = R.raw.fonts

    override fun getFontIdsToFileIdsMap(): Map<Int, Int> = mapOf(1 to R.raw.garden)
}
