/*
 * Lists the background sources a pager tab can show.
 */
package com.ixnerex.fontly.ui.templates.backgrounds

enum class ChipType {
    GALLERY, COLLECTIONS, COLORS, PEXELS, UNSPLASH
}
