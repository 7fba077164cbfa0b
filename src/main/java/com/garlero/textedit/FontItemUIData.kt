/*
 * Plain data for the font picker's cells, where catalogue fonts and user-added fonts share one
 * shape and are told apart by type, together with their offline cache state and their starred and
 * premium flags.
 */
package com.garlero.textedit

import com.ixnerex.fontly.core.entity.CacheStatus

/**
 * A font as its cell in the font picker shows it.
 */
data class FontItemUIData(
    val id: Int,
    val position: Int,
    val title: String,
    val backgroundUrl: String,
    val coverUrl: String,
    val offlineStatus: CacheStatus,
    val starred: Boolean,
    val premium: Boolean,
    val type: FontItemType,
    val hasColors: Boolean,
)

/**
 * A font of the catalogue shows its cover; a font the user added shows its title in itself.
 */
enum class FontItemType {
    FONT, CUSTOMFONT
}
